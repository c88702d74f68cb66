/*
 * Adapts values from an upstream flow and forwards them to one downstream collector, with the
 * integer x fixed at construction choosing how each value is handled. Most variants cast the value
 * to an expected type and forward it unchanged. Two drop null values, one converts numbers to
 * Integer, and one replaces every value with a constant state. Every unlisted x treats the value
 * as a flow whose items are all re-emitted. Each branch returns the coroutine suspension marker
 * when the downstream suspends and Unit otherwise, which is how emit reports completion to its
 * caller.
 */
package ai.moises.data.repository.chordlevelrepository;

import ai.moises.data.DownloadState;
import ai.moises.data.model.LyricsResult;
import ai.moises.data.model.MetronomeStatus;
import ai.moises.domain.lyricsprovider.LyricsState;
import ai.moises.domain.lyricsprovider.Success;
import ai.moises.domain.lyricsprovider.TrimmedLyricsPack;
import ai.moises.domain.model.ChordLevel;
import ai.moises.domain.sectionprovider.SectionLoadingState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Collector that maps or filters each value before passing it on to the
 * downstream collector; {@code x} selects which variant is applied.
 */
public final class ChordLevelCollector implements FlowCollector {

    /**
     * Variant selector: only 0, 1, 2, 3, 6, 7, 8, 10 and 12 have their own branch, so 4, 5, 9, 11
     * and any other value reach the emitAll branch.
     */
    public final int x;

    public final FlowCollector downstream;

    public ChordLevelCollector(FlowCollector downstream, int x) {
        this.x = x;
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.x) {
            case 0: {
                // A null level is dropped: nothing reaches the downstream, and returning Unit lets
                // the upstream carry on with its next value.
                ChordLevel level = (ChordLevel) value;
                if (level == null) {
                    return Unit.INSTANCE;
                } else {
                    FlowCollector collector = this.downstream;
                    Object result = collector.emit(level, continuation);
                    // The suspension marker must be returned as is so the caller suspends until
                    // the downstream resumes it; any other result collapses to Unit.
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                }
            }
            case 1: {
                // Any Number is narrowed through intValue, so a Long 5 arrives as Integer 5 and a
                // Double 2.9 as Integer 2.
                Integer number = Integer.valueOf(((Number) value).intValue());
                Object result = this.downstream.emit(number, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                // The incoming flag only triggers the emission of the constant state.
                SectionLoadingState state = SectionLoadingState.INSTANCE;
                Object result = this.downstream.emit(state, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                // This and the later cast-and-forward branches change no value; a value of another
                // type fails at the cast with ClassCastException.
                List list = (List) value;
                Object result = this.downstream.emit(list, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                DownloadState downloadState = (DownloadState) value;
                Object result = this.downstream.emit(downloadState, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 7: {
                Boolean flag = (Boolean) value;
                Object result = this.downstream.emit(flag, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 8: {
                MetronomeStatus status = (MetronomeStatus) value;
                Object result;
                // As in the level branch, a null status is filtered out instead of being
                // forwarded.
                if (status == null) {
                    result = Unit.INSTANCE;
                } else {
                    result = this.downstream.emit(status, continuation);
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                }
                return result;
            }
            case 10: {
                LyricsState lyricsState = (LyricsState) value;
                Object result = this.downstream.emit(lyricsState, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 12: {
                com.apollographql.apollo3.api.ApolloResponse response = (com.apollographql.apollo3.api.ApolloResponse) value;
                Object result = this.downstream.emit(response, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                // emitAll collects the whole inner flow before this emit returns, so the upstream
                // waits until every inner item has been delivered.
                Flow flow = (Flow) value;
                // Any other x expects the value itself to be a Flow and passes it, with the
                // downstream, to emitAll.
                Object result = FlowKt.emitAll(this.downstream, flow, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
