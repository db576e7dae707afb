/*
 * Performs one HTTPS GET. The query map is URL-encoded and appended to the base URL. Headers added
 * through addHeader are set on the connection, and execute returns the status code together with
 * the body decoded as UTF-8. Error statuses do not throw; their body is read from the error stream
 * instead. Headers must be added before execute, and the stream and connection are closed whether
 * or not reading succeeds.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import logging.Logger;

public class HttpGetRequest {
    public final String url;
    /**
     * An empty map leaves the URL unchanged. The entries are emitted in this map's iteration
     * order.
     */
    public final Map<String, String> params;
    public final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    public final String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // With no entries the result is an empty string, which appendQuery treats as nothing to
        // append.
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> entry = iterator.next();
        // Keys are appended as they are, and only values are encoded. A null value becomes an
        // empty value. For example, the entries q="a b" and x=null produce q=a+b&x=.
        query.append(entry.getKey()).append("=");
        String value = entry.getValue();
        if (value != null) {
            value = URLEncoder.encode(value, "UTF-8");
        } else {
            value = "";
        }
        query.append(value);

        while (iterator.hasNext()) {
            query.append("&");
            entry = iterator.next();
            query.append(entry.getKey()).append("=");
            value = entry.getValue();
            if (value != null) {
                value = URLEncoder.encode(value, "UTF-8");
            } else {
                value = "";
            }
            query.append(value);
        }
        return query.toString();
    }

    public final String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return url;
        }
        // If the URL already has a query, an & separator is added unless the URL already ends with
        // one. Otherwise ? starts the query. For example, path?a=1 with b=2 becomes path?a=1&b=2,
        // and path becomes path?b=2.
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                url += "&";
            }
        } else {
            url += "?";
        }
        url += query;
        return url;
    }

    public HttpResponse execute() throws IOException {
        InputStream is = null;
        HttpsURLConnection conn = null;
        String responseString = null;

        try {
            String fullUrl = appendQuery(url, params);
            Logger.getInstance().info("GET Request URL: " + fullUrl);

            URL requestUrl = new URL(fullUrl);
            // The cast requires an https URL. Any other scheme fails with a ClassCastException.
            conn = (HttpsURLConnection) requestUrl.openConnection();
            // Both connecting and reading time out after 10 seconds, because the values are in
            // milliseconds.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }

            conn.connect();
            // An IOException from connect or getResponseCode propagates to the caller, after the
            // finally block has cleaned up.
            int responseCode = conn.getResponseCode();

            // A 4xx or 5xx status sends its body on the error stream, which may be null.
            is = responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (is != null) {
                responseString = readStream(is);
            }
            // The body is null when the error stream was unavailable.
            return new HttpResponse(responseCode, responseString);
        } finally {
            // The stream is closed first and the connection is disconnected after it. This cleanup
            // runs on success and on exceptions alike.
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public final String readStream(InputStream is) throws IOException {
        // Decodes the body as UTF-8 regardless of the charset the server declares, reading chunks
        // of 8192 chars until the end of the stream.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] buffer = new char[8 * 1024];
        StringBuilder output = new StringBuilder();
        int charsRead;
        while ((charsRead = reader.read(buffer)) != -1) {
            output.append(buffer, 0, charsRead);
        }
        return output.toString();
    }

    public HttpGetRequest addHeader(String key, String value) {
        // A later call with the same key replaces the earlier value. The method returns this so
        // that calls can be chained.
        headers.put(key, value);
        return this;
    }
}
