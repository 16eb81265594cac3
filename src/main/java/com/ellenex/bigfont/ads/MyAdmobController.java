/*
 * Loads and shows interstitial, banner and native ads from the ids and flags in AdsConfig, holding
 * all state in static fields shared across activities. Each format records the time of its last
 * failed load and skips new loads for a day afterward. One interstitial is kept loaded:
 * showAdsBreak shows a short dialog and then the ad, and on dismissal sets flagQC to 0, starts a
 * timer of AdsConfig.getTimeDelayInter() that restores it, and loads the next ad. Callers pass a
 * Callback that runs whether or not an ad is shown, so their flow continues either way.
 */
package com.ellenex.bigfont.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ellenex.bigfont.R;

public class MyAdmobController {

    /**
     * While 0, isCanShowInterAds returns false; it starts at 1 and runnable sets it back to 1 when
     * an interstitial's delay ends.
     */
    public static int flagQC = 1;

    /**
     * One day in milliseconds, the back-off after a failed load.
     */
    private static final long TIME_OF_DAY = 86400000L;

    /**
     * Wall-clock times of the last failed loads; they start at 0, which is far more than a day
     * before the current time, so the first load is not held back.
     */
    public static long lastTimeInterFailToLoad;
    public static long lastTimeBannerFailToLoad;
    public static long lastTimeNativeFailToLoad;

    /**
     * The loaded interstitial, or null when none is held; it gets a value only from the load
     * callback below.
     */
    private static InterstitialAd mInterstitialAd;
    private static final InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            mInterstitialAd = interstitialAd;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            mInterstitialAd = null;
            lastTimeInterFailToLoad = System.currentTimeMillis();
        }
    };

    /**
     * One main-thread handler serves every cooldown, so removeCallbacks can cancel a pending reset
     * before a new one is posted.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable runnable = () -> flagQC = 1;

//================================================================================================
//================================================================================================
//
//  ADS: INTERSTITIAL
//
//================================================================================================
//================================================================================================

    public static void clearInterId() {
        mInterstitialAd = null;
    }

    public static void initInterstitialAds(Context context) {
        // Math.abs keeps the back-off from lasting indefinitely if the clock is set back to before
        // the recorded failure.
        if (Math.abs(System.currentTimeMillis() - lastTimeInterFailToLoad) < TIME_OF_DAY)
            return;

        // The load is asynchronous; its result arrives in interstitialAdLoadCallback and nothing
        // here waits for it.
        if (AdsConfig.isShowInter() && !TextUtils.isEmpty(AdsConfig.getInterId()))
            InterstitialAd.load(context, AdsConfig.getInterId(), getAdRequest(), interstitialAdLoadCallback);
    }

    private static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * All five must hold: no failure within a day, the flag on, a non-empty id, a loaded ad, and
     * flagQC not 0.
     */
    public static boolean isCanShowInterAds() {
        return (Math.abs(System.currentTimeMillis() - lastTimeInterFailToLoad) >= TIME_OF_DAY
                && AdsConfig.isShowInter()
                && !TextUtils.isEmpty(AdsConfig.getInterId())
                && mInterstitialAd != null
                && flagQC != 0);
    }

    /**
     * Shows a non-cancellable dialog for 1500 ms before the ad; when no ad can be shown, the
     * callback runs at once and no dialog appears.
     */
    public static void showAdsBreak(Activity activity, Callback callback) {
        if (!isCanShowInterAds()) {
            callback.callback();
            return;
        }

        Dialog dialog = new Dialog(activity, R.style.AdsDialog);
        dialog.setContentView(R.layout.inter_ads_break);
        dialog.setCancelable(false);
        dialog.show();

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dialog.dismiss();
            // Runs after the delay, so the activity may be finishing and the ad may have been
            // cleared by then; without an ad the callback runs at once.
            if (mInterstitialAd == null)
                callback.callback();
            else
                showAdsFull(activity, callback);
        }, 1500);
    }

    /**
     * Expects mInterstitialAd to be non-null, which showAdsBreak checks first; the content
     * callback is set before show so both dismissal and failure load a replacement and then run
     * the caller's callback.
     */
    public static void showAdsFull(Activity activity, Callback callback) {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // The ad can't be shown again: it is dropped and a fresh one is loaded.
                mInterstitialAd = null;
                initInterstitialAds(activity);
                callback.callback();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // flagQC stays 0 for the delay, so with the default 30000 ms no other interstitial
                // can show for 30 seconds after this one closes; removing the pending runnable
                // first keeps an earlier timer from ending the cooldown early.
                flagQC = 0;
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, AdsConfig.getTimeDelayInter());
                initInterstitialAds(activity);
                callback.callback();
            }
        });
        mInterstitialAd.show(activity);
    }

