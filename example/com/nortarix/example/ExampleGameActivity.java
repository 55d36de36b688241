/*
 * Starts a game's banner, interstitial and rewarded video ads from one Activity and prints each
 * result the mediators send back. onCreate first fills AdsModule's shared static fields with this
 * Activity, its content view, the banner margin switch, a fresh NativeAdsMachine and a printing
 * bridge. Only then does it create the IronSource initializer, banner and rewarded video and the
 * AdMob interstitial, as AdsModule requires. The interstitial and rewarded video stay in fields
 * because later callbacks and onLevelComplete reach them.
 */
package com.nortarix.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.nortarix.monetization.ads.AdsBridge;
import com.nortarix.monetization.ads.AdsModule;
import com.nortarix.monetization.ads.mediators.AdMob.AdMobInterstitial;
import com.nortarix.monetization.ads.mediators.Interfaces.InitializerListenerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.InterstitialListenerInterface;
import com.nortarix.monetization.ads.mediators.Interfaces.RewardedVideoListenerInterfce;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceBanner;
import com.nortarix.monetization.ads.mediators.IronSource.IronSourceInitializer;
import com.nortarix.monetization.ads.mediators.IronSource.IronSource_RewardedVideo;
import com.nortarix.monetization.nativeads.NativeAdsMachine;

/**
 * A game's Activity, as a game wires the ad module: it sets AdsModule's fields and sets each
 * mediator going, printing every callback it gets.
 */
public class ExampleGameActivity extends Activity
{
    /**
     * Read by onLevelComplete, which shows it only once isLoaded is true.
     */
    private AdMobInterstitial mInterstitial;
    /**
     * A field, not a local, so its own listener can call canShow and show on it.
     */
    private IronSource_RewardedVideo mRewardedVideo;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        setContentView(content);

        // These static fields are shared by every mediator, so a second Activity created later
        // would overwrite them for all.
        AdsModule._activity = this;
        AdsModule.sActivityContentView = content;
        AdsModule.sBannerMarginsON = true;
        AdsModule.mNativeAdsMachine = new NativeAdsMachine();
        // Both events ignore the data string and only print.
        AdsModule.sBridge = new AdsBridge()
        {
            @Override
            public void reportEventBannerShown (String data)
            {
                print("bridge: banner shown");
            }

            @Override
            public void reportEventBannerTap (String data)
            {
                print("bridge: banner tap");
            }
        };

        // The listener is set before the three init calls because each call reports back at once
        // with the mediator's name.
        IronSourceInitializer initializer = new IronSourceInitializer();
        initializer.setListener(new InitializerListenerInterface()
        {
            @Override
            public void bannerInitialized (String mediatorName)
            {
                print("banner initialized: " + mediatorName);
            }

            @Override
            public void interstitialInitialized (String mediatorName)
            {
                print("interstitial initialized: " + mediatorName);
            }

            @Override
            public void rewardedVideoInitialized (String mediatorName)
            {
                print("rewarded video initialized: " + mediatorName);
            }
        });
        initializer.initBanner();
        initializer.initInterstitial();
        initializer.initRewardedVideo();

        // The banner's popup needs the content view in its window, so it is shown once attached
        final IronSourceBanner banner = new IronSourceBanner();
        banner.create();
        content.post(banner::show);

        mInterstitial = new AdMobInterstitial();
        // msg receives one line per SDK event, such as load, open, impression and close, besides
        // the dedicated callbacks below.
        mInterstitial.setListener(new InterstitialListenerInterface()
        {
            @Override
            public void msg (String msg)
            {
                print("interstitial: " + msg);
            }

            @Override
            public void callbackAndDismiss ()
            {
                print("interstitial: callbackAndDismiss");
            }

            @Override
            public void onAdFailedToLoad (String errorMessage, AdsModule.Mediators mediator)
            {
                // errorMessage already arrives in words, such as No fill for AdMob code 3.
                print("interstitial: failed to load on " + mediator + ": " + errorMessage);
            }

            @Override
            public void adClicked ()
            {
                print("interstitial: clicked");
            }

            @Override
            public void adOpened ()
            {
                print("interstitial: opened");
            }
        });
        // The ad is not ready when load returns, because the result arrives later on the main
        // looper.
        mInterstitial.load();

        mRewardedVideo = new IronSource_RewardedVideo();
        mRewardedVideo.setListener(new RewardedVideoListenerInterfce()
        {
            @Override
            public void videoFinished (String zone, boolean skipped)
            {
                print("rewarded video finished in zone " + zone + ", skipped: " + skipped);
            }

            @Override
            public void videoAvailable (boolean available)
            {
                print("rewarded video available: " + available);
                // Shows the video right away in zone level_end once both the report and canShow
                // agree; videoFinished later reports that same zone.
                if (available && mRewardedVideo.canShow()) mRewardedVideo.show("level_end");
            }
        });
        // Called after setListener so the first availability report has somewhere to go.
        mRewardedVideo.load();
    }

    // The game's break between levels, where it shows the interstitial if one has loaded
    public void onLevelComplete ()
    {
        if (mInterstitial.isLoaded()) mInterstitial.show();
    }

    private static void print (String line)
    {
        // Writes to standard output rather than Logger, so these lines appear whatever the
        // Monetization log tag is set to.
        System.out.println("[game] " + line);
    }
}
