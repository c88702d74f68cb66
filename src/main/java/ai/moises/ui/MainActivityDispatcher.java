/*
 * Extends SlowerProcessingDispatcherBase through its no-argument constructor and keeps a final
 * MainActivity reference; it adds no methods.
 */
package ai.moises.ui;

import ai.moises.utils.slowerprocessingdispatcher.SlowerProcessingDispatcherBase;

public final class MainActivityDispatcher extends SlowerProcessingDispatcherBase {
    public final MainActivity activity;

    public MainActivityDispatcher(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }
}
