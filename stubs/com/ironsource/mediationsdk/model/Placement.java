package com.ironsource.mediationsdk.model;

/**
 * Stand-in for IronSource's placement: the name an ad was shown for.
 */
public class Placement
{
    private final String mPlacementName;

    /**
     * No reward name or amount here, unlike IronSource.
     */
    public Placement (String placementName)
    {
        mPlacementName = placementName;
    }

    public String getPlacementName ()
    {
        return mPlacementName;
    }
}
