/*
 * Loads a rewarded video, listens to it, checks it, shows it in a named zone, and follows pause
 * and resume.
 */
package com.nortarix.monetization.ads.mediators.Interfaces;

public interface RewardedVideoInterface
{
    void load ();

    void setListener (RewardedVideoListenerInterfce listenerInterface);

    boolean canShow ();

    void show (String nativeZone);

    void hide ();

    void onResume ();

    void onPause ();
}
