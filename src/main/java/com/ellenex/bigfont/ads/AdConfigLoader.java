/*
 * Fetches a plain-text ad settings list over HTTP with Volley and copies banner, interstitial and
 * native unit ids, their on/off flags and the interstitial delay into AdsConfig. Each call builds
 * its own request queue, clears its cache so the GET goes to the network, and stops the queue when
 * the response or error arrives. The Callback passed in is the only signal that the load has
 * ended. A key missing from the response leaves its earlier AdsConfig value in place.
 */
package com.ellenex.bigfont.ads;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ellenex.bigfont.App;

import java.util.Scanner;

public class AdConfigLoader {

    /**
     * Keys are matched as substrings of each line; BANNER also decides whether the response is
     * parsed at all.
     */
    public static final String BANNER = "bigfont_banner";
    public static final String NATIVE = "bigfont_native";
    public static final String INTER = "bigfont_inter";
    public static final String TIME_INTER_DELAY = "time_inter_delay";

    public static void load(Context context, Callback cb){
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Emptying the cache keeps a stored copy of the file from answering instead of the server.
        requestQueue.getCache().clear();

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "https://settings.example/ads.txt",
                response -> {
                    // A response without the banner key counts as empty and changes no setting.
                    if (response != null && response.contains(BANNER) ) {
                        Scanner scanner = new Scanner(response);
                        while (scanner.hasNextLine()) {
                            String line = scanner.nextLine();
                            // A line without a second comma field holds no value and is skipped.
                            if (line.split(",").length < 2)
                                continue;
                            // The checks run in this order and stop at the first key found, so a
                            // line holding two keys is read only for the earlier one.
                            if (line.contains(BANNER)) {
                                // The id is the second comma field.
                                String bannerId = line.split(",")[1].trim();
                                // The flag is on when "ON" appears anywhere in the line, not just
                                // in a given field; a matching line without it turns the format
                                // off.
                                boolean isShowBanner = line.contains("ON");

                                AdsConfig.setShowBanner(isShowBanner);
                                AdsConfig.setBannerId(bannerId);
                            }
                            else if (line.contains(INTER)) {
                                String interId = line.split(",")[1].trim();
                                boolean isShowInter = line.contains("ON");

                                // This comparison must come before setInterId, or it would compare
                                // the new id with itself; a changed id drops the ad loaded for the
                                // old one, so the next load uses the new id.
                                if (!interId.equals(AdsConfig.getInterId()))
                                    MyAdmobController.clearInterId();

                                AdsConfig.setShowInter(isShowInter);
                                AdsConfig.setInterId(interId);
                            }
                            else if (line.contains(NATIVE)) {
                                String nativeId = line.split(",")[1].trim();
                                boolean isShowNative = line.contains("ON");

                                AdsConfig.setShowNative(isShowNative);
                                AdsConfig.setNativeId(nativeId);
                            }
                            else if (line.contains(TIME_INTER_DELAY)) {
                                // A delay that doesn't parse as an integer is ignored, and the
                                // stored or default delay stays.
                                String time = line.split(",")[1].trim();
                                try {
                                    AdsConfig.setTimeDelayInter(Integer.parseInt(time));
                                } catch (Exception ignored) {}
                            }
                        }
                        scanner.close();
                        App.get().sendTracker("Load config success");
                    } else {
                        App.get().sendTracker("Load config empty");
                    }
                    // The callback runs on success, empty and error alike, so callers can always
                    // continue. The queue is stopped first, so its threads end with this load.
                    requestQueue.stop();
                    cb.callback();
                },
                error -> {
                    App.get().sendTracker("Load config error");
                    requestQueue.stop();
                    cb.callback();
                }
        );
        requestQueue.add(stringRequest);
    }

}
