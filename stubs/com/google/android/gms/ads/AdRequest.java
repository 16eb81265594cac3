// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /**
     * The stand-in's own rule: a load succeeds for a well-formed ad unit id
     * ("ca-app-pub-&lt;digits&gt;/&lt;digits&gt;" or a path starting with "/"), else fails with this error.
     * Returns null when the load succeeds.
     */
    public LoadAdError errorFor(String adUnitId) {
        if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+|/.+"))
            return null;
        return new LoadAdError("Invalid ad unit id: " + adUnitId);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
