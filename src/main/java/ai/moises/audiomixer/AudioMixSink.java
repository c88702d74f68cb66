package ai.moises.audiomixer;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Mixes audio files into output files: mix starts the work, state reports where it stands and
 * events the progress.
 */
public interface AudioMixSink {
    StateFlow<MixerState> getState();

    SharedFlow<Float> getEvents();

    void mix(List<MixConfig> mixConfigs);
}
