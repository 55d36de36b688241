/*
 * Checks where and when the IronSource banner's popup appears on a 1024 by 768 screen, unless a
 * test sets its own size. setUp inits the banner unit and creates the banner. The show helper
 * idles the main looper so the popup is placed before the test asserts. The other helpers read the
 * banner's private fields and count Firebase impression lines.
 */
package com.nortarix.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceBanner;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceInitializer;
import com.nortarix.monetization.nativeads.NativeAdLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp")
public class IronSourceBannerTest
{
    private GameRecorder mGame;
    private IronSourceBanner mBanner;

    @Before
    public void setUp ()
    {
        mGame = new GameRecorder();
        IronSourceInitializer initializer = new IronSourceInitializer();
        initializer.setListener(mGame);
        initializer.initBanner();
        // initBanner reports banner IronSource to the listener, and clearing it keeps the
        // assertions to what show produces.
        mGame.events.clear();
        mBanner = new IronSourceBanner();
        mBanner.create();
    }

    private void show ()
    {
        mBanner.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object field (String name) throws Exception
    {
        return GameRecorder.field(mBanner, name);
    }

    private WindowManager.LayoutParams position () throws Exception
    {
        // The popup's root view carries the window LayoutParams, whose x and y give where the
        // popup sits on screen.
        return (WindowManager.LayoutParams) ((PopupWindow) field("mPopupWindow")).getContentView().getRootView().getLayoutParams();
    }

    private long impressions ()
    {
        return GameRecorder.logged("FirebaseAnalytics", "banner_impression Bundle[{ad_type=BANNER}]");
    }

    @Test
    public void showsLoadedBannerAtTheBottomCentre () throws Exception
    {
        show();

        PopupWindow popup = (PopupWindow) field("mPopupWindow");
        assertTrue(popup.isShowing());
        assertSame(field("mBanner"), ((ViewGroup) popup.getContentView()).getChildAt(0));
        // The asserted numbers fit a 728 by 90 banner centred at the bottom: x = (1024 - 728) / 2
        // = 148, and y = 768 - 90 - 5 = 673, which is 5 above the bottom edge.
        assertEquals((1024 - 728) / 2, position().x);
        assertEquals(768 - 90 - 5, position().y);
        assertTrue(mBanner.isLoaded());
        assertEquals(Collections.singletonList("banner shown"), mGame.events);
        assertEquals(1, impressions());
    }

    @Test
    public void showsTheNativeAdViewInItsPlaceWithoutRegularImpression () throws Exception
    {
        show();
        View nativeAdView = new View(mGame.activity);
        AdsModule.mNativeAdsMachine.setNativeAdView(NativeAdLocation.BANNER, nativeAdView);
        // The second show finds a native ad view for BANNER and puts it in the popup in place of
        // the regular banner; the impression count stays at the one from the first show.
        show();

        PopupWindow popup = (PopupWindow) field("mPopupWindow");
        assertTrue(popup.isShowing());
        assertSame(nativeAdView, ((ViewGroup) popup.getContentView()).getChildAt(0));
        assertEquals(1, ((ViewGroup) popup.getContentView()).getChildCount());
        assertTrue(AdsModule.mNativeAdsMachine.isIsNativeBannerShowing());
        assertEquals(1, impressions());
    }

    @Test
    public void showsNothingWhenRegularBannersAreBanned () throws Exception
    {
        AdsModule.mNativeAdsMachine.setBanRegularAdType(NativeAdLocation.BANNER, true);
        // With the BANNER location banned, show leaves the popup hidden, tells the bridge nothing
        // and logs no impression.
        show();

        assertFalse(((PopupWindow) field("mPopupWindow")).isShowing());
        assertEquals(Collections.emptyList(), mGame.events);
        assertEquals(0, impressions());
    }

    @Test
    public void sendsOneImpressionPerShowingAndReportsTapsThatLeaveTheApp () throws Exception
    {
        show();
        // Two show calls log two impressions, even though the popup was already up for the second
        // one.
        show();
        assertEquals(2, impressions());

        // Cleared so the only event left is the one from leaving the app, which counts as a tap
        // for both the bridge and Firebase.
        mGame.events.clear();
        ((IronSourceBannerLayout) field("mBanner")).getBannerListener().onBannerAdLeftApplication();
        assertEquals(Collections.singletonList("banner tap"), mGame.events);
        assertEquals(1, GameRecorder.logged("FirebaseAnalytics", "banner_tap Bundle[{ad_type=BANNER}]"));
    }

    @Test
    public void destroyedBeforeItLoadsFailsThenShowRebuildsIt () throws Exception
    {
        show();
        // This second show is not idled, so whatever it queued is still pending when destroy runs;
        // idling afterwards delivers the load failure for the destroyed banner.
        mBanner.show();
        IronSourceBannerLayout destroyed = (IronSourceBannerLayout) field("mBanner");
        mBanner.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, GameRecorder.logged("MediatorIRSO", "Banner ad failed to load, details: Banner is destroyed"));
        assertFalse(mBanner.isLoaded());
        // show after destroy builds a new banner layout rather than reusing the destroyed one, and
        // shows the popup again.
        show();
        assertFalse(((IronSourceBannerLayout) field("mBanner")).isDestroyed());
        assertTrue(destroyed.isDestroyed());
        assertTrue(((PopupWindow) field("mPopupWindow")).isShowing());
        assertEquals(Arrays.asList("banner shown", "banner shown"), mGame.events);
    }

    @Test
    @Config(qualifiers = "w800dp-h720dp")
    public void heightIs50dpUpTo720dpScreens ()
    {
        // An 800 by 720 screen, exactly 720 tall, gets 50; the next test gives 90 at 721, so the
        // switch lies just above 720.
        assertEquals(50, mBanner.getHeight());
    }

    @Test
    @Config(qualifiers = "w728dp-h721dp")
    public void heightIs90dpAbove720dpScreens ()
    {
        assertEquals(90, mBanner.getHeight());
    }

    @Test
    @Config(qualifiers = "w412dp-h915dp")
    public void tallPhoneTooNarrowForTheLeaderboardGetsTheSmallBannerOnScreen () throws Exception
    {
        show();

        // 412 is narrower than 728, so the small banner is used even though the height alone would
        // pick 90: x = (412 - 320) / 2 = 46 and y = 915 - 50 - 5 = 860.
        assertEquals((412 - 320) / 2, position().x);
        assertEquals(915 - 50 - 5, position().y);
    }
}
