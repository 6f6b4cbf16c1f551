// Stands in for the renamed copy of android-async-http's RequestParams (com.talmeno.thirdpartysource.http): the
// parameters of one request, kept in order and written as a URL-encoded form.
package com.talmeno.thirdpartysource.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private final List<String[]> params = new ArrayList<>();

    public RequestParams() {
    }

    public RequestParams(Map<String, ?> source) {
        for (Map.Entry<String, ?> e : source.entrySet()) put(e.getKey(), e.getValue());
    }

    /** Sets key to value, replacing what it had; a null value removes it. */
    public void put(String key, Object value) {
        remove(key);
        if (key != null && value != null) params.add(new String[]{key, String.valueOf(value)});
    }

    /** A file to send under key (the form carries its name; the form has no file parts); a missing file is refused. */
    public void put(String key, java.io.File file) throws java.io.FileNotFoundException {
        if (file == null || !file.isFile()) throw new java.io.FileNotFoundException(String.valueOf(file));
        put(key, (Object) file.getName());
    }

    /** Adds one more value under key. */
    public void add(String key, String value) {
        if (key != null && value != null) params.add(new String[]{key, value});
    }

    public void remove(String key) {
        params.removeIf(p -> p[0].equals(key));
    }

    public boolean has(String key) {
        for (String[] p : params) if (p[0].equals(key)) return true;
        return false;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        for (String[] p : params) {
            if (b.length() > 0) b.append('&');
            b.append(URLEncoder.encode(p[0], StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(p[1], StandardCharsets.UTF_8));
        }
        return b.toString();
    }
}
