package com.nortarix.monetization.nativeads;

import android.view.View;
import android.view.ViewGroup;

import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Holds the native ad views that the game hands in for each location, the locations where
 * regular ads are banned, and whether the native banner is showing.
 */
public class NativeAdsMachine
{
    private final EnumMap<NativeAdLocation, View> mNativeAdViews = new EnumMap<>(NativeAdLocation.class);
    /**
     * At a location in this set no regular ad shows; IronSourceBanner then shows nothing at all.
     */
    private final EnumSet<NativeAdLocation> mBannedRegularAdTypes = EnumSet.noneOf(NativeAdLocation.class);

    /**
     * Set by the banner when it shows the native view in its place; it is only stored here.
     */
    private boolean mIsNativeBannerShowing;

    // A null view takes the native ad off that location
    public void setNativeAdView (NativeAdLocation location, View nativeAdView)
    {
        mNativeAdViews.put(location, nativeAdView);
    }

    public void setBanRegularAdType (NativeAdLocation location, boolean ban)
    {
        // Banning twice and lifting once leaves the location unbanned, because a set holds each
        // location once.
        if (ban) mBannedRegularAdTypes.add(location);
        else mBannedRegularAdTypes.remove(location);
    }

    // nativeAllowed: whether the caller takes a native ad in place of its own at this location
    public boolean shouldShowNativeAdOnLocation (NativeAdLocation location, boolean nativeAllowed)
    {
        // A location never given a view, or given null, gives false.
        return nativeAllowed && mNativeAdViews.get(location) != null;
    }

    public boolean shuoldBanRegularAdType (NativeAdLocation location)
    {
        return mBannedRegularAdTypes.contains(location);
    }

    public void displayNativeAdViewForBanner (ViewGroup anchor)
    {
        // A view must have been set for BANNER; with none set this is null and the next line
        // throws.
        View nativeAdView = mNativeAdViews.get(NativeAdLocation.BANNER);

        // A view can have one parent only, so it leaves the one it was shown in before
        if (nativeAdView.getParent() != null)
        {
            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
        }
        anchor.addView(nativeAdView);
    }

    public void setIsNativeBannerShowing (boolean isNativeBannerShowing)
    {
        mIsNativeBannerShowing = isNativeBannerShowing;
    }

    public boolean isIsNativeBannerShowing ()
    {
        return mIsNativeBannerShowing;
    }
}
