package app.cache.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

/**
 * Utility class for accessing the system clock.
 */
public final class Clock {
  /**
   * Equals 1e-6, so multiplying nanoseconds by it yields milliseconds.
   */
  public static final double NANOS_TO_MILLIS = 1d / Math.pow(10, 6);

  /**
   * Returns the time in ms since the provided timestamp in nanos.
   */
  public static double millisSince(long nanosFromHere) {
    // Subtracts in nanoseconds before scaling; a stamp taken 2,500,000 ns ago gives 2.5 ms.
    return (nanoTime() - nanosFromHere) * NANOS_TO_MILLIS;
  }

  /**
   * Returns the time since boot in nanoseconds, including time spent in deep sleep.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static long nanoTime() {
    return SystemClock.elapsedRealtimeNanos();
  }
}
