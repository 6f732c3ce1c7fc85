/*
 * Interface pairing a one-argument apply with a no-argument get, both untyped.
 */
package unnamed;

public interface Resolver {
    Object apply(Object obj);

    Object get();
}
