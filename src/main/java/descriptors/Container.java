/*
 * Marker joining AnnotatedDeclaration and Element without adding any members.
 */
package descriptors;

public interface Container extends AnnotatedDeclaration, Element {}
