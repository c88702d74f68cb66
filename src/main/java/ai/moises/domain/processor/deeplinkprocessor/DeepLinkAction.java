/*
 * Base class with no fields or methods.
 */
package ai.moises.domain.processor.deeplinkprocessor;

public abstract class DeepLinkAction {
}
