package app;

/**
 * Marks a type that sits at one end of a data exchange.
 */
public interface Endpoint {
}
