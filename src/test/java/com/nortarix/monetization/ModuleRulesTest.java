/*
 * Checks Logger's on and off switch and NativeAdsMachine's answers without any mediator. Logger
 * follows the loggable level ShadowLog gives the Monetization tag: DEBUG turns it on and INFO
 * turns it off.
 */
package com.nortarix.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nortarix.monetization.nativeads.NativeAdLocation;
import com.nortarix.monetization.nativeads.NativeAdsMachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ModuleRulesTest
{
    @Test
    public void loggerWritesOnlyWhileLoggingIsOn ()
    {
        ShadowLog.setLoggable("Monetization", Log.DEBUG);
        assertTrue(Logger.isLoggingEnabled());
        Logger.logmsg("Rules", "while on");
        // INFO is above DEBUG, so isLoggable for DEBUG is false and the next line is dropped.
        ShadowLog.setLoggable("Monetization", Log.INFO);
        assertFalse(Logger.isLoggingEnabled());
        Logger.logmsg("Rules", "while off");

        assertEquals(1, GameRecorder.logged("Rules", "while on"));
        assertEquals(0, GameRecorder.logged("Rules", "while off"));
    }

    @Test
    public void nativeAdsMachineAnswersFromWhatTheGameHandedIn ()
    {
        NativeAdsMachine machine = new NativeAdsMachine();
        View nativeAdView = new View(RuntimeEnvironment.getApplication());
        machine.setNativeAdView(NativeAdLocation.BANNER, nativeAdView);
        // A view is set, but nativeAllowed being false still means no native ad.
        assertFalse(machine.shouldShowNativeAdOnLocation(NativeAdLocation.BANNER, false));
        machine.setBanRegularAdType(NativeAdLocation.BANNER, true);
        // Ban then unban leaves BANNER not banned, since the set holds each location at most once.
        machine.setBanRegularAdType(NativeAdLocation.BANNER, false);
        assertFalse(machine.shuoldBanRegularAdType(NativeAdLocation.BANNER));

        FrameLayout earlier = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout anchor = new FrameLayout(RuntimeEnvironment.getApplication());
        // The second display moves the view out of earlier, leaving it empty, rather than failing
        // on a view that already has a parent.
        machine.displayNativeAdViewForBanner(earlier);
        machine.displayNativeAdViewForBanner(anchor);
        assertSame(anchor, nativeAdView.getParent());
        assertEquals(0, earlier.getChildCount());
    }
}
