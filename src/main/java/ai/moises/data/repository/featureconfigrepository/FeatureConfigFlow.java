package ai.moises.data.repository.featureconfigrepository;

import ai.moises.domain.interactor.getmixerconfiginteractor.LoopSectionListCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Flow that collects its source through one of two collectors, chosen by {@code x}.
 */
public final class FeatureConfigFlow implements Flow {

    public final int x;

    public final SharedFlow source;

    /**
     * The field is typed SharedFlow, but both branches cast it to MutableStateFlow, so any other SharedFlow fails in
     * collect.
     */
    public FeatureConfigFlow(SharedFlow source, int value) {
        this.x = value;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector target, Continuation continuation) {
        switch (x) {
            case 0: {
                Object result = ((MutableStateFlow) source).collect(new FeatureConfigValuesCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Every x other than 0 uses the loop section collector.
            default: {
                Object result = ((MutableStateFlow) source).collect(new LoopSectionListCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
