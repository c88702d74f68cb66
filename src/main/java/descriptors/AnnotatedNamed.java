/*
 * Marker combining AnnotatedDeclaration with Element; it declares no members of its own.
 */
package descriptors;

public interface AnnotatedNamed extends AnnotatedDeclaration, Element {}
