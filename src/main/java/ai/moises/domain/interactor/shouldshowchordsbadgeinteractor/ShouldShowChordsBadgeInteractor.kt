/*
 * Builds a flow that says whether the chords badge should show. It first reads the mobile
 * capo-mode feature config on the given dispatcher, with its default as the fallback. If that
 * config is off, the flow just emits false. Otherwise it combines the chords opened flag with the
 * public auth state. A signed-out state shows the badge while chords are unopened. Any other state
 * records chords as opened and hides the badge.
 */
package ai.moises.domain.interactor.shouldshowchordsbadgeinteractor

import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.sharedpreferences.datastore.ChordsSettingsDataStore
import authstate.SignedOutStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

internal class ShouldShowChordsBadgeInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val featureConfigRepository: FeatureConfigSource,
    private val chordsSettingsDataStore: ChordsSettingsDataStore,
    private val authManager: AuthManagerImpl,
) {
    /**
     * The dispatcher covers only the config read and the building of the flow. The combine lambda
     * runs in whatever context collects the result.
     */
    suspend operator fun invoke(): Flow<Boolean> = withContext(dispatcher) {
        val capoModeMobileValue =
            (featureConfigRepository as FeatureConfigRepositoryImpl).getFeatureConfig(
                AppFeatureConfig.CapoModeOnMobile.key,
                AppFeatureConfig.CapoModeOnMobile.value,
            ) as Boolean

        // The result is cast straight to Boolean, so the config must hold a Boolean here.
        if (!capoModeMobileValue) return@withContext flowOf(false)

        val chordOpenedFlow = chordsSettingsDataStore.wasOpened()
        val publicAuthStateFlow = authManager.publicAuthState

        combine(chordOpenedFlow, publicAuthStateFlow) { isChordsOpened, query ->
            when (query) {
                is SignedOutStatus -> !isChordsOpened
                else -> {
                    // This runs on every combined emission that is not signed out, not only the
                    // first one.
                    chordsSettingsDataStore.markOpened()
                    false
                }
            }
        }
    }
}
