/*
 * Collects the default separation option combined with feature availability and reports the type,
 * or null when unavailable, to onDefaultSeparationTypeChanged.
 */
package ai.moises.ui.uploadtrack

import ai.moises.data.repository.chordnotationrepository.ChordNotationFlow
import kotlinx.coroutines.flow.combine

internal suspend fun UploadTrackViewModel.setupSelectedDefaultSeparationOptionObserver() {
    defaultSeparationOptionInteractor.run {
      // Fallback when the interactor returns no flow, so combining still proceeds.
      val selectedTypeFlow = getDefaultSeparationOptionAsFlow()
        ?: ChordNotationFlow(null, 7)
      val availabilityFlow = defaultSeparationFeatureAvailable

      selectedTypeFlow.combine(
        availabilityFlow
      ) { type, available ->
        selectedSeparationTypeOrNull(type, available)
      }
        .collect { type ->
          onDefaultSeparationTypeChanged(type)
        }
    }
  }
