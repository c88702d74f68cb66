package ai.moises.domain.interactor.separationoptions

import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.userrepository.UserMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeparationOptionsInteractorImpl(
  val userRepository: UserMarker,
  val featureConfigRepository: FeatureConfigSource
) {

  companion object {
    /**
     * Sets the isAvailable flag of every tracks item to false.
     */
    fun List<SeparationOptionItem>.resetProFlags(): List<SeparationOptionItem> {
      return this.map { item ->
        when (item) {
          is SeparationOptionItem.SeparationTracksItem -> {
            // Only copies are changed; the input list keeps its flags.
            item.copy(isAvailable = false)
          }

          is SeparationOptionItem.SeparationHeaderItem -> {
            // Headers stay unchanged
            item.copy()
          }
        }
      }
    }
  }

  /**
   * Get separation options with user permissions applied based on user type.
   * Automatically filters out specialized separations if the feature flag disables them.
   *
   * @return Flow of separation options with the isAvailable flag set
   */
  suspend fun getSeparationOptionsList(): Flow<List<SeparationOptionItem>> {
    // The user flow is fetched once, when this method is called, not on each collect.
    val userFlow = userRepository.getCurrentUserAsFlow()
    // Cold flow: each collect starts a new collection of the user flow with a fresh collector.
    return object : Flow<List<SeparationOptionItem>> {
      override suspend fun collect(collector: FlowCollector<List<SeparationOptionItem>>) {
        userFlow.collect(
          SeparationOptionsMapCollector(
            upstream = collector,
            interactor = this@SeparationOptionsInteractorImpl
          )
        )
      }
    }
  }
}