//================================================================================================
//================================================================================================
//
//  ADS: BANNER
//
//================================================================================================
//================================================================================================

    private static AdSize getAdSize(Activity activity) {
        // The anchored adaptive size takes the width in dp, so the pixel width is divided by
        // density: 1080 px at density 2.75 gives 392 dp, truncated from 392.7.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Needs tv_loading and view_d in the activity's layout; the placeholder's minimum height is
     * set to the banner height so it reserves the space the banner will take.
     */
    public static void hideBannerLoading(Activity activity, boolean hide) {
        TextView tvLoading = activity.findViewById(R.id.tv_loading);

        tvLoading.setMinimumHeight(getAdSize(activity).getHeightInPixels(activity));

        if (hide) {
            tvLoading.setVisibility(View.GONE);
            activity.findViewById(R.id.view_d).setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.view_d).setVisibility(View.VISIBLE);
        }
    }

    public static void initBanner(Activity activity) {
        // Within a day of a failed banner load, the placeholder is hidden and no request is made.
        if (Math.abs(System.currentTimeMillis() - lastTimeBannerFailToLoad) < TIME_OF_DAY) {
            hideBannerLoading(activity, true);
            return;
        }

        if (AdsConfig.isShowBanner() && !TextUtils.isEmpty(AdsConfig.getBannerId())) {
            hideBannerLoading(activity, false);

            AdView adView = new AdView(activity);
            adView.setAdSize(getAdSize(activity));
            adView.setAdUnitId(AdsConfig.getBannerId());

            RelativeLayout adViewContainer = activity.findViewById(R.id.adView_container);
            // Clearing the container first means a second initBanner call replaces the earlier
            // banner instead of adding another.
            adViewContainer.removeAllViews();
            try {
                adViewContainer.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            adView.loadAd(getAdRequest());
            // The container is shown when an ad loads and hidden on a failure or a click; a
            // failure also starts the one-day back-off.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adViewContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adViewContainer.setVisibility(View.GONE);
                    lastTimeBannerFailToLoad = System.currentTimeMillis();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    adViewContainer.setVisibility(View.GONE);
                }
            });
        }
        else {
            hideBannerLoading(activity, true);
        }
    }

//================================================================================================
//================================================================================================
//
//  ADS NATIVE
//
//================================================================================================
//================================================================================================

    public static void initNative(Activity activity) {
        // Native ads use the same one-day back-off, but unlike the banner nothing is hidden here
        // when the load is skipped.
        if (Math.abs(System.currentTimeMillis() - lastTimeNativeFailToLoad) < TIME_OF_DAY)
            return;

        if (AdsConfig.isShowNative() && !TextUtils.isEmpty(AdsConfig.getNativeId())) {
            // Needs view_admob and ad_view in the activity's layout; the asset views are looked up
            // inside ad_view by id when the ad arrives.
            View viewAds = activity.findViewById(R.id.view_admob);
            NativeAdView adView = activity.findViewById(R.id.ad_view);

            new AdLoader.Builder(activity, AdsConfig.getNativeId())
                    .forNativeAd(nativeAd -> {
                        adView.setMediaView(adView.findViewById(R.id.ad_media));
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.ad_icon));

                        // The casts require the headline, body and call-to-action views to be
                        // TextViews and the icon view an ImageView; any exception is logged and
                        // setNativeAd still runs.
                        try {
                            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                            NativeAd.Image icon = nativeAd.getIcon();

                            // An ad without an icon hides the icon view, and one with an icon
                            // makes it visible again, since an earlier ad in the same view may
                            // have hidden it.
                            if (icon == null) {
                                adView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                                adView.getIconView().setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adView.setNativeAd(nativeAd);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            viewAds.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A click or failure uses INVISIBLE rather than GONE, so the ad area
                            // keeps its space in the layout.
                            viewAds.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            viewAds.setVisibility(View.INVISIBLE);
                            lastTimeNativeFailToLoad = System.currentTimeMillis();
                        }
                    }).build()
                    .loadAd(getAdRequest());
        }
    }

}
