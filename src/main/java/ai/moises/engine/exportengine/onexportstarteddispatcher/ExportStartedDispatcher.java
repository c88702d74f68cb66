package ai.moises.engine.exportengine.onexportstarteddispatcher;

import dispatcher.Dispatcher;

/**
 * Abstract and adds no members to Dispatcher; it only provides a distinct type.
 */
public abstract class ExportStartedDispatcher extends Dispatcher {
}
