/*
 * Base type for text carousel entries; each subclass supplies an integer id through getItemId.
 */
package ai.moises.ui.common.textcarousel;

public abstract class TextCarouselItem {
    public abstract int getItemId();
}
