package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. Every load fills; a shown ad opens, makes its
 * impression and, with nobody to watch it, closes. Results arrive later on the main looper.
 */
public class InterstitialAd
{
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() {};
    private boolean mIsLoaded;

    public InterstitialAd (Context context) {}

    public void setAdUnitId (String adUnitId)
    {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId ()
    {
        return mAdUnitId;
    }

    public void setAdListener (AdListener adListener)
    {
        mAdListener = adListener;
    }

    public AdListener getAdListener ()
    {
        return mAdListener;
    }

    /**
     * Every load fills in this stub, unlike the real SDK, where a load can fail.
     */
    public void loadAd (AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            mIsLoaded = true;
            mAdListener.onAdLoaded();
        });
    }

    public boolean isLoaded ()
    {
        return mIsLoaded;
    }

    public void show ()
    {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (!mIsLoaded) return;
            mIsLoaded = false;
            mAdListener.onAdOpened();
            mAdListener.onAdImpression();
            mAdListener.onAdClosed();
        });
    }

    public String getMediationAdapterClassName ()
    {
        return InterstitialAd.class.getName();
    }
}
