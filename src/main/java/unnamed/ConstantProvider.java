/*
 * Hands out a single ValueHolder, created once when the class initializes, on every request.
 */
package unnamed;

final class ConstantProvider implements ValueHolderProvider {

    private static final ValueHolder INSTANCE = ValueHolder.defaultInstance();

    @Override
    public final ValueHolder getInstance() {
        return INSTANCE;
    }
}
