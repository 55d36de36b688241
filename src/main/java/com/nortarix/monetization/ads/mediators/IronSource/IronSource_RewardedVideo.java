package com.nortarix.monetization.ads.mediators.IronSource;

import android.provider.Settings;

import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoListenerInterfce;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Locale;

/**
 * Rewarded video adapter that also acts as its own IronSource listener; Zone and isSkiped are
 * static and shared by every instance.
 */
public class IronSource_RewardedVideo implements RewardedVideoInterface, RewardedVideoListener
{
    private RewardedVideoListenerInterfce mListener;

    private boolean monitizationEnable = true;
    private static String Zone = "";
    private static boolean isSkiped = true;
    public IronSource_RewardedVideo()
    {
        AdsModule._activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The user ID is set before init so the SDK has it when it starts; the device's
                // ANDROID_ID is used as the ID.
                IronSource.setUserId(Settings.Secure.getString(AdsModule._activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                IronSource.init(AdsModule._activity, IronSourceInitializer.IRON_SOURCE_APP_KEY, IronSource.AD_UNIT.REWARDED_VIDEO);

                IntegrationHelper.validateIntegration(AdsModule._activity);
            }
        });
    }

    @Override
    public void load()
    {
        // Only registers this object as the listener; loading itself is handled by the SDK after
        // init.
        IronSource.setRewardedVideoListener(this);
    }

    @Override
    public void setListener(RewardedVideoListenerInterfce listenerInterface)
    {
        mListener = listenerInterface;
    }

    @Override
    public boolean canShow()
    {
        return (IronSource.isRewardedVideoAvailable());
    }

    @Override
    public void show(String nativeZone)
    {
        // Each show starts as skipped; only the rewarded callback clears it.
        isSkiped = true;
        Zone = nativeZone;
        CrossPromotion.nativeOpened();
        IronSource.showRewardedVideo(nativeZone);
    }

    @Override
    public void hide()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }


    /**
     * Invoked when the RewardedVideo ad view has opened.
     */
    @Override
    public void onRewardedVideoAdStarted()
    {

        Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "IronSource Rewarded video ad started"));
    }

    /**
     * Invoked when the video ad finishes playing.
     */
    @Override
    public void onRewardedVideoAdEnded()
    {
        Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "IronSource Rewarded video ad ended"));
    }

    /**
     * Invoked when the RewardedVideo ad view is about to be closed.
     */
    @Override
    public void onRewardedVideoAdClosed()
    {
        // On close the listener receives the current isSkiped value, true unless a reward arrived
        // first.
        mListener.videoFinished(Zone,isSkiped);
        Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "IronSource Rewarded video ad closed"));
    }

    /**
     * Invoked when the video ad fails to display.
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error)
    {
        Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "IronSource Rewarded video ad failed to show error is --> %s", error.getErrorMessage()));
        // The game stops waiting: a video that failed to show reports as skipped.
        mListener.videoFinished(Zone,isSkiped);
    }

    /**
     * Invoked when the end user clicked on the RewardedVideo ad
     */
    @Override
    public void onRewardedVideoAdClicked(Placement placement)
    {
        Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "IronSource Rewarded video ad clicked placement is --> %s", placement.getPlacementName()));
    }

    /**
     * Invoked when there is a change in the ad availability status.
     *
     * @param available true when rewarded videos are available, false otherwise.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged (final boolean available)
    {
        Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "IronSource Rewarded video ad availability changed to %b", available));
        AdsModule._activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // monitizationEnable is never changed in this class, so availability is always
                // passed on.
                if (monitizationEnable)
                {
                    mListener.videoAvailable(available);
                }
            }
        });

    }

    /**
     * Invoked when the user completed the video and should be rewarded.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement)
    {
        Logger.logmsg("MediatorIRSO", String.format(Locale.getDefault(), "IronSource Rewarded video ad rewarded, placement name is  --> %s", placement.getPlacementName()));
        // The close that follows reports the video as not skipped.
        isSkiped = false;
    }
}
