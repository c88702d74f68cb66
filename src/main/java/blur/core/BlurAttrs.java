/*
 * Holds a one-element array of attribute resource ids for styled attribute lookup.
 */
package blur.core;

public abstract class BlurAttrs {

    public static final int[] attrs = {2130968752};
}
