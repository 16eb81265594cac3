// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads.
// Loads a native ad, which has no content here, and reports to its listeners on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    /**
     * Unlike the SDK, this uses no network and ignores the context: only the form of the ad unit
     * id decides the result.
     */
    public void loadAd(AdRequest adRequest) {
        LoadAdError error = adRequest.errorFor(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            nativeAdListener.onNativeAdLoaded(new NativeAd());
            adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
