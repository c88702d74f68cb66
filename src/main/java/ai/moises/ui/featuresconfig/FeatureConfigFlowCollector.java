/*
 * Collects lists of FeatureConfig from a flow and builds two filtered lists for
 * FeaturesConfigViewModel. A config goes to the primary list when
 * AvailableFeatureConfig.getPrimaryKeys() contains its key, and to the secondary list when
 * getSecondaryKeys() contains it. Both lists keep emission order, so a key in both groups appears
 * twice and a key in neither is dropped. The primary list is passed to primaryConfigs.i before the
 * secondary list is built and passed to secondaryConfigs.i.
 */
package ai.moises.ui.featuresconfig;

import ai.moises.data.model.featureconfig.AvailableFeatureConfig;
import ai.moises.data.model.featureconfig.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FeatureConfigFlowCollector implements FlowCollector {
    public final FeaturesConfigViewModel viewModel;

    public FeatureConfigFlowCollector(FeaturesConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Splits the emitted configs into the two key groups known to AvailableFeatureConfig.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A non-List emission throws ClassCastException here, and a null one throws
        // NullPointerException when the loop starts.
        List<FeatureConfig> list = (List) obj;
        FeaturesConfigViewModel featuresConfigViewModel = this.viewModel;
        ArrayList arrayList = new ArrayList();
        for (FeatureConfig featureConfig : list) {
            if (AvailableFeatureConfig.getPrimaryKeys().contains(featureConfig.getKey())) {
                arrayList.add(featureConfig);
            }
        }
        featuresConfigViewModel.primaryConfigs.i(arrayList);
        ArrayList arrayList2 = new ArrayList();
        for (FeatureConfig featureConfig2 : list) {
            if (AvailableFeatureConfig.getSecondaryKeys().contains(featureConfig2.getKey())) {
                arrayList2.add(featureConfig2);
            }
        }
        featuresConfigViewModel.secondaryConfigs.i(arrayList2);
        return Unit.INSTANCE;
    }
}
