package com.ironsource.mediationsdk;

/**
 * Stand-in for IronSource's banner sizes: SMART lets the banner pick its size by the device.
 */
public class ISBannerSize
{
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize () {}
}
