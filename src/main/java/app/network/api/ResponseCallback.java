/*
 * For each request, exactly one of the two methods runs.
 */
package app.network.api;

/**
 * Receives the outcome of an HttpRequestTask on the main thread.
 */
public interface ResponseCallback {
    void onSuccess(String response, int responseCode);

    void onError(Exception e);
}
