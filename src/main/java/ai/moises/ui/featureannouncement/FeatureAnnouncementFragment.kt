/*
 * Shows a feature announcement in a Compose dialog and turns its button press into a deep link and
 * an analytics event. The announcement comes from the fragment arguments and reaches the view
 * model through the injected component. Pressing the button writes the announcement's action into
 * the UI state's deepLink. A LaunchedEffect watches that field, sends a non-empty link to
 * OnDeepLinkDispatcher and then dismisses the dialog, so the link runs only after the state
 * update.
 */
package ai.moises.ui.featureannouncement

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.FeatureAnnouncementEvent
import ai.moises.analytics.FeatureAnnouncementViewedEvent
import ai.moises.data.model.FeatureAnnouncement
import ai.moises.extension.createComposeView
import ai.moises.extension.isLandscapeTablet
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.FeatureAnnouncementComponent
import ai.moises.ui.common.paywalldialog.ViewModelFactory
import ai.moises.utils.onfeatureannouncementdeeplinkdispatcher.DeepLinkSource
import ai.moises.utils.onfeatureannouncementdeeplinkdispatcher.OnDeepLinkDispatcher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.update

@AndroidEntryPoint
internal class FeatureAnnouncementFragment : FeatureAnnouncementDialogFragmentBase() {
    /**
     * The factory lambda runs only on first access, after injection, so
     * featureAnnouncementViewModelFactory is set by then; a missing argument passes null as the
     * feature.
     */
    private val viewModel: FeatureAnnouncementViewModel by viewModels {
        val feature = arguments?.getParcelable<FeatureAnnouncement>("ARG_FEATURE_ANNOUNCEMENT")
        ViewModelFactory(
            ViewModelFactory.KIND_FEATURE_ANNOUNCEMENT_VIEW_MODEL,
            featureAnnouncementViewModelFactory,
            feature,
        )
    }

    /**
     * Reading this before Hilt injection throws, because it is lateinit.
     */
    @Inject lateinit var featureAnnouncementViewModelFactory: FeatureAnnouncementComponent

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View =
        createComposeView {
            ScalaTheme(true) {
                val windowSizeClass = calculateWindowSizeClass(requireActivity())
                val configuration = LocalConfiguration.current
                val isLandscapeTablet = configuration.isLandscapeTablet(requireActivity())
                // Recomposes whenever uiState emits, so deepLink changes reach the effect below.
                val screenState by viewModel.uiState.collectAsState()

                // Keyed on deepLink, so the effect restarts each time the link value changes; a
                // repeated identical value does not run it again.
                LaunchedEffect(screenState.deepLink) {
                    screenState.deepLink?.run {
                        // Null or empty links are ignored and the dialog stays open.
                        if (isNotEmpty()) {
                            val deepLinkDispatcher = OnDeepLinkDispatcher
                            deepLinkDispatcher.onDeepLinkProcess(this, DeepLinkSource.FeatureAnnouncement)
                            dismiss()
                        }
                    }
                }

                // Updates state rather than dispatching directly, so dispatch and dismiss run in
                // one place; with no button action only the analytics event fires, and with no
                // announcement nothing happens. The trailing Unit makes the lambda's type () ->
                // Unit.
                val onButtonPressed = {
                    viewModel.announcement?.buttonConfig?.action?.run {
                        viewModel.mutableUiState.update { it.copy(deepLink = this@run) }
                    }
                    viewModel.announcement?.let { feature ->
                        AnalyticsManager.instance.register(
                            FeatureAnnouncementViewedEvent(
                                feature.id,
                                feature.name,
                                FeatureAnnouncementEvent.AnnouncementType.Banner,
                            ),
                        )
                    }
                    Unit
                }

                FeatureAnnouncementScreen(
                    windowWidthSizeClass = windowSizeClass.widthSizeClass,
                    uiState = screenState,
                    onAction = onButtonPressed,
                    onClose = { dismiss() },
                    isLandscape = isLandscapeTablet,
                )
            }
        }
}
