/*
 * The calls a banner mediator takes: building, destroying, showing and removing it, pausing,
 * refreshing, load state and height.
 */
package com.nortarix.monetization.ads.mediators.Interfaces;

import com.google.android.gms.ads.AdListener;

public interface BannerInterface
{
    void create ();

    void destroy ();

    void show ();

    void remove ();

    void onPause ();

    void onResume ();

    void setLoadListener (AdListener listener);

    void refresh ();

    int getHeight ();

    boolean isLoaded ();
}
