package ai.moises.ui.editsection

import ai.moises.R
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.exception.LimitedFeatureException
import ai.moises.graphql.generated.type.OperationName
import ai.moises.testing.publish
import ai.moises.ui.common.paywalldialog.PaywallModalType
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.MixerTask
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationState
import ai.moises.ui.sectionlabelsuggestion.SectionLabelSuggestionFragment
import ai.moises.ui.sectionlabelsuggestion.SelectedSuggestion
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.core.view.descendants
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E13: editing a song's sections is checked against the user's plan before the editor opens; a renamed section is kept. */
@RunWith(RobolectricTestRunner::class)
class EditSongSectionsTest {

    @Test
    fun aRenamedSectionIsKeptOnTheDeviceAndSentToTheBackend() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A, OperationName.SEGMENTATION_C)
        // The open mixer brings the song's sections onto the device.
        MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        val repository = MixerTask.component.sectionRepository.get() as SectionRepositoryImpl
        val operation = task.operations.filterIsInstance<SectionsOperation>().first()
        fun stored() = runBlocking { repository.getSectionByOperationId(operation) }
        MixerTask.waitFor { stored().size == 3 }
        val editor = EditSongSectionsViewModel(MixerTask.component.songSectionsInteractor(), repository,
            MixerTask.component.getCurrentPlayableTaskInteractor(), task.id, null)
        MixerTask.waitFor { editor.sectionItems.value?.size == 3 }
        editor.replaceSection(editor.sectionItems.value!![1].copy(label = "Hook"))
        editor.updateAllSections()
        MixerTask.waitFor { stored()[1].label == "Hook" }
        assertEquals(listOf("Intro", "Hook", "Outro"), stored().map { it.label })
        fun sent() = PlaylistsApp.state().getJSONObject("tracks").getJSONObject(task.id).getJSONObject("metadata")
            .optJSONObject("sections")?.getJSONObject("value")?.getJSONArray("data")?.getJSONObject(1)?.getString("label")
        MixerTask.waitFor { sent() == "Hook" }
    }

    @Test
    fun aSubscribersEditButtonInTheMixerOpensTheSectionsEditor() {
        val host = mixerWithSectionsEditing(subscribed = true)
        // The plan lets a subscriber edit the sections of their own song: the button shows enabled.
        MixerTask.waitFor("the edit button enabled") { editButton(host)!!.isEnabled }
        editButton(host)!!.performClick()
        MixerTask.waitFor("the sections editor") { host.childFragmentManager.findFragmentByTag("ai.moises.ui.editsection") is EditSongSectionsFragment }
    }

    @Test
    fun aSubscribersLongPressOnASectionOffersLabelsForThatSection() {
        val host = mixerWithSectionsEditing(subscribed = true)
        sectionButtons(host)[1].performLongClick()
        fun offer() = host.childFragmentManager.findFragmentByTag(SectionLabelSuggestionFragment::class.java.name)
        MixerTask.waitFor("the label suggestions") { offer() != null }
        val chorus = host.songSectionsViewModel.sections[1].id
        assertEquals(chorus, offer()!!.requireArguments().getParcelable<SelectedSuggestion>("ARG_SELECTED_SUGGESTION")?.sectionId)
    }

    @Test
    fun aFreeUsersEditButtonInTheMixerOffersTheSectionsEditUpgradeInsteadOfTheEditor() {
        var host = mixerWithSectionsEditing(subscribed = false)
        editButton(host)!!.performClick()
        fun paywall() = host.childFragmentManager.findFragmentByTag("ai.moises.ui.common.paywalldialog.PaywallDialog")
        MixerTask.waitFor("the sections-edit paywall") { paywall() != null }
        @Suppress("DEPRECATION")
        assertEquals(PaywallModalType.SongSectionEdit, paywall()!!.requireArguments().get("PaywallModalType"))
        assertNull(host.childFragmentManager.findFragmentByTag("ai.moises.ui.editsection"))
        (paywall() as DialogFragment).dismissNow()
        // A configuration change recreates the mixer's screen: the dismissed offer does not open again by itself.
        host.requireActivity().recreate()
        fun recreatedHost() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<MainActivity>().firstOrNull()
            ?.supportFragmentManager?.findFragmentByTag(MixerHostFragment::class.java.name) as MixerHostFragment?
        MixerTask.waitFor("the recreated mixer") { recreatedHost().let { it != null && it !== host && it.isResumed } }
        host = recreatedHost()!!
        MixerRig.idle()
        assertNull(paywall())
    }

    /** The edit button that ends the mixer's sections view. */
    private fun editButton(host: MixerHostFragment) = host.viewBinding.songSectionsView.findViewById<View>(R.id.button_019b)

    /** The section buttons the mixer's sections view shows. */
    private fun sectionButtons(host: MixerHostFragment) =
        host.viewBinding.songSectionsView.descendants.filter { it.id == R.id.button_0445 && it.isShown }.toList()

    /**
     * An analysed song opened in the mixer with its sections shown and their editing on (and the new paywall), for a
     * subscriber or a free user of the default plan.
     */
    private fun mixerWithSectionsEditing(subscribed: Boolean): MixerHostFragment {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A, OperationName.SEGMENTATION_C)
        val users = MixerTask.component.userRepositoryProvider.get() as UserRepositoryImpl
        val flags = listOf(AppFeatureConfig.EditSections, AppFeatureConfig.NewPaywallsOnMobile)
        publish("flags", JSONObject().put("flags", JSONObject(flags.associate { it.key.value to true })), runBlocking { users.getCurrentUserId()!! })
        runBlocking { flags.forEach { (MixerTask.component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl).setFeatureConfig(it.key, true) } }
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        host.onSongSectionsButtonClicked(true)
        MixerTask.waitFor("the three sections shown with their edit button") { sectionButtons(host).size == 3 && editButton(host)?.isShown == true }
        MixerTask.waitFor("the new paywall") { host.mixerHostViewModel.isNewPaywallOnMobile.value == true }
        // The app's start stores the backend's free user again: the subscription is set after that refresh, until it holds.
        MixerTask.waitFor("the start's user refresh") { (host.requireActivity() as MainActivity).mainViewModel.userRefreshedState.value != null }
        if (subscribed) MixerTask.waitFor("a subscriber") {
            runBlocking { users.getCurrentUser()!!.let { if (!it.subscriptionActive) users.updateCurrentUser(it.copy(subscriptionActive = true)) } }
            runBlocking { users.getCurrentUser()!!.subscriptionActive }
        }
        return host
    }
}
