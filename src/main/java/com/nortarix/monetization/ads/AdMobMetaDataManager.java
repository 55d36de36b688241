/*
 * Turns AdMob's numeric load error codes into readable messages.
 */
package com.nortarix.monetization.ads;

/**
 * What AdMob's numeric results mean.
 */
public class AdMobMetaDataManager
{
    // AdMob's load error codes
    public enum ErrorCode
    {
        INTERNAL_ERROR (0, "Internal error"),
        INVALID_REQUEST (1, "Invalid request"),
        NETWORK_ERROR (2, "Network error"),
        NO_FILL (3, "No fill");

        private final int mCode;
        private final String mMessage;

        ErrorCode (int code, String message)
        {
            mCode = code;
            mMessage = message;
        }

        /**
         * Searches values() one by one; a code that is not listed, such as 7, gives Unknown error
         * code 7 rather than null.
         */
        public static String getErrorMessgae (int code)
        {
            for (ErrorCode errorCode : values())
            {
                if (errorCode.mCode == code) return errorCode.mMessage;
            }
            return "Unknown error code " + code;
        }
    }
}
