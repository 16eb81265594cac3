// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no real ads.
// A full-screen ad: the load and the dismissal that follows show() are reported on the main looper.
// The stand-in's own rule: an ad shown an hour or more after its load has expired and fails to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private static final long EXPIRY = 3600000L;

    private final long loadedAt = SystemClock.elapsedRealtime();
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    /**
     * The context is ignored, and there is no network load as in the SDK: only the form of the ad
     * unit id is checked.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        LoadAdError error = adRequest.errorFor(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) callback.onAdLoaded(new InterstitialAd());
            else callback.onAdFailedToLoad(error);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Nothing is drawn: the ad is reported dismissed at once, or failed to show once expired. */
    public void show(Activity activity) {
        boolean expired = SystemClock.elapsedRealtime() - loadedAt >= EXPIRY;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback == null)
                return;
            if (expired)
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("The ad has expired"));
            else
                fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }
}
