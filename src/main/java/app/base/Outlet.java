package app.base;

/**
 * A place data of type R leaves through.
 *
 * @param <R> the type handed out
 */
public interface Outlet<R> {
}
