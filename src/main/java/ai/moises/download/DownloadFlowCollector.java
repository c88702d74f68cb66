/*
 * Wraps a MutableStateFlow and, when collected, passes its values through one of three collector
 * wrappers chosen by a fixed variant. Variant 0 uses TaskDownloadFlowCollector, 1 uses
 * PlayableTaskIdCollector, and any other value uses BeatChordsOperationCollector. The wrapped flow
 * is only read here, never written.
 */
package ai.moises.download;

import ai.moises.player.playercontrol.PlayableTaskIdCollector;
import ai.moises.ui.songchordssettings.BeatChordsOperationCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Collects the upstream flow through the collector selected by {@code variant}. */
public final class DownloadFlowCollector implements Flow {
    public final int variant;
    /**
     * Typed as MutableStateFlow, so only that kind of flow can be passed to the constructor.
     */
    public final MutableStateFlow upstream;

    public DownloadFlowCollector(MutableStateFlow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each collect call builds a new wrapper around the given downstream collector.
        switch (this.variant) {
            case 0:
                Object downloadResult = this.upstream.collect(new TaskDownloadFlowCollector(collector), continuation);
                // Returning the suspension marker unchanged lets the caller suspend; otherwise
                // collection finished and Unit is returned.
                return downloadResult == CoroutineSingletons.COROUTINE_SUSPENDED ? downloadResult : Unit.INSTANCE;
            case 1:
                Object playableResult = this.upstream.collect(new PlayableTaskIdCollector(collector), continuation);
                return playableResult == CoroutineSingletons.COROUTINE_SUSPENDED ? playableResult : Unit.INSTANCE;
            // Every variant other than 0 and 1, for example 2 or -1, takes this branch.
            default:
                Object chordsResult = this.upstream.collect(new BeatChordsOperationCollector(collector), continuation);
                return chordsResult == CoroutineSingletons.COROUTINE_SUSPENDED ? chordsResult : Unit.INSTANCE;
        }
    }
}
