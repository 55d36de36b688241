package com.nortarix.monetization;

import android.util.Log;

/**
 * The module's log: messages are written only while Android's switch for the module's tag is on
 * (setprop log.tag.Monetization DEBUG on a device).
 */
public class Logger
{
    private static final String TAG = "Monetization";

    public static void logmsg (String tag, String msg)
    {
        if (isLoggingEnabled())
        {
            Log.d(tag, msg);
        }
    }

    /**
     * Reads the switch for the Monetization tag, not for the tag passed to logmsg.
     */
    public static boolean isLoggingEnabled ()
    {
        return Log.isLoggable(TAG, Log.DEBUG);
    }
}
