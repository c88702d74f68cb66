package descriptors;

import java.util.ArrayList;

/** An element that can have type parameters. */
public interface TypeParameterized extends Element {

    /** List of type parameters. */
    ArrayList getTypeParameters();
}
