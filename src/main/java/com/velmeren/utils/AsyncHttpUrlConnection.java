/*
 * Runs one HTTP request off the caller's thread: send() hands sendSync to a shared thread pool,
 * which opens the connection, writes a UTF-8 body for POST only, and reads the whole reply. The
 * outcome goes to onHttpComplete or onHttpError on the pool's thread, so a caller that updates
 * views must switch threads itself. setContentType has to be called before send() to take effect.
 * The static plainHttp flag is read when each request runs and applies to every instance.
 */
package com.velmeren.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One HTTP request on a background thread; the result comes back on that thread. */
public class AsyncHttpUrlConnection {
    /** Set by a start that serves the room over plain http on loopback: https:// urls are then asked with http://. */
    public static boolean plainHttp;
    /**
     * Threads are made as needed and reused, so many sends can run at once with no order between
     * them.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface AsyncHttpEvents {
        void onHttpError(String errorMessage);

        void onHttpComplete(String response);
    }

    private final String method;
    private final String url;
    private final String message;
    private final AsyncHttpEvents events;
    private String contentType = "application/x-www-form-urlencoded; charset=utf-8";

    public AsyncHttpUrlConnection(String method, String url, String message, AsyncHttpEvents events) {
        this.method = method;
        this.url = url;
        this.message = message;
        this.events = events;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void send() {
        EXECUTOR.execute(this::sendSync);
    }

    private void sendSync() {
        HttpURLConnection c = null;
        try {
            String u = plainHttp && url.startsWith("https://") ? "http://" + url.substring(8) : url;
            c = (HttpURLConnection) new URL(u).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setUseCaches(false);
            byte[] body = message == null ? null : message.getBytes(StandardCharsets.UTF_8);
            // A body is written only for POST; for any other method the message is ignored.
            // Fixed-length streaming needs the exact byte count, so the UTF-8 length is used, e.g.
            // "é" counts as 2.
            if (body != null && "POST".equals(method)) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                c.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            // Any status but 200, even another 2xx such as 201, is reported as an error and its
            // body is not read.
            if (code != HttpURLConnection.HTTP_OK) {
                events.onHttpError("Non-200 response to " + method + " to URL: " + url + " : " + code);
                return;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            events.onHttpComplete(buf.toString("UTF-8"));
        } catch (Exception e) {
            // Timeouts, bad urls and read or write failures all end here with the exception's
            // message.
            events.onHttpError("HTTP " + method + " to " + url + " error: " + e.getMessage());
        } finally {
            // Runs on every path, including the early return for a non-200 code.
            if (c != null) c.disconnect();
        }
    }
}
