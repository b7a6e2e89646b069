/*
 * Pairs an ad with a flag telling whether loading it succeeded; Facebook.load returns an
 * Observable of these.
 */
package com.rennetec.network;

public class AdRequest {

    private boolean loaded;

    private Ad ad;

    public AdRequest(Ad ad, boolean loaded) {
        this.ad = ad;
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public Ad getAd() {
        return ad;
    }

    @Override
    public String toString() {
        return "AdRequest{" +
                "loaded=" + loaded +
                ", ad=" + ad +
                '}';
    }
}
