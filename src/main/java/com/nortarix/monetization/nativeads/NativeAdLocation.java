/*
 * Places where a native ad view can stand in for a regular ad.
 */
package com.nortarix.monetization.nativeads;

public enum NativeAdLocation
{
    BANNER
}
