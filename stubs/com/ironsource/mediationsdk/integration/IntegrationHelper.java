package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for IronSource's integration check: logs that it ran.
 */
public class IntegrationHelper
{
    /**
     * Checks nothing here, unlike IronSource.
     */
    public static void validateIntegration (Activity activity)
    {
        Log.i("IntegrationHelper", "Integration validated for " + activity.getPackageName());
    }
}
