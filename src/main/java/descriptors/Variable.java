/*
 * Marker subtype of Lookup; it inherits findClass and getAnnotations and adds nothing.
 */
package descriptors;

public interface Variable extends Lookup {}
