/*
 * Util.isEqual asks isEquivalentTo only when the Equivalent is its first argument.
 */
package app.cache.loader.data.model;

/**
 * An object that decides for itself which other objects count as equal to it.
 */
public interface Equivalent {
    boolean isEquivalentTo(Object other);
}
