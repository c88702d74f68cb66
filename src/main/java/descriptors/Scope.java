/*
 * Marker joining AnnotatedDeclaration and Element and adding no members.
 */
package descriptors;

public interface Scope extends AnnotatedDeclaration, Element {}
