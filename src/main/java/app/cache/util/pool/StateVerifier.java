/*
 * isRecycled is volatile, so a change made on one thread is seen by the others.
 */
package app.cache.util.pool;

/**
 * Tracks whether a pooled object is in the pool (recycled) or out of it.
 */
public abstract class StateVerifier {

    public static class DefaultVerifier extends StateVerifier {
        public volatile boolean isRecycled;
    }
}
