/*
 * Marker interface that adds no members to Element; types use it as a tag.
 */
package descriptors;

public interface Annotated extends Element {}
