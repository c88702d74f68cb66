package ai.moises.engine.exportengine.onexportstarteddispatcher;

import dispatcher.Dispatcher;
import java.util.UUID;

/**
 * A Dispatcher callback that is told when an export session starts.
 */
public abstract class ExportStartedDispatcher extends Dispatcher {
    public abstract void onExportStarted(UUID exportSessionId);
}
