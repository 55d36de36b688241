/*
 * Receives an interstitial's progress lines, its close, failed loads with the failing mediator,
 * clicks and opening.
 */
package com.nortarix.monetization.ads.mediators.Interfaces;

import com.nortarix.monetization.ads.AdsModule;

/**
 * The game's listener for an interstitial's events.
 */
public interface InterstitialListenerInterface
{
    void msg (String msg);

    void callbackAndDismiss ();

    void onAdFailedToLoad (String errorMessage, AdsModule.Mediators mediator);

    void adClicked ();

    void adOpened ();
}
