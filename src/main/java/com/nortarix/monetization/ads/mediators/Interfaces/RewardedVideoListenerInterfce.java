package com.nortarix.monetization.ads.mediators.Interfaces;

/**
 * The game's listener for rewarded videos.
 */
public interface RewardedVideoListenerInterfce
{
    /**
     * skipped is true when the video closed without a reward or failed to show.
     */
    void videoFinished (String zone, boolean skipped);

    void videoAvailable (boolean available);
}
