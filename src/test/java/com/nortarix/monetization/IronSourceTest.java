/*
 * Checks IronSource's init and rewarded video callbacks against GameRecorder's events. The init
 * test calls the three unit inits one at a time and checks that each flag turns on only with its
 * own call. The video tests check that each show ends in one videoFinished carrying the shown zone
 * and the right skipped flag.
 */
package com.nortarix.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nortarix.monetization.ads.mediators.IronSource.IronSourceInitializer;
import com.nortarix.monetization.ads.mediators.IronSource.IronSource_RewardedVideo;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IronSourceTest
{
    private GameRecorder mGame;

    @Before
    public void setUp ()
    {
        mGame = new GameRecorder();
    }

    @Test
    public void initializesEachUnitAndNamesIronSource ()
    {
        IronSourceInitializer initializer = new IronSourceInitializer();
        initializer.setListener(mGame);
        initializer.initBanner();
        assertTrue(initializer.bannerInitialized());
        assertFalse(initializer.interstitialInitialized());
        initializer.initInterstitial();
        assertTrue(initializer.interstitialInitialized());
        assertFalse(initializer.rewardedVideoInitialized());
        initializer.initRewardedVideo();
        assertTrue(initializer.rewardedVideoInitialized());

        assertEquals(Arrays.asList("banner IronSource", "interstitial IronSource", "rewarded IronSource"), mGame.events);
        // Integration validation is logged once across the three inits.
        assertEquals(1, GameRecorder.logged("IntegrationHelper", "Integration validated"));
    }

    @Test
    public void rewardedVideoAvailableShownAndFinishedOnceNotSkipped ()
    {
        IronSource_RewardedVideo video = new IronSource_RewardedVideo();
        video.setListener(mGame);
        video.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.canShow());
        video.show("level_end");
        shadowOf(Looper.getMainLooper()).idle();

        // A completed show reports skipped false with the zone passed to show, after availability
        // was reported once.
        assertEquals(Arrays.asList("available true", "finished level_end false"), mGame.events);
        assertEquals(1, GameRecorder.logged("CrossPromotion", "Full-screen ad opened"));
        // The double space before the arrow is part of the expected log line.
        assertEquals(1, GameRecorder.logged("MediatorIRSO", "rewarded, placement name is  --> level_end"));
    }

    @Test
    public void rewardedVideoClosedWithoutRewardOrFailedToShowIsSkipped ()
    {
        IronSource_RewardedVideo video = new IronSource_RewardedVideo();
        video.setListener(mGame);
        video.show("bonus");
        // The SDK callbacks are called directly, with no load; a close with no reward before it
        // counts as skipped, as does a failure to show.
        video.onRewardedVideoAdClosed();
        video.show("retry");
        video.onRewardedVideoAdShowFailed(new IronSourceError("No fill"));

        // Each finish carries the zone of the show before it: bonus for the close, retry for the
        // failed show.
        assertEquals(Arrays.asList("finished bonus true", "finished retry true"), mGame.events);
    }
}
