package ai.moises.ui

import ai.moises.domain.interactor.getcurrentsongkeyinteractor.GetCurrentSongKeyInteractorImpl
import ai.moises.domain.interactor.getupgradeseparationenabledinteractor.GetUpgradeSeparationEnabledInteractorImpl
import ai.moises.domain.interactor.starttaskadaptifneededinteractor.StartTaskAdaptIfNeededInteractorImpl
import ai.moises.domain.processor.playabletaskprocessor.ApplyChangeSeparateOperationProcessor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Holds the SwitchingProvider passed in (provider index 120); the final field never changes
 * afterwards. Its companion is the singleton graph's static side: each helper builds from the
 * ComponentFactory it is given, or from none.
 */
class AppComponent(@JvmField val switchingProvider: SwitchingProvider) {
    companion object {
        /** A new scope on Dispatchers.IO with a SupervisorJob on every call. */
        @JvmStatic
        fun newCoroutineScope(): CoroutineScope = ComponentFactory.ioCoroutineScope()

        /** The application-wide scope is built the same way, anew on each call. */
        @JvmStatic
        fun applicationScope(): CoroutineScope = ComponentFactory.ioCoroutineScope()

        @JvmStatic
        fun dispatcherProvider(component: ComponentFactory): CoroutineDispatcher = Dispatchers.IO

        @JvmStatic
        fun getCurrentSongKeyInteractor(): GetCurrentSongKeyInteractorImpl = ComponentFactory.getCurrentSongKeyInteractor()

        @JvmStatic
        fun startTaskAdaptIfNeededInteractor(component: ComponentFactory): StartTaskAdaptIfNeededInteractorImpl =
            ComponentFactory.startTaskAdaptIfNeededInteractor(component)

        @JvmStatic
        internal fun getUpgradeSeparationEnabledInteractor(component: ComponentFactory): GetUpgradeSeparationEnabledInteractorImpl =
            ComponentFactory.getUpgradeSeparationEnabledInteractor(component)

        @JvmStatic
        fun playableTaskProcessor(component: ComponentFactory): ApplyChangeSeparateOperationProcessor =
            component.playableTaskProcessor()
    }
}
