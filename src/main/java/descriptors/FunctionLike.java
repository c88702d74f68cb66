/*
 * Combines AnnotatedNamed with TypeParameterized, so implementers also supply type parameters.
 */
package descriptors;

public interface FunctionLike extends AnnotatedNamed, TypeParameterized {}
