package app.cache.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An LRU cache that is based on size.
 *
 * <p> This class implements a cache which holds a fixed amount of items and evicts the LRU entry
 * when that cache gets full, as defined by the sum of the sizes of the cached items. </p>
 *
 * @param <T> The type of the unique identifier for the item being cached.
 * @param <Y> The type of the item being cached.
 */
public class LruCache<T, Y> {
  /**
   * Access order is on, so iteration runs from least to most recently used and get() also reorders
   * entries.
   */
  public final Map<T, Y> cache = new LinkedHashMap<T, Y>(100, 0.75f, true);
  public long maxSize;
  public long currentSize;

  public LruCache(long initialMaxSize) {
    maxSize = initialMaxSize;
  }

  /**
   * Returns the size of an item in the cache.
   *
   * <p>Subclasses should override to return sizes appropriate for their data type.</p>
   */
  @SuppressWarnings({"SameReturnValue", "WeakerAccess"})
  public int getSize(Y item) {
    return 1;
  }

  /**
   * Returns the maximum sum of the sizes of the items in the cache before eviction.
   */
  public synchronized long getMaxSize() {
    return maxSize;
  }

  /**
   * Synchronized even though it only reads, because an access-ordered get moves the entry.
   */
  public synchronized Y get(T key) {
    return cache.get(key);
  }

  /**
   * Trimming to zero evicts every entry and fires onItemEvicted for each one.
   */
  public void clear() {
    trimToSize(0);
  }

  /**
   * Associate the specified item with the given key.
   *
   * <p>Note - if an item with a size larger than the max size of this cache is given, that item
   * will not be cached.</p>
   *
   * <p>If there is an existing item for the given key, the new item overrides
   * the original item(which may or may not be evicted). Using this method with the same value
   * frequently for the same key can prevent an item for that key from ever being evicted.</p>
   *
   * <p> If the sizes of all the items in the cache are greater than the max size after the given
   * item is added to the cache, items will be evicted until the cache is smaller than the size
   * limit. In the worst case, this may result in all items previously in the cache being
   * evicted. </p>
   *
   * <p>If an item is evicted or replaced, {@link #onItemEvicted(Object, Object)} will be called with
   * that item.</p>
   *
   * @param key  The key to associate with the given item.
   * @param item The item to cache.
   * @return The previous item for the given key, or null if there was no previous item or if the
   * item for the given key was too large to be cached.
   */
  public synchronized Y put(T key, Y item) {
    final int itemSize = getSize(item);

    // Sizes equal to maxSize are rejected too: with maxSize 10, an item of size 10 is never stored
    // and is reported evicted.
    if (itemSize >= maxSize) {
      onItemEvicted(key, item);
      return null;
    }

    // A null item adds nothing to currentSize.
    if (item != null) {
      currentSize += itemSize;
    }

    final Y old = cache.put(key, item);

    // The replaced value's size comes off after the new one's was added, so currentSize stays the
    // sum of stored sizes.
    if (old != null) {
      currentSize -= getSize(old);

      // Putting an equal value again does not fire onItemEvicted.
      if (!old.equals(item)) {
        onItemEvicted(key, old);
      }
    }

    // Runs after the replacement is accounted, so only the net growth can cause evictions.
    trimToSize(maxSize);

    return old;
  }

  /**
   * Unlike trimming or replacement, removing an entry never calls onItemEvicted.
   */
  public synchronized Y remove(T key) {
    Y value = cache.remove(key);

    if (value != null) {
      currentSize -= getSize(value);
    }

    return value;
  }

  /**
   * Removes the least recently used items until the current size is at most the given size.
   */
  public synchronized void trimToSize(long size) {
    // Takes the head entry each pass, which is the least recently used one, until currentSize is
    // at most size.
    while (currentSize > size) {
      final Iterator<Map.Entry<T, Y>> iterator = cache.entrySet().iterator();
      final Map.Entry<T, Y> last = iterator.next();
      final Y toRemove = last.getValue();
      currentSize -= getSize(toRemove);
      final T key = last.getKey();
      iterator.remove();
      onItemEvicted(key, toRemove);
    }
  }

  /**
   * A callback called whenever an item is evicted from the cache. Subclasses can override.
   *
   * @param key  The key we were called with.
   * @param item The item that was evicted.
   */
  public void onItemEvicted(T key, Y item) {
    // optional override
  }
}
