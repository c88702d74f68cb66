/*
 * Empty abstract Dispatcher subtype that adds no members of its own.
 */
package ai.moises.utils.onsharefilesdispatcher;

import dispatcher.Dispatcher;

public abstract class ShareFilesDispatcherBase extends Dispatcher {
}
