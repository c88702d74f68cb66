/*
 * Marker subtype of AnnotatedDeclaration that declares no members of its own.
 */
package descriptors;

public interface Lookup extends AnnotatedDeclaration {}
