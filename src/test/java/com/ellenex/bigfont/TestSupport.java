/*
 * Shared fixtures for the tests. reset clears the singletons, preferences and ad counters that
 * Robolectric keeps between tests in one JVM. startMain and fontRow build the main screen and
 * bound font rows, and idleUntil polls the main looper. serveConfig serves a body over local HTTP
 * and reroutes every https URL there. The routed flag and the "config.port" system property are
 * shared across calls, and the installed handler reads that property on every connection.
 */
package com.ellenex.bigfont;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.activities.MainActivity;
import com.ellenex.bigfont.ads.AdsConfig;
import com.ellenex.bigfont.ads.MyAdmobController;
import com.ellenex.bigfont.helper.Prefs;
import com.ellenex.bigfont.helper.SocialHelper;
import com.ellenex.bigfont.helper.TtsManager;
import com.ellenex.bigfont.services.PermissionChecker;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests. */
public final class TestSupport {

    /**
     * URL.setURLStreamHandlerFactory may be called only once per JVM and throws on a second call,
     * so this flag makes later serveConfig calls skip it.
     */
    private static boolean routed;

    /** Robolectric keeps the app's static state from test to test: each test starts as a fresh install. */
    public static void reset() throws Exception {
        // Clearing the private static instance makes the next SocialHelper.get() build a fresh
        // one.
        Field helper = SocialHelper.class.getDeclaredField("socialHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        Field ads = AdsConfig.class.getDeclaredField("preferences");
        ads.setAccessible(true);
        ((SharedPreferences) ads.get(null)).edit().clear().commit();
        Prefs.prefs.edit().clear().commit();
        MyAdmobController.lastTimeInterFailToLoad = 0;
        MyAdmobController.lastTimeBannerFailToLoad = 0;
        MyAdmobController.lastTimeNativeFailToLoad = 0;
        MyAdmobController.flagQC = 1;
        MyAdmobController.clearInterId();
        TtsManager.tts = null;
        PermissionChecker.bubble = null;
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The font list's row at the position, bound as the list binds it. */
    public static RecyclerView.ViewHolder fontRow(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rcv_font);
        // Binds outside layout, so it works for any position regardless of scroll; the holder is
        // never attached to the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 1000 tries with a 10 ms sleep each comes to about ten seconds; the sleep gives
        // background threads time to post their results.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last try.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Serves the body as the ad config on 127.0.0.1 and sends every https request there; stop the
     * returned server to make the host unreachable again.
     */
    public static HttpServer serveConfig(String body) throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads.txt", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, which can exceed the character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The handler is installed only once, so it reads the port from this property to reach the
        // newest server.
        System.setProperty("config.port", String.valueOf(server.getAddress().getPort()));
        if (!routed) {
            routed = true;
            // Returning null for other protocols leaves them to their default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws java.io.IOException {
                    int port = Integer.parseInt(System.getProperty("config.port"));
                    // Keeps the path and query from getFile but drops the host, so any https host
                    // reaches the local server; once the server is stopped, the connection is
                    // refused.
                    return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                }
            });
        }
        return server;
    }
}
