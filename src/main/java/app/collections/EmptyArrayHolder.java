/*
 * Shared instance whose items array is set to an empty array once, in the static initializer.
 */
package app.collections;

public final class EmptyArrayHolder {
    public static final EmptyArrayHolder EMPTY;
    public Object[] items;

    static {
        EmptyArrayHolder holder = new EmptyArrayHolder();
        holder.items = new Object[0];
        EMPTY = holder;
    }
}
