/*
 * Ad events sent to analytics under lowercase names, such as banner_impression.
 */
package com.nortarix.monetization.ads;

public enum AdEvents
{
    BANNER_IMPRESSION,
    BANNER_TAP
}
