/*
 * Handles the step after an export by handing the exported file paths to the shared
 * OnShareFilesDispatcher instance.
 */
package ai.moises.engine.exportengine.exportaction;

import java.util.Arrays;

import ai.moises.utils.onsharefilesdispatcher.OnShareFilesDispatcher;
import kotlin.Unit;

public final class ShareFilesAction extends BaseExportAction {
    @Override
    public final Object performPostExportAction(String[] paths, kotlin.coroutines.Continuation continuation) {
        OnShareFilesDispatcher onShareFilesDispatcherInstance = OnShareFilesDispatcher.instance;
        // The dispatcher gets a copy of the array, so later writes to paths do not reach it; a
        // null paths array throws here.
        onShareFilesDispatcherInstance.onShareFiles(Arrays.copyOf(paths, paths.length));
        // The continuation is never used and Unit is returned at once, so the call does not
        // suspend.
        return Unit.INSTANCE;
    }
}
