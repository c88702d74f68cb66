/*
 * Abstract Dispatcher subtype that takes on OnKeyDownListener and leaves onKeyDown to subclasses.
 */
package ai.moises.utils.onkeydowndispatcher;

public abstract class OnKeyDownDispatcherBase extends dispatcher.Dispatcher implements OnKeyDownListener {
}
