/*
 * Runs the client against a JDK HttpServer on a free local port whose single handler answers every
 * request with the status and body the test last stored in two static fields. start points the
 * client at it through the ydh.root.url system property before any test runs, and each test sets
 * status and body before it makes a call. The tests check that code 165 is broadcast as
 * ILLEGAL_ACCESS_TOKEN, that a non-JSON body raises APIJsonException, and that an HTTP error and a
 * refused connection give different messages.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.elnora.sdk.exception.APIJsonException;
import com.elnora.ydh.agents.manager.server.ServerManager;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client's error paths, against a server that answers whatever the test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {

    private static HttpServer http;
    /**
     * Read by the handler for every request; each test sets it before calling the client.
     */
    private static int status;
    private static String body;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length equals the byte count, so the client reads exactly the body.
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        http.start();
        // The client's requests go to the root in this property, here the server just started.
        System.setProperty("ydh.root.url", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    @AfterClass
    public static void stop() {
        http.stop(0);
    }

    @Test
    public void code165IsBroadcastAndEndsTheRequest() {
        status = 200;
        // HTTP 200, but the JSON code 165 must still fail the call and send the broadcast.
        body = "{\"code\":165,\"message\":\"invalid access token\"}";
        // An array, so the anonymous receiver can change it.
        final boolean[] broadcast = {false};
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("ILLEGAL_ACCESS_TOKEN"));
        try {
            app.getOrderManager().getOrderCountVoFromNetwork();
            fail();
        } catch (RuntimeException expected) {
        }
        // Local broadcasts are delivered through the main looper, so it is idled before the flag
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(broadcast[0]);
    }

    @Test(expected = APIJsonException.class)
    public void anUnreadableAnswerIsAJsonError() {
        status = 200;
        // A 200 answer whose body is HTML fails JSON parsing.
        body = "<html>not json</html>";
        ServerManager.getInstance().getUserDetail("token");
    }

    @Test
    public void httpAndNetworkErrorsAreToldApart() throws Exception {
        status = 502;
        body = "bad gateway";
        // A 502 answer gives the error-to-report message.
        assertEquals("发生异常，请反馈到示例应用", failure());
        String root = System.getProperty("ydh.root.url");
        // Closing the socket frees a port that nothing listens on, so the connection is refused
        // and the network message is expected.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("ydh.root.url", "http://127.0.0.1:" + closed.getLocalPort());
        try {
            assertEquals("网络异常，请检查网络环境", failure());
        } finally {
            // Restored so the later tests reach the server again.
            System.setProperty("ydh.root.url", root);
        }
    }

    /**
     * Returns the message of the RuntimeException from getUserDetail, and throws AssertionError if
     * the call succeeds.
     */
    private static String failure() {
        try {
            ServerManager.getInstance().getUserDetail("token");
        } catch (RuntimeException e) {
            return e.getMessage();
        }
        throw new AssertionError("no failure");
    }
}
