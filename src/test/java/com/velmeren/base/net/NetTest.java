/*
 * Tests Net's service proxies against a local HTTP server that is started anew before each test
 * and stopped after it. The server answers every path with fixed JSON. On /save it echoes the
 * posted body into the name field, and on /missing it sends 404. Each test builds a proxy from the
 * annotated Service interface and calls one method with the server's base address. It then blocks
 * on a CompletableFuture that the callback completes, and asserts on what arrived.
 */
package com.velmeren.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Net's service proxies: the answer is parsed into the callback's type argument, a failure comes as code -2. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * Each call passes the server root as its first argument, and the annotation names the path
     * that the handler below sees.
     */
    interface Service {
        @GET("info")
        void info(String base, String message, NetService.Respose<?> respose);

        @GET("missing")
        void missing(String base, String message, NetService.Respose<?> respose);

        @POST("save")
        void save(String base, Map<String, String> form, NetService.Respose<?> respose);
    }

    /**
     * The field names match the JSON keys, so a parsed answer fills name and count.
     */
    static class Info {
        String name;
        int count;
    }

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free loopback port, and base is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // On /save the raw request body goes into the name string, so posting who=ken answers
            // {"name":"who=ken","count":1}; every other path answers name amy and count 3.
            byte[] b = path.equals("/save")
                    ? ("{\"name\":\"" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "\",\"count\":1}").getBytes(StandardCharsets.UTF_8)
                    : "{\"name\":\"amy\",\"count\":3}".getBytes(StandardCharsets.UTF_8);
            // Only /missing gets 404, and it still carries the amy body with its exact length.
            ex.sendResponseHeaders(path.equals("/missing") ? 404 : 200, b.length);
            ex.getResponseBody().write(b);
            // Closing ends the exchange, so the client's read of the fixed-length body finishes.
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** A callback that names its type (as Net needs): the answer goes to done. */
    static NetService.Respose<Info> asInfo(CompletableFuture<Object> done) {
        // As an anonymous subclass with Info fixed, the callback keeps its type argument at run
        // time, where reflection can read it.
        return new NetService.Respose<Info>() {
            @Override
            public void onSuccess(int code, String url, String reason, Info entity) {
                done.complete(entity);
            }

            @Override
            public void onSuccess(int code, String url, String reason, Info entity, String response) {
                // The entity and the raw response text share one array, so a single future carries
                // both to the test.
                done.complete(new Object[]{entity, response});
            }

            @Override
            public void onError(int code, String msg) {
                // Errors are flattened to "code:msg", so a 404 on /missing reads "-2:404".
                done.complete(code + ":" + msg);
            }
        };
    }

    private static Object get(CompletableFuture<Object> done) throws Exception {
        // The ten-second bound makes a callback that never fires fail the test with a timeout
        // instead of hanging it.
        return done.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void theAnswerIsParsedIntoTheCallbacksTypeOrPassedAsText() throws Exception {
        CompletableFuture<Object> parsed = new CompletableFuture<>();
        new Net().request(Service.class).info(base, "", asInfo(parsed));
        Info info = (Info) get(parsed);
        assertEquals("amy", info.name);
        assertEquals(3, info.count);

        CompletableFuture<Object> text = new CompletableFuture<>();
        // With create and a String callback, the body comes back unparsed, so the assertion
        // compares the exact JSON text.
        new Net().create(Service.class).info(base, "", new NetService.Respose<String>() {
            @Override
            public void onSuccess(int code, String url, String reason, String entity) {
                text.complete(entity);
            }

            @Override
            public void onError(int code, String msg) {
                text.complete(msg);
            }
        });
        assertEquals("{\"name\":\"amy\",\"count\":3}", get(text));
    }

    @Test
    public void aFailedRequestIsCodeMinusTwoAndAPostCarriesTheServersDate() throws Exception {
        CompletableFuture<Object> missing = new CompletableFuture<>();
        new Net().request(Service.class).missing(base, "", asInfo(missing));
        assertEquals("-2:404", get(missing));

        CompletableFuture<Object> saved = new CompletableFuture<>();
        // The one-entry map is sent as the form who=ken, which the server echoes back as the name.
        new Net().requestPP(Service.class).save(base, Map.of("who", "ken"), asInfo(saved));
        Object[] answer = (Object[]) get(saved);
        assertEquals("who=ken", ((Info) answer[0]).name);
        assertTrue(String.valueOf(answer[1]).endsWith(" GMT")); // the server's Date header
    }
}
