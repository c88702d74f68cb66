/*
 * Function1 that hands a LongSparseArray keyed by note id to one of the loader's relation loaders
 * and returns Unit.INSTANCE.
 */
package ai.moises.data.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RelationCollector implements Function1 {
    public final int kind;
    public final TaskNoteRelationLoader dao;

    public RelationCollector(TaskNoteRelationLoader taskNoteRelationLoader, int i) {
        this.kind = i;
        this.dao = taskNoteRelationLoader;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        int kind = this.kind;
        androidx.collection.LongSparseArray map = (androidx.collection.LongSparseArray) obj;
        // Kind 0 loads attachments into the map, and any other kind loads videos.
        switch (kind) {
            case 0:
                this.dao.loadAttachments(map);
                break;
            default:
                this.dao.loadVideos(map);
                break;
        }
        return Unit.INSTANCE;
    }
}
