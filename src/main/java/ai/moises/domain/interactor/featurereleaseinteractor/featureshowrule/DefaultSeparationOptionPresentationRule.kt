/*
 * Decides whether the separation-option feature may be shown. canShowFeature waits until the
 * current-user flow emits a non-null user. It then returns whether a valid default separation is
 * set.
 */
package ai.moises.domain.interactor.featurereleaseinteractor.featureshowrule

import ai.moises.R
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.extension.collectUntil
import ai.moises.ui.MainApplication

class DefaultSeparationOptionPresentationRule(
    context: MainApplication,
    private val defaultSeparationOptionInteractor: DefaultSeparationOption,
    private val userRepository: UserMarker
) {
    /**
     * The interactor applies this rule only when this name equals a release's featureName.
     */
    val featureName: String = context.getString(R.string.feature_name_badge_separation_option)

    suspend fun canShowFeature(): Boolean {
        var canShowFeature = false

        // Waits until a user is available, then reads the default separation state
        userRepository.getCurrentUserAsFlow().collectUntil(
            predicate = { it != null },
            block = {
                if (it != null) {
                    // This reads the current value once, when a user first appears, and does not
                    // follow later changes.
                    canShowFeature = defaultSeparationOptionInteractor.hasValidDefaultSeparation.value
                }
            }
        )

        return canShowFeature
    }

}
