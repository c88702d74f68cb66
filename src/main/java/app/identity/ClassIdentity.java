/*
 * Marker type whose instances all compare equal and hash alike.
 */
package app.identity;

public final class ClassIdentity
{
    public final String className = ClassIdentity.class.getName();

    // All instances are equal to each other
    @Override
    public final boolean equals(Object other)
    {
        return other instanceof ClassIdentity;
    }
    @Override
    public final int hashCode()
    {
        // Hashing the Class object gives every instance the same hash, consistent with equals.
        return ClassIdentity.class.hashCode();
    }
}
