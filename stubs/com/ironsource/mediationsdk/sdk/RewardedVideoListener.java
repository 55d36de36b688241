package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

/**
 * Stand-in for IronSource's rewarded video callbacks.
 */
public interface RewardedVideoListener
{
    void onRewardedVideoAdStarted ();

    void onRewardedVideoAdEnded ();

    void onRewardedVideoAdClosed ();

    void onRewardedVideoAdShowFailed (IronSourceError error);

    void onRewardedVideoAdClicked (Placement placement);

    void onRewardedVideoAvailabilityChanged (boolean available);

    void onRewardedVideoAdRewarded (Placement placement);
}
