package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for IronSource's error: says what went wrong.
 */
public class IronSourceError
{
    private final String mErrorMessage;

    /**
     * No error code here, unlike IronSource.
     */
    public IronSourceError (String errorMessage)
    {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage ()
    {
        return mErrorMessage;
    }
}
