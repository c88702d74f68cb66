/*
 * Element that can look up a class by name and list its annotations.
 */
package descriptors;

import java.util.Collection;

public interface AnnotatedDeclaration extends Element {

    Annotated findClass(kotlin.reflect.jvm.internal.impl.name.c_2 name);

    Collection getAnnotations();
}
