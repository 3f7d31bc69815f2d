package app.cache.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility classes for creating and using Pool instances.
 */
public final class FactoryPools {
  private static final String TAG = "FactoryPools";

  /**
   * One shared no-op resetter, cast to whatever element type createPool needs.
   */
  public static final Resetter<Object> EMPTY_RESETTER = new EmptyResetter();

  /**
   * Returns a {@link Pools.Pool} that returns {@link List}s that are already cleared.
   *
   * @param <T> The type of object that will be stored in the {@link List}.
   */
  public static <T> Pools.Pool<List<T>> createListPool() {
    Resetter<List<T>> resetter = new ListResetter<>();
    Pools.Pool<List<T>> listPool = new Pools.SynchronizedPool<>(20);

    // ListResetter clears each list on release, so lists taken from this pool start empty.
    return createPool(listPool, new ListFactory<T>(), resetter);
  }

  @SuppressWarnings("unchecked")
  public static <T extends Poolable> Pools.Pool<T> createPool(Pools.Pool<T> pool, Factory<T> factory) {
    // The unchecked cast cannot fail at runtime, because EmptyResetter never uses its argument.
    Resetter<T> emptyResetter = (Resetter<T>) (Resetter) EMPTY_RESETTER;
    return new FactoryPool<>(pool, factory, emptyResetter);
  }

  /**
   * Returns a {@link Pools.Pool} of up to {@code poolSize} objects that are created by the given
   * {@link Factory}.
   */
  public static <T extends Poolable> Pools.Pool<T> createPool(int poolSize, Factory<T> factory) {
    Pools.Pool<T> pool = new Pools.SimplePool<>(poolSize);
    return createPool(pool, factory);
  }

  public static <T> Pools.Pool<T> createPool(Pools.Pool<T> pool, Factory<T> factory,
                                            Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  /**
   * Returns a {@link Pools.Pool} limited to the
   * given size.
   */
  public static <T extends Poolable> Pools.Pool<T> createSizedPool(int warmSize,
                                                                  Factory<T> initialFactory) {
    return createPool(new Pools.SynchronizedPool<T>(warmSize), initialFactory);
  }

  /**
   * An interface to implement to create new instances for a {@link Pools.Pool}.
   *
   * @param <T> The type of object that will be created.
   */
  public interface Factory<T> {
    /**
     * Returns a new instance of the object.
     */
    T create();
  }

  /**
   * An interface that can be used to reset objects before they are returned to a
   * {@link Pools.Pool}.
   *
   * @param <T> The type of object that will be reset.
   */
  public interface Resetter<T> {
    /**
     * Resets the object so it can be reused.
     *
     * @param object The object to reset
     */
    void reset(T object);
  }

  public interface Poolable {
    public StateVerifier getVerifier();
  }

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Pools.Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null from the pool means nothing is available, so the factory builds a new instance;
      // that is logged only at VERBOSE.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // getVerifier must return a StateVerifier.DefaultVerifier, or this cast throws; taking an
      // object marks it not recycled.
      if (result instanceof Poolable) {
        ((StateVerifier.DefaultVerifier) ((Poolable) result).getVerifier()).isRecycled = false;
      }
      return result;
    }

    @Override
    public boolean release(T resource) {
      // The recycled flag is set before the reset and before the object goes back to the pool.
      if (resource instanceof Poolable) {
        ((StateVerifier.DefaultVerifier) ((Poolable) resource).getVerifier()).isRecycled = true;
      }
      // The reset runs even when pool.release(resource) then declines the object; its result is returned
      // unchanged.
      resetter.reset(resource);
      return pool.release(resource);
    }

  }

  private static final class ListFactory<T> implements Factory<List<T>> {
    @Override
    public List<T> create() {
      return new ArrayList<>();
    }
  }

  private static final class ListResetter<T> implements Resetter<List<T>> {
    @Override
    public void reset(List<T> object) {
      object.clear();
    }
  }

  private static final class EmptyResetter implements Resetter<Object> {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  }
}
