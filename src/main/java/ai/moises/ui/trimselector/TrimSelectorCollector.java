/*
 * One collector class serves several flows of the trim selector view model. The type value chosen
 * at construction decides how each emitted value is cast and which mutable field of the view model
 * receives it. Types 0 to 3 take a Boolean, a TimeRegion, a Boolean and a Number. Every other type
 * is treated as a DownloadState.
 */
package ai.moises.ui.trimselector;

import ai.moises.data.DownloadState;
import ai.moises.data.model.TimeRegion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TrimSelectorCollector implements FlowCollector {
    /**
     * This selects the branch in emit. Values outside 0 to 3 fall to the DownloadState branch.
     */
    public final int type;
    public final TrimSelectorViewModel viewModel;

    public TrimSelectorCollector(TrimSelectorViewModel trimSelectorViewModel, int type) {
        this.type = type;
        this.viewModel = trimSelectorViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                this.viewModel.mutableTimeRegion.i(bool);
                return Unit.INSTANCE;
            case 1:
                TimeRegion timeRegion = (TimeRegion) obj;
                TrimSelectorViewModel trimSelectorViewModel = this.viewModel;
                trimSelectorViewModel.getClass();
                // Only the first region with a positive duration becomes the selected region.
                // Clearing isFirstRegionPending stops later regions from replacing it. For
                // example, durations 0 then 1200 then 3000 select only the 1200 region.
                if (timeRegion.getDuration() > 0 && trimSelectorViewModel.isFirstRegionPending) {
                    trimSelectorViewModel.isFirstRegionPending = false;
                    trimSelectorViewModel.mutableSelectedRegion.i(timeRegion);
                }
                return Unit.INSTANCE;
            case 2:
                Boolean bool2 = (Boolean) obj;
                this.viewModel.mutableIsPlaying.i(bool2);
                return Unit.INSTANCE;
            case 3:
                // This accepts any Number and widens it to long, so an Integer progress of 42 is
                // stored as 42L.
                this.viewModel.mutableProgress.i(new Long(((Number) obj).longValue()));
                return Unit.INSTANCE;
            default:
                DownloadState downloadState = (DownloadState) obj;
                this.viewModel.mutableUpgradability.i(downloadState);
                return Unit.INSTANCE;
        }
    }
}
