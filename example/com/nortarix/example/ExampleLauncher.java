package com.nortarix.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example game under Robolectric, which stands in for the device, and runs the main
 * looper until the ad SDKs' results have arrived. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher
{
    @Test
    public void run ()
    {
        ExampleGameActivity activity = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        // Runs the posted work, such as the banner's show and the load results, before the level
        // ends.
        shadowOf(Looper.getMainLooper()).idle();

        // The interstitial's result also arrives only on the next idle.
        activity.onLevelComplete();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
