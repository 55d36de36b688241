/*
 * A full-screen ad's calls: set a listener, load, check it is loaded, show and destroy.
 */
package com.nortarix.monetization.ads.mediators.Interfaces;

public interface InterstitialInterface
{
    void create ();

    void setListener (InterstitialListenerInterface listenerInterface);

    void load ();

    boolean isLoaded ();

    void show ();

    void destroy ();
}
