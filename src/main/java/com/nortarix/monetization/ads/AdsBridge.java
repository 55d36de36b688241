package com.nortarix.monetization.ads;

/**
 * The game's side of the ad events; the game implements it and hands it in through
 * AdsModule.sBridge.
 */
public interface AdsBridge
{
    /**
     * Called on each banner showing. The tap call comes when a tap leaves the app.
     */
    void reportEventBannerShown (String data);

    void reportEventBannerTap (String data);
}
