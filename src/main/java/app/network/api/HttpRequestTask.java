/*
 * Runs one form-encoded request per task. The constructors fix the body up front, doInBackground
 * sends it to urls[0] on a worker thread, and onPostExecute sends the outcome to the callback on
 * the main thread. The worker records a failure in error and the response status in responseCode.
 * onPostExecute reads these fields to pick exactly one callback method.
 */
package app.network.api;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one request to the URL given to execute and hands the reply to its callback on the main
 * thread. The body is either the form fields of a map, URL-encoded, or a string sent as given.
 */
public class HttpRequestTask extends AsyncTask<String, Void, String> {

    public enum HttpMethod {
        POST
    }

    public final ResponseCallback callback;
    public final HttpMethod method;
    public final String body;
    /**
     * Set on the worker thread before the body is read, so a success also carries the status.
     */
    public int responseCode;
    /**
     * Any failure, including an HTTP error status, ends up here, and a non-null value means
     * onError runs.
     */
    public Exception error;

    public HttpRequestTask(Context context, ResponseCallback callback, HttpMethod method, HashMap<String, String> params) {
        this.callback = callback;
        this.method = method;
        StringBuilder form = new StringBuilder();
        try {
            // Fields come out in HashMap order, so their order in the body is not fixed. Two
            // fields give "k1=v1&k2=v2", with '&' written only between fields.
            for (Map.Entry<String, String> field : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                // String.valueOf turns a null value into the text "null" instead of failing.
                form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this wrap is only there to satisfy
            // the checked exception.
            throw new IllegalStateException(e);
        }
        this.body = form.toString();
    }

    /**
     * Sends the body as given, always by POST. The Content-Type header below still says
     * form-encoded.
     */
    public HttpRequestTask(Context context, ResponseCallback callback, String body) {
        this.callback = callback;
        this.method = HttpMethod.POST;
        this.body = body;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Connecting and reading each give up after 15 seconds, and the timeout exception then
            // goes to onError.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method.name());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            responseCode = connection.getResponseCode();
            // Status 400 or above becomes an exception, so 404 reaches onError as "HTTP 404" and
            // never reaches onSuccess.
            if (responseCode >= 400) throw new IOException("HTTP " + responseCode);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            connection.disconnect();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            error = e;
            // A null result is never passed on, because onPostExecute checks error first.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(result, responseCode);
        }
    }
}
