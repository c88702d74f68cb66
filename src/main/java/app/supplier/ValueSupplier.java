/*
 * Single-method interface whose get returns a value typed only as Object.
 */
package app.supplier;

public interface ValueSupplier
{
    Object get();
}
