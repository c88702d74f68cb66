package ai.moises.data.repository.featureconfigrepository;

import ai.moises.domain.interactor.getmixerconfiginteractor.LoopSectionListCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.F0_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.V0_2;

/**
 * Flow that collects its source through one of two collectors, chosen by {@code x}.
 */
public final class FeatureConfigFlow implements Flow {

    public final int x;

    public final F0_2 source;

    /**
     * The field is typed F0_2, but both branches cast it to V0_2, so any other F0_2 fails in
     * collect.
     */
    public FeatureConfigFlow(F0_2 source, int value) {
        this.x = value;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector target, Continuation continuation) {
        switch (x) {
            case 0: {
                Object result = ((V0_2) source).collect(new FeatureConfigValuesCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Every x other than 0 uses the loop section collector.
            default: {
                Object result = ((V0_2) source).collect(new LoopSectionListCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
