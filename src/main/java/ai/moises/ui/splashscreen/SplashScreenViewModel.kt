/*
 * Drives the splash screen's session state. Migrations run once when the ViewModel is built.
 * Callers then start a timer, an initial data load, or both. Each path that finishes moves the
 * shared LiveData from ActiveSession to PausedSession, or to DataFailed on an error. Both paths
 * write the same field, so whichever finishes later overwrites the earlier value. Both rethrow
 * coroutine cancellation, so clearing the ViewModel never becomes a failure state.
 */
package ai.moises.ui.splashscreen

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.SessionState
import ai.moises.data.migration.MigrationRunner
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.featurereleaseinteractor.FeatureReleaseInteractor
import ai.moises.domain.interactor.featurereleaseinteractor.FeatureReleaseInteractorImpl
import ai.moises.domain.interactor.refreshfeaturesconfigsinteractor.RefreshAvailableFeatureConfigsInteractor
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.extension.logFailure
import ai.moises.utils.InstallTimeChecker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashScreenViewModel(
    private val userRepository: UserMarker,
    private val featureReleaseInteractor: FeatureReleaseInteractor,
    deviceAppInstallHelper: InstallTimeChecker,
    migrationManager: MigrationRunner,
    internal val userSharedPreferences: UserStore,
    private val refreshAvailableFeatureConfigsInteractor: RefreshAvailableFeatureConfigsInteractor
) : ViewModel() {

    internal val mutableState = MutableLiveData<SessionState>(ActiveSession.instance)
    val state: LiveData<SessionState> = mutableState

    val isFirstInstall = deviceAppInstallHelper.isUpdatedSinceInstall(null)

    init {
        runMigrations(migrationManager)
    }

    private fun runMigrations(migrationManager: MigrationRunner) {
        // Migration errors are only logged, so construction still succeeds and the splash flow
        // goes on.
        runCatching {
            migrationManager.runMigrations()
        }.logFailure()
    }

    private suspend fun fetchUserData() {
        // A missing interactor or token ends here silently and skips the feature and user refresh,
        // yet fetchInitialData still reports PausedSession.
        val userTokenInteractor = UserTokenInteractorImpl.instance ?: return
        // A freshly refreshed token wins, and null falls back to the stored current token.
        val token = (userTokenInteractor.refreshCurrentUserToken()
            ?: userTokenInteractor.getCurrentUserToken())
            ?: return

        // Feature releases load before the user refresh. The user cast throws ClassCastException
        // for any other UserMarker type, which shows up as DataFailed.
        fetchFeatureReleases()
        (userRepository as UserRepositoryImpl).refreshUser(true)
    }

    private suspend fun fetchFeatureReleases() {
        // Any failure here, including a failed cast, is dropped without logging.
        runCatching {
            (featureReleaseInteractor as FeatureReleaseInteractorImpl).fetchAndSetFeatureReleasesToPresent()
        }
    }

    fun startCoroutineTimer(delayMillis: Long) {
        viewModelScope.launch {
            try {
                delay(delayMillis)
                mutableState.value = PausedSession.instance
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableState.value = DataFailed(e)
            }
        }
    }

    fun fetchInitialData() {
        viewModelScope.launch {
            try {
                // coroutineScope makes a failure in either async cancel its sibling and rethrow
                // here, so one error yields DataFailed.
                coroutineScope {
                    listOf(async {
                        refreshAvailableFeatureConfigsInteractor.invoke()
                    },
                        async {
                            fetchUserData()
                        }).awaitAll()
                }
                // Reached only after both loads finish: a 300 ms config load and an 800 ms user
                // load give PausedSession at about 800 ms.
                mutableState.value = PausedSession.instance
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AnalyticsUtils.logException("getInstance(...)", e)
                mutableState.value = DataFailed(e)
            }
        }
    }
}
