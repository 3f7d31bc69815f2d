/*
 * Tests that pin down the cache helpers' behaviour: LRU eviction and its callbacks, byte-size and
 * hash helpers, class-tuple keys, a mark-limited stream, the clock, and object pools. Each test
 * takes one helper through a scripted sequence and checks the exact result after each step, so
 * later checks depend on the state the earlier steps left behind.
 */
package app.cache.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.core.util.Pools;

import app.cache.loader.data.model.Equivalent;
import app.cache.util.pool.FactoryPools;
import app.cache.util.pool.StateVerifier;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android classes and runs the tests on its main thread, which the
 * main-thread checks below depend on.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    /**
     * Measures items by string length and logs every reported eviction as key=item, in order.
     */
    static class SizedCache extends LruCache<String, String> {
        final List<String> evicted = new ArrayList<>();

        SizedCache(long size) {
            super(size);
        }

        @Override
        public int getSize(String item) {
            return item.length();
        }

        @Override
        public void onItemEvicted(String key, String item) {
            evicted.add(key + "=" + item);
        }
    }

    @Test
    public void lruCacheEvictsTheLeastRecentlyUsedPastItsSize() {
        SizedCache cache = new SizedCache(6);
        cache.put("a", "aa");
        cache.put("b", "bb");
        cache.get("a");
        // The total reaches 2 + 2 + 3 = 7, over the limit of 6. b was used least recently because
        // a was just read, so b goes and 5 remains.
        cache.put("c", "ccc");
        assertEquals(Arrays.asList("b=bb"), cache.evicted);
        assertEquals("aa", cache.get("a"));
        assertNull(cache.get("b"));
        assertEquals(5, cache.currentSize);

        // An item as big as the whole cache is not kept. It is reported evicted at once, and put
        // returns null.
        assertNull(cache.put("d", "dddddd"));
        assertEquals("d=dddddd", cache.evicted.get(1));
        assertNull(cache.get("d"));

        // Putting the same value again reports no eviction.
        cache.put("a", "aa");
        assertEquals(2, cache.evicted.size());
        // A different value replaces the old one, returns it and reports it evicted.
        assertEquals("aa", cache.put("a", "xy"));
        assertEquals("a=aa", cache.evicted.get(2));

        // remove returns the value without reporting an eviction.
        assertEquals("ccc", cache.remove("c"));
        assertEquals(3, cache.evicted.size());
        // clear reports what is left, here only a=xy, and brings the size to 0.
        cache.clear();
        assertEquals(Arrays.asList("b=bb", "d=dddddd", "a=aa", "a=xy"), cache.evicted);
        assertEquals(0, cache.currentSize);
    }

    @Test
    public void utilComputesSizesHashesAndEquality() throws Exception {
        // 100 × 50 is 5000 pixels. That gives 2 bytes per pixel for RGB_565, 4 for a null config,
        // 1 for ALPHA_8 and 8 for RGBA_F16.
        assertEquals(10000, Util.getBitmapByteSize(100, 50, Bitmap.Config.RGB_565));
        assertEquals(20000, Util.getBitmapByteSize(100, 50, null));
        assertEquals(5000, Util.getBitmapByteSize(100, 50, Bitmap.Config.ALPHA_8));
        assertEquals(40000, Util.getBitmapByteSize(100, 50, Bitmap.Config.RGBA_F16));
        // The output is always 64 characters long. The 3 bytes fill the first 6, with -1 becoming
        // ff.
        String hex = Util.bytesToHex(new byte[]{-1, 10, 0x7f});
        assertTrue(hex.startsWith("ff0a7f"));
        assertEquals(64, hex.length());
        assertEquals(527, Util.hashFloat(0f));
        // Each hash step is the accumulator times 31 plus the value, where null counts as 0 and
        // true as 1.
        assertEquals(31 * 7 + 3, Util.hashInts(3, 7));
        assertEquals(31 * 7, Util.hashObject(null, 7));
        assertEquals(31 * 7 + 1, Util.hashBoolean(true, 7));
        assertEquals(Arrays.asList("a", "b"), Util.nonNullList(Arrays.asList("a", null, "b")));
        // A height of Integer.MIN_VALUE is accepted, while a zero width or a height of -1 is not.
        assertTrue(Util.isValidDimensions(1, Integer.MIN_VALUE));
        assertFalse(Util.isValidDimensions(0, 5));
        assertFalse(Util.isValidDimensions(5, -1));
        assertTrue(Util.objectsEqual(null, null));
        assertFalse(Util.objectsEqual("a", null));

        // isEqual is one-sided: the Equivalent decides only as the first argument, since
        // "x".equals on a lambda is false.
        Equivalent anything = other -> other instanceof String;
        assertTrue(Util.isEqual(anything, "x"));
        assertFalse(Util.isEqual("x", anything));
        assertTrue(Util.isEqual(null, null));

        Util.assertMainThread();
        assertFalse(Util.isOnBackgroundThread());
        AtomicReference<Object> seen = new AtomicReference<>();
        // Off the main thread, assertMainThread is expected to throw IllegalArgumentException. If
        // it does not, seen holds the text and the final check fails.
        Thread other = new Thread(() -> {
            try {
                Util.assertMainThread();
                seen.set("no exception");
            } catch (IllegalArgumentException e) {
                seen.set(Util.isOnBackgroundThread());
            }
        });
        other.start();
        other.join();
        assertEquals(true, seen.get());
    }

    @Test
    public void multiClassKeysMatchOnTheSameClasses() {
        assertEquals(new MultiClassKey(String.class, Integer.class), new MultiClassKey(String.class, Integer.class));
        assertEquals(new MultiClassKey(String.class, Integer.class, Long.class).hashCode(), new MultiClassKey(String.class, Integer.class, Long.class).hashCode());
        assertEquals(new MultiClassKey(String.class, Integer.class, Long.class), new MultiClassKey(String.class, Integer.class, Long.class));
        // Both the order and the number of classes matter.
        assertNotEquals(new MultiClassKey(String.class, Integer.class), new MultiClassKey(Integer.class, String.class));
        assertNotEquals(new MultiClassKey(String.class, Integer.class), new MultiClassKey(String.class, Integer.class, Long.class));
    }

    @Test
    public void limitedInputStreamStopsAtTheMarkLimitUntilReset() throws Exception {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}));
        // The mark caps reading at 4 bytes. One read and two skipped bytes leave only byte 4 for
        // the 8-byte read, and then there is end of stream and a skip of 0. reset lifts the cap
        // and rewinds to all 10 bytes.
        in.mark(4);
        assertEquals(4, in.available());
        assertEquals(1, in.read());
        assertEquals(2, in.skip(2));
        byte[] buffer = new byte[8];
        assertEquals(1, in.read(buffer, 0, 8));
        assertEquals(4, buffer[0]);
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer, 0, 8));
        assertEquals(0, in.skip(3));
        in.reset();
        assertEquals(10, in.available());
        assertEquals(10, in.read(new byte[16], 0, 16));
    }

    @Test
    public void clockGivesTheMillisecondsSinceAStamp() {
        long start = Clock.nanoTime();
        SystemClock.sleep(25);
        // An exact 25 ms result depends on Robolectric's clock moving only when sleep advances it.
        assertEquals(25.0, Clock.millisSince(start), 0.001);
    }

    /**
     * Exposes its own verifier so the test can read isRecycled directly.
     */
    static class Pooled implements FactoryPools.Poolable {
        final StateVerifier.DefaultVerifier verifier = new StateVerifier.DefaultVerifier();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void factoryPoolsMakeResetAndReuse() {
        int[] made = {0};
        // The factory counts how many objects it makes. The pool holds up to 2.
        Pools.Pool<Pooled> pool = FactoryPools.createPool(2, () -> {
            made[0]++;
            return new Pooled();
        });
        Pooled first = pool.acquire();
        assertEquals(1, made[0]);
        assertFalse(first.verifier.isRecycled);
        // release succeeds and marks the object recycled. The next acquire returns the same
        // instance, no longer marked, without a second factory call.
        assertTrue(pool.release(first));
        assertTrue(first.verifier.isRecycled);
        assertSame(first, pool.acquire());
        assertFalse(first.verifier.isRecycled);
        assertEquals(1, made[0]);

        List<String> resets = new ArrayList<>();
        // The resetter runs on release with the released object, and acquire then returns that
        // object, not the factory's "new".
        Pools.Pool<String> strings = FactoryPools.createPool(new Pools.SimplePool<String>(1), () -> "new", resets::add);
        strings.release("used");
        assertEquals(Arrays.asList("used"), resets);
        assertEquals("used", strings.acquire());

        // The list pool hands back the same list it was given, and that list comes back empty.
        Pools.Pool<List<String>> lists = FactoryPools.createListPool();
        List<String> list = lists.acquire();
        list.add("x");
        lists.release(list);
        List<String> again = lists.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
