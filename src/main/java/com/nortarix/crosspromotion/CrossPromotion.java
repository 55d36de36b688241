package com.nortarix.crosspromotion;

import com.nortarix.monetization.Logger;

/**
 * The part of cross-promotion that the ad mediators call.
 */
public class CrossPromotion
{
    /**
     * Called when a full-screen ad opens; it only logs.
     */
    public static void nativeOpened ()
    {
        Logger.logmsg("CrossPromotion", "Full-screen ad opened over the game");
    }
}
