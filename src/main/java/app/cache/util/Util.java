package app.cache.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import app.cache.loader.data.model.Equivalent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class Util {
  public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
  // Multiplier used when combining hash codes.
  private static final int HASH_MULTIPLIER = 31;
  // Used as a local buffer for byte array hashing.
  public static final char[] hexBuffer = new char[64];

  /**
   * Returns the number of bytes needed to store a bitmap of the given dimensions and config.
   * A null config counts as {@link Bitmap.Config#ARGB_8888}.
   */
  public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
    // A 100x50 RGB_565 bitmap gives 5000 pixels times 2, or 10,000 bytes; unlisted configs count 4
    // bytes per pixel.
    int pixels = width * height;
    Bitmap.Config bitmapConfig = config == null ? Bitmap.Config.ARGB_8888 : config;
    int bytesPerPixel = 4;
    switch (bitmapConfig) {
      case ALPHA_8:
        bytesPerPixel = 1;
        break;
      case RGB_565:
      case ARGB_4444:
        bytesPerPixel = 2;
        break;
      case RGBA_F16:
        bytesPerPixel = 8;
        break;
      default:
        break;
    }
    return pixels * bytesPerPixel;
  }

  /**
   * Returns a hash code for the given float, starting from an initial value of 17.
   */
  public static int hashFloat(float value) {
    // Starts from 31 * 17 = 527, so 0f hashes to 527.
    return HASH_MULTIPLIER * 17 + Float.floatToIntBits(value);
  }

  /**
   * Returns the given bytes as a lowercase hex string, using a shared buffer.
   */
  public static String bytesToHex(byte[] bytes) {
    // The buffer is shared, so callers are serialized; it holds at most 32 bytes, two chars each,
    // and the String always wraps all 64 chars.
    synchronized (hexBuffer) {
      char[] hexChars = hexBuffer;
      for (int j = 0; j < bytes.length; j++) {
        // Masking turns the signed byte into 0..255, so -1 becomes 255 and prints as "ff".
        int v = bytes[j] & 0xFF;
        hexChars[j * 2] = HEX_CHARS[v >>> 4];
        hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
      }
      return new String(hexChars);
    }
  }

  /**
   * One combining step, 31 * result + value; callers chain the returned result.
   */
  public static int hashInts(int value, int result) {
    return HASH_MULTIPLIER * result + value;
  }

  /**
   * Returns an estimated in memory size of the given Bitmap in bytes.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static int getBitmapSize(Bitmap bitmap) {
    // Checked first, because a recycled bitmap cannot report its size.
    if (bitmap.isRecycled()) {
      throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "["
          + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
    }
    // Falls back to the row bytes if the allocation size can't be read.
    try {
      return bitmap.getAllocationByteCount();
    } catch (NullPointerException ignored) {
      // Fallback size is height times bytes per row.
      return bitmap.getHeight() * bitmap.getRowBytes();
    }
  }

  /**
   * Returns the given object as a hash code.
   */
  public static int hashObject(Object object, int result) {
    return HASH_MULTIPLIER * result + (object == null ? 0 : object.hashCode());
  }

  /**
   * Returns the given value as a hash code.
   */
  public static int hashBoolean(boolean value, int result) {
    return HASH_MULTIPLIER * result + (value ? 1 : 0);
  }

  /**
   * Returns a copy of the given collection as a mutable {@link java.util.List} list whose elements
   * are non-null.
   */
  public static <T> List<T> nonNullList(Collection<T> collection) {
    // Keeps the original order and drops nulls; capacity is sized for the full input.
    List<T> result = new ArrayList<>(collection.size());
    for (T item : collection) {
      if (item != null) {
        result.add(item);
      }
    }
    return result;
  }

  /**
   * Convenience method to create a {@link java.util.Queue} with the given size.
   */
  public static <T> Queue<T> createQueue(int size) {
    return new ArrayDeque<>(size);
  }

  /**
   * Asserts that the current thread is the main thread.
   *
   * @throws IllegalArgumentException Otherwise.
   */
  public static void assertMainThread() {
    if (!isOnMainThread()) {
      throw new IllegalArgumentException("You must call this method on the main thread");
    }
  }

  /**
   * Returns true if the caller is not on the main thread.
   */
  public static boolean isOnBackgroundThread() {
    return !isOnMainThread();
  }

  /**
   * Returns true if both dimensions are greater than zero or equal to {@link Integer#MIN_VALUE}.
   */
  public static boolean isValidDimensions(int width, int height) {
    // MIN_VALUE is accepted alongside positive sizes; zero and other negatives are rejected.
    return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
  }

  /**
   * Tests two Objects for equality.
   */
  public static boolean objectsEqual(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * Tests two Objects for equality, letting an {@link Equivalent} decide for itself.
   */
  public static boolean isEqual(Object a, Object b) {
    if (a == null) {
      return b == null;
    }
    // Only a's Equivalent is consulted, so isEqual(a, b) and isEqual(b, a) can differ.
    if (a instanceof Equivalent) {
      return ((Equivalent) a).isEquivalentTo(b);
    }
    return a.equals(b);
  }

  public static boolean isOnMainThread() {
    // The thread counts as main only when its looper is the main looper.
    return Looper.myLooper() == Looper.getMainLooper();
  }
}
