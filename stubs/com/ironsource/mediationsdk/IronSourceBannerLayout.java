package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Stand-in for IronSource's banner view: holds its listener and whether it was destroyed.
 */
public class IronSourceBannerLayout extends FrameLayout
{
    private BannerListener mBannerListener;
    private boolean mIsDestroyed;

    IronSourceBannerLayout (Activity activity)
    {
        super(activity);
    }

    public BannerListener getBannerListener ()
    {
        return mBannerListener;
    }

    public void setBannerListener (BannerListener bannerListener)
    {
        mBannerListener = bannerListener;
    }

    public String getPlacementName ()
    {
        // This stub always gives a fixed name, while IronSource returns the banner's own
        // placement.
        return "DefaultBanner";
    }

    public boolean isDestroyed ()
    {
        return mIsDestroyed;
    }

    void destroy ()
    {
        mIsDestroyed = true;
    }
}
