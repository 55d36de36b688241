package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Stand-in for IronSource's mediation SDK. An init with an app key makes its ad units ready; a
 * ready banner unit loads banners, and a ready rewarded video unit always has a video, which
 * plays to its end. Results arrive later on the main looper.
 */
public class IronSource
{
    public enum AD_UNIT
    {
        REWARDED_VIDEO,
        INTERSTITIAL,
        BANNER
    }

    private static final EnumSet<AD_UNIT> sInitializedUnits = EnumSet.noneOf(AD_UNIT.class);
    private static RewardedVideoListener sRewardedVideoListener;
    private static String sUserId;

    public static void init (Activity activity, String appKey, AD_UNIT... adUnits)
    {
        if (appKey == null || appKey.isEmpty()) return;
        List<AD_UNIT> units = Arrays.asList(adUnits);
        // This stub marks the units ready at once and leaves a rewarded video available from then
        // on, whereas IronSource initializes asynchronously and has a video only once an ad has
        // loaded.
        sInitializedUnits.addAll(units);
        if (units.contains(AD_UNIT.REWARDED_VIDEO)) reportRewardedVideoAvailability();
    }

    public static void setUserId (String userId)
    {
        sUserId = userId;
    }

    public static IronSourceBannerLayout createBanner (Activity activity, ISBannerSize size)
    {
        // The size argument is ignored in this stub, while IronSource sizes the banner by it.
        return new IronSourceBannerLayout(activity);
    }

    public static void destroyBanner (IronSourceBannerLayout banner)
    {
        banner.destroy();
    }

    public static void loadBanner (final IronSourceBannerLayout banner)
    {
        post(() ->
        {
            if (banner.isDestroyed())
                banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError("Banner is destroyed"));
            else if (!sInitializedUnits.contains(AD_UNIT.BANNER))
                banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError("Banner unit is not initialized"));
            else
                banner.getBannerListener().onBannerAdLoaded();
        });
    }

    public static void setRewardedVideoListener (RewardedVideoListener listener)
    {
        sRewardedVideoListener = listener;
        reportRewardedVideoAvailability();
    }

    public static boolean isRewardedVideoAvailable ()
    {
        return sInitializedUnits.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static void showRewardedVideo (final String placementName)
    {
        final RewardedVideoListener listener = sRewardedVideoListener;
        // No ad is shown here: all the callbacks fire in one go, whereas IronSource plays a
        // full-screen ad first.
        post(() ->
        {
            if (!isRewardedVideoAvailable())
            {
                listener.onRewardedVideoAdShowFailed(new IronSourceError("No rewarded video to show"));
                return;
            }
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement(placementName));
            listener.onRewardedVideoAdClosed();
        });
    }

    private static void reportRewardedVideoAvailability ()
    {
        final RewardedVideoListener listener = sRewardedVideoListener;
        if (listener != null && isRewardedVideoAvailable())
        {
            post(() -> listener.onRewardedVideoAvailabilityChanged(true));
        }
    }

    private static void post (Runnable result)
    {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
