/*
 * Wraps a source flow so that each collection goes through one of three collectors chosen by x.
 * Each collector is built from the downstream, the owner and a string key stored in predicate.
 * owner and predicate are held untyped, and each branch casts them to the types its collector
 * needs.
 */
package ai.moises.data.repository.mixerrepository;

import ai.moises.data.model.Task;
import ai.moises.domain.model.PlayableTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects its source through a collector built from an owner and an
 * extra argument; {@code x} selects which collector is used.
 */
public final class MixerQueryFlow implements Flow {

    public final int x;
    public final Flow source;
    public final Object owner;
    /**
     * Every branch casts this to String, so it must be a string or null for any x.
     */
    public final Object predicate;

    public MixerQueryFlow(Flow source, Object owner, Object predicate, int x) {
        this.x = x;
        this.source = source;
        this.owner = owner;
        this.predicate = predicate;
    }

    @Override
    public final Object collect(FlowCollector downstream, Continuation continuation) {
        switch (this.x) {
            case 0: {
                // With x of 0 the owner must be a MixerRepositoryImpl, with 1 a LyricsStateStore,
                // and otherwise a PlaylistsProviderImpl; a mismatch surfaces as ClassCastException
                // only when collect runs.
                Object result = this.source.collect(new DefaultTrackBalanceCollector(downstream, (MixerRepositoryImpl) this.owner, (String) this.predicate), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = this.source.collect(new ai.moises.data.service.local.songsettings.LyricsStateFlowCollector(downstream, (ai.moises.data.service.local.songsettings.LyricsStateStore) this.owner, (String) this.predicate), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                Object result = this.source.collect(new ai.moises.domain.playlistsprovider.PlaylistsMapNotNullCollector(downstream, (ai.moises.domain.playlistsprovider.PlaylistsProviderImpl) this.owner, (String) this.predicate), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
