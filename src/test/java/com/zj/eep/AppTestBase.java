package com.zj.eep;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: starts the replacement server (stubs/stubserver) once, on a free loopback
 * port, and points the JVM proxy setting at it, so the app's own requests reach it by their real
 * host and path.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Official host as the app names it (CommonNet type 0). */
    public static final String API = "http://media-api.example:20081";
    /** A resource server address a user could add (any host other than the official ones). */
    public static final String RES = "http://res.example:20081";

    /**
     * Shared by every test class in the JVM, started once and then reused.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the server take any free port.
            server = StubServer.start(0);
        }
        // Set again for each test class. Plain http requests then go through the server as a
        // proxy, so hosts like API and RES need no DNS.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** Idles the main looper, with short sleeps, until done holds or about 10 s have passed; returns done. */
    protected static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. The final idle lets a last posted callback run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** POSTs a form body to url through the proxy, as a test's own setup step; returns the answer. */
    protected static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // An HTTP error status makes getInputStream throw, which fails the calling test.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }
}
