/*
 * Listener type for the text carousel; it declares no methods.
 */
package ai.moises.ui.common.textcarousel;

public interface TextCarouselListener {
}
