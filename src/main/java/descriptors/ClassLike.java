/*
 * Marker subtype of AnnotatedNamed; it inherits class lookup and annotations and adds nothing.
 */
package descriptors;

public interface ClassLike extends AnnotatedNamed {}
