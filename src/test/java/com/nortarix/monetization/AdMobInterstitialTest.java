/*
 * Drives an AdMob interstitial and checks, in order, what the game's listener hears. Load and show
 * deliver their results on the main looper, so those tests idle it before asserting. SDK callbacks
 * fired directly through sdkListener are recorded at once.
 */
package com.nortarix.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.nortarix.monetization.ads.AdMobMetaDataManager;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdMobInterstitialTest
{
    private GameRecorder mGame;
    private AdMobInterstitial mInterstitial;

    @Before
    public void setUp ()
    {
        mGame = new GameRecorder();
        mInterstitial = new AdMobInterstitial();
        mInterstitial.setListener(mGame);
    }

    // The SDK's side of the ad, to play what a user does with it
    private AdListener sdkListener () throws Exception
    {
        // Reads the field named interstitialAd by reflection, so renaming that field breaks every
        // test that uses this.
        return ((InterstitialAd) GameRecorder.field(mInterstitial, "interstitialAd")).getAdListener();
    }

    @Test
    public void loadsShowsAndCloses ()
    {
        mInterstitial.load();
        shadowOf(Looper.getMainLooper()).idle();
        mInterstitial.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The game hears both the SDK's own Opened line and the adOpened callback, then dismiss
        // after Closed; after the show the ad no longer counts as loaded.
        assertEquals(Arrays.asList("Loaded : (" + InterstitialAd.class.getName() + ") (admob-interstitial-ad-unit-id)",
                "Opened", "opened", "Impression", "Closed", "dismiss"), mGame.events);
        assertFalse(mInterstitial.isLoaded());
    }

    @Test
    public void loadWhileLoadedAndShowBeforeLoadedChangeNothing ()
    {
        mInterstitial.show();
        mInterstitial.load();
        shadowOf(Looper.getMainLooper()).idle();
        mInterstitial.load();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the single Loaded line appears: the first show came before any load, the second
        // load found the ad already loaded, and the show after destroy adds nothing.
        assertEquals(1, mGame.events.size());
        mInterstitial.destroy();
        mInterstitial.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mGame.events.size());
    }

    @Test
    public void failedLoadDismissesThenReportsTheMessage () throws Exception
    {
        sdkListener().onAdFailedToLoad(3);

        // The dismiss callback comes before the failure report, and code 3 is turned into No fill.
        assertEquals(Arrays.asList("Failed : 3", "dismiss", "failed No fill AdMob"), mGame.events);
        assertEquals("Unknown error code 7", AdMobMetaDataManager.ErrorCode.getErrorMessgae(7));
    }

    @Test
    public void tapThatLeavesTheAppIsOneClick () throws Exception
    {
        sdkListener().onAdClicked();
        sdkListener().onAdLeftApplication();

        assertEquals(Arrays.asList("Clicked", "clicked", "LeftApp"), mGame.events);
    }
}
