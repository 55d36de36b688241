/*
 * Each new recorder overwrites AdsModule's static fields with its own Activity, bridge and
 * NativeAdsMachine, so each test starts with a fresh machine and its own bridge. Every callback is
 * stored as a short fixed string, which lets a test check the full order of what the game hears
 * with one list comparison. The constructor also turns on the Monetization log tag so Logger's
 * lines reach ShadowLog, where logged counts them.
 */
package com.nortarix.monetization;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.nortarix.monetization.ads.AdsBridge;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.Interfaces.InitializerListenerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoListenerInterfce;
import com.nortarix.monetization.nativeads.NativeAdsMachine;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's side in the tests: wires AdsModule from a Robolectric Activity, as a game does, and
 * records every callback and bridge event it gets.
 */
public class GameRecorder implements InterstitialListenerInterface, InitializerListenerInterface,
        RewardedVideoListenerInterfce, AdsBridge
{
    /**
     * Callbacks in arrival order; tests clear it to drop setup reports such as the init callbacks.
     */
    public final List<String> events = new ArrayList<>();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public GameRecorder ()
    {
        activity.setContentView(new FrameLayout(activity));
        AdsModule._activity = activity;
        // android.R.id.content is the frame that setContentView filled, the parent of the
        // FrameLayout just set.
        AdsModule.sActivityContentView = activity.findViewById(android.R.id.content);
        AdsModule.sBannerMarginsON = true;
        AdsModule.sBridge = this;
        AdsModule.mNativeAdsMachine = new NativeAdsMachine();
        // Without this, Logger.isLoggingEnabled is false and every count of logged module lines
        // would be zero.
        ShadowLog.setLoggable("Monetization", Log.DEBUG);
    }

    // A mediator's private part, such as the SDK object whose callbacks a user's action plays
    public static Object field (Object owner, String name) throws Exception
    {
        // getDeclaredField looks only at the owner's own class, not its superclasses; a wrong name
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static long logged (String tag, String text)
    {
        // Counts every line logged so far under tag whose message contains text as a substring.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    /**
     * Strips the SDK line's prefix, so AdMob Inter Listener - Loaded : ... becomes Loaded : ....
     */
    @Override public void msg (String msg) { events.add(msg.replace("AdMob Inter Listener - ", "")); }
    @Override public void callbackAndDismiss () { events.add("dismiss"); }
    @Override public void onAdFailedToLoad (String message, AdsModule.Mediators mediator) { events.add("failed " + message + " " + mediator); }
    @Override public void adClicked () { events.add("clicked"); }
    @Override public void adOpened () { events.add("opened"); }
    @Override public void bannerInitialized (String name) { events.add("banner " + name); }
    @Override public void interstitialInitialized (String name) { events.add("interstitial " + name); }
    @Override public void rewardedVideoInitialized (String name) { events.add("rewarded " + name); }
    @Override public void videoFinished (String zone, boolean skipped) { events.add("finished " + zone + " " + skipped); }
    @Override public void videoAvailable (boolean available) { events.add("available " + available); }
    @Override public void reportEventBannerShown (String data) { events.add("banner shown"); }
    @Override public void reportEventBannerTap (String data) { events.add("banner tap"); }
}
