package com.nortarix.monetization.ads;

import android.app.Activity;
import android.view.View;

import com.nortarix.monetization.nativeads.NativeAdsMachine;

/**
 * What the mediators share; the game sets these fields from its Activity before it creates any
 * mediator.
 */
public class AdsModule
{
    /**
     * Firebase takes its instance from this Activity, so it must be set before any event is
     * reported.
     */
    public static Activity _activity;
    public static View sActivityContentView;
    public static boolean sBannerMarginsON;
    public static AdsBridge sBridge;
    public static NativeAdsMachine mNativeAdsMachine;

    public enum Mediators
    {
        AdMob,
        IronSource
    }
}
