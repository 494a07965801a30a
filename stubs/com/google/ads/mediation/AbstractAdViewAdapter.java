package com.google.ads.mediation;

/**
 * Stand-in for the ads SDK, which no registry serves: the mediation adapter that holds a loaded interstitial.
 */
public abstract class AbstractAdViewAdapter {
    public d.c.b.a.a.z.a mInterstitialAd;
}
