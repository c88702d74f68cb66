/*
 * Turns each user value from the interactor's user flow into a list of separation options with
 * availability flags and emits it downstream. A feature flag from the interactor's config
 * repository decides whether specialized separations stay in the list. The user's tier then sets
 * availability. For users with an active subscription who are not Pro, a track is available only
 * if its type is in `restrictSeparations`.
 */
package ai.moises.domain.interactor.separationoptions

import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.SeparationOptions
import ai.moises.data.model.User
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.domain.interactor.separationoptions.SeparationOptionsInteractorImpl.Companion.resetProFlags
import ai.moises.extension.sortHiFiItems
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom FlowCollector that builds the separation options list based on user permissions.
 */
class SeparationOptionsMapCollector(
  private val upstream: FlowCollector<List<SeparationOptionItem>>,
  private val interactor: SeparationOptionsInteractorImpl
) : FlowCollector<User?> {
  
  override suspend fun emit(value: User?) {
    // A null user produces an empty list, which is still emitted downstream.
    val result = if (value == null) {
      emptyList()
    } else {
      val specializedModelsConfig = AppFeatureConfig.SpecializedModelsOnMobile
      // The config value is cast to Boolean, so this key must return a Boolean.
      val isSpecializedMobileEnabled =
        interactor.featureConfigRepository.getFeatureConfig(
          specializedModelsConfig.key,
          specializedModelsConfig.defaultValue
        ) as Boolean

      // if is specialized feature flag enable show all, otherwise hide specialized separations
      val separationOptions =
        if (isSpecializedMobileEnabled) {
          SeparationOptions.initialList
        } else {
          // With the flag off, only track items survive the type filter, so header items are
          // dropped here along with every specialized track type.
          SeparationOptions.initialList
            .filterIsInstance<SeparationOptionItem.SeparationTracksItem>()
            // be sure to add here all specialized separations
            .filterNot { separation ->
              SeparationOptions.ProUser.specializedSeparations.contains(separation.taskSeparationType)
            }
        }

      (if (value.isPro) {
        // Pro user
        separationOptions.resetProFlags().sortHiFiItems()
      } else if (value.subscriptionActive == true) {
        // Subscription active but not Pro - check restricted separations
        separationOptions.resetProFlags().map { option ->
          when (option) {
            is SeparationOptionItem.SeparationTracksItem -> option.copy(
              isAvailable = SeparationOptions.ProUser.restrictSeparations.contains(
                option.taskSeparationType
              )
            )
            is SeparationOptionItem.SeparationHeaderItem -> option.copy()
          }
        }
      } else {
        // Free user
        val allowedSet = mutableSetOf<Any?>().apply {
          // Free users may use a track whose type is in either set. For example, a type found only
          // in `restrictSeparations` is still marked available.
          addAll(SeparationOptions.FreeUserBlock.newAPI)
          addAll(SeparationOptions.ProUser.restrictSeparations)
        }
        separationOptions.map { option ->
          when (option) {
            is SeparationOptionItem.SeparationTracksItem -> option.copy(
              isAvailable = allowedSet.contains(option.taskSeparationType)
            )
            is SeparationOptionItem.SeparationHeaderItem -> option.copy()
          }
        }
      }) ?: emptyList()
    }
    // One list is emitted for each user value received, including the empty list for null.
    upstream.emit(result)
  }
}
