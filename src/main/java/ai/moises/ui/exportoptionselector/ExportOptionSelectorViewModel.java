/*
 * Works out once, at construction, which export options apply to the optional ExportRequest, and
 * publishes the result as an ExportOptionSelectorUiState through uiState.
 */
package ai.moises.ui.exportoptionselector;

import ai.moises.audiomixer.MixRequests;
import ai.moises.data.model.ExportRequest;
import ai.moises.domain.model.PlayableTask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class ExportOptionSelectorViewModel extends ViewModel {
    public final ExportRequest exportRequest;
    public final MutableLiveData<ExportOptionSelectorUiState> uiState;

    public ExportOptionSelectorViewModel(ExportRequest exportRequest) {
        boolean isIndividualEnabled;
        boolean isMixedEnabled;
        boolean isExportRecordingEnabled;
        MixRequests mixRequests;
        MixRequests mixRequests2;
        List list;
        List list2;
        PlayableTask playableTask;
        this.exportRequest = exportRequest;
        // The default enables individual and mixed but not recording. It is replaced before the
        // constructor returns, so observers only ever see the computed state.
        ExportOptionSelectorUiState exportOptionSelectorUiState = new ExportOptionSelectorUiState(true, true, false);
        this.uiState = new MutableLiveData<>(exportOptionSelectorUiState);
        // A null request, null mix requests, or a null or empty individual list each disable the
        // individual option.
        if (exportRequest != null && (mixRequests2 = exportRequest.getAudioMixRequests()) != null && (list2 = mixRequests2.getIndividualMixRequests()) != null && !list2.isEmpty()) {
            isIndividualEnabled = true;
        } else {
            isIndividualEnabled = false;
        }
        if (exportRequest != null && (mixRequests = exportRequest.getAudioMixRequests()) != null && (list = mixRequests.getMixedMixRequests()) != null && !list.isEmpty()) {
            isMixedEnabled = true;
        } else {
            isMixedEnabled = false;
        }
        // For example, a request with two individual mixes, an empty mixed list and a task whose
        // isRecord is false yields (true, false, false).
        if (exportRequest != null && (playableTask = exportRequest.getPlayableTask()) != null && playableTask.isRecord()) {
            isExportRecordingEnabled = true;
        } else {
            isExportRecordingEnabled = false;
        }
        this.uiState.setValue(new ExportOptionSelectorUiState(isIndividualEnabled, isMixedEnabled, isExportRecordingEnabled));
    }
}
