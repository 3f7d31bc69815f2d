/*
 * Holds two or three Class objects as one composite key whose equality and hash use all three
 * fields, with a missing third kept as null.
 */
package app.cache.util;

/**
 * Used as a key type for multiple types.
 */
public class MultiClassKey {
  public Class<?> first;
  public Class<?> second;
  public Class<?> third;

  public MultiClassKey(Class<?> first, Class<?> second) {
    this.first = first;
    this.second = second;
    this.third = null;
  }

  public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Leaves every field null, and equals and hashCode call methods on first and second, so both
   * must be set before the key is compared or hashed.
   */
  public MultiClassKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires an exact class match, so an instance of a subclass never equals a MultiClassKey.
    if (o == null || MultiClassKey.class != o.getClass()) return false;

    MultiClassKey that = (MultiClassKey) o;
    if (!first.equals(that.first)) return false;
    if (!second.equals(that.second)) return false;

      return Util.objectsEqual(third, that.third);
  }

  @Override
  public int hashCode() {
    int result = first.hashCode();
    result = 31 * result + second.hashCode();
    result = 31 * result + (third != null ? third.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" +
        "first=" + first +
        ", second=" + second +
        '}';
  }
}
