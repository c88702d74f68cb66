/*
 * Reacts to each playlist a flow emits by starting new work in the owner interactor's scope,
 * handing it the owner, the playlist and the producer. A null playlist instead sends an empty list
 * to the producer. The owner and producer are fixed at construction and shared by every emitted
 * value.
 */
package ai.moises.domain.interactor.getdemoplaylisttasksinteractor;

import ai.moises.domain.model.Playlist;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.D;
import kotlinx.coroutines.F_2;
import kotlinx.coroutines.channels.g;
import kotlinx.coroutines.channels.p_2;
import kotlinx.coroutines.flow.FlowCollector;

public final class DemoPlaylistCollector implements FlowCollector {
    public final GetDemoPlaylistTasksInteractorImpl owner;

    public final p_2 producer;

    public DemoPlaylistCollector(GetDemoPlaylistTasksInteractorImpl getDemoPlaylistTasksInteractorImpl, p_2 producer) {
        this.owner = getDemoPlaylistTasksInteractorImpl;
        this.producer = producer;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast assumes each emitted value is a Playlist or null; any other type throws
        // ClassCastException.
        Playlist playlist = (Playlist) obj;
        GetDemoPlaylistTasksInteractorImpl getDemoPlaylistTasksInteractorImpl = this.owner;
        // Runs against the owner's scope before the null check, so it happens for null playlists
        // too.
        D.i(getDemoPlaylistTasksInteractorImpl.scope.a);
        p_2 producer = this.producer;
        // Load the playlist's tasks, or send an empty list when there is no playlist.
        if (playlist != null) {
            // Passes the same producer into the started work, so the results for this playlist go
            // where the empty list would have gone.
            F_2.f(getDemoPlaylistTasksInteractorImpl.scope, null, null, new GetDemoPlaylistTasksInteractorImpl$invoke$2$2$1$1(getDemoPlaylistTasksInteractorImpl, playlist, producer, null), 3);
        } else {
            ((g) producer).d.n(EmptyList.INSTANCE);
        }
        // Always returns Unit and never the suspension marker, so emit does not suspend.
        return Unit.INSTANCE;
    }
}
