/*
 * Pushes values from several flows into MetronomeSpeedControlsViewModel state, with one class
 * serving every flow: collectorType picks how emit casts and stores the value. Each branch casts
 * to a fixed type, so the type code must match the flow it is attached to, or emit throws
 * ClassCastException. Every branch returns Unit.INSTANCE, so emission never suspends.
 */
package ai.moises.ui.metronomespeedcontrols;

import app.paywall.model.TrackState;

import ai.moises.data.DownloadState;
import ai.moises.data.model.MetronomeSignature;
import ai.moises.data.model.MetronomeStatus;
import ai.moises.data.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class MetronomeStateCollector implements FlowCollector {
    public final int collectorType;
    public final MetronomeSpeedControlsViewModel viewModel;

    public MetronomeStateCollector(MetronomeSpeedControlsViewModel metronomeSpeedControlsViewModel, int i) {
        this.collectorType = i;
        this.viewModel = metronomeSpeedControlsViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.collectorType) {
            case 0:
                MetronomeSignature metronomeSignature = (MetronomeSignature) value;
                MetronomeSpeedControlsViewModel metronomeSpeedControlsViewModel = this.viewModel;
                // The signature is posted on every emission, before the first-signature check.
                metronomeSpeedControlsViewModel.signatureState.i(metronomeSignature);
                // Remembers the first signature received.
                if (metronomeSpeedControlsViewModel.initialSignature == null) {
                    metronomeSpeedControlsViewModel.initialSignature = metronomeSignature;
                }
                return Unit.INSTANCE;
            case 1:
                TrackState trackState = (TrackState) value;
                MetronomeSpeedControlsViewModel metronomeSpeedControlsViewModel2 = this.viewModel;
                // Only one track state is posted each time shouldPostTrackState is raised.
                // Emissions that arrive while it is false are dropped.
                if (metronomeSpeedControlsViewModel2.shouldPostTrackState) {
                    metronomeSpeedControlsViewModel2.trackState.i(trackState);
                    metronomeSpeedControlsViewModel2.shouldPostTrackState = false;
                }
                return Unit.INSTANCE;
            case 2:
                this.viewModel.metronomeStatus.l((MetronomeStatus) value);
                return Unit.INSTANCE;
            case 3:
                // Reading through Number accepts any boxed numeric type; for example, a Double
                // 1.25 becomes 1.25f before onSpeedChanged.
                this.viewModel.onSpeedChanged(((Number) value).floatValue());
                return Unit.INSTANCE;
            case 4:
                ((Boolean) value).booleanValue();
                this.viewModel.isActive.i((Boolean) value);
                return Unit.INSTANCE;
            case 5:
                DownloadState downloadState = (DownloadState) value;
                this.viewModel.downloadState.i(downloadState);
                return Unit.INSTANCE;
            default:
                User user = (User) value;
                this.viewModel.getClass();
                return Unit.INSTANCE;
        }
    }
}
