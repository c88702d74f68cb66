/*
 * Tests the mixer's section editing for a subscriber and for a free user, with the PlayStore
 * shadow in place. mixerWithSectionsEditing builds the start of each mixer test: an analysed song,
 * the EditSections and NewPaywallsOnMobile flags on the backend and in the app's feature config,
 * the mixer opened (from a restored-premium home for a subscriber), and its sections view showing
 * three section buttons and the edit button. The tests then click or long-press the views that
 * editButton and sectionButtons find, poll with MixerTask.waitFor, and check the backend's saved
 * label, the suggestion sheet's arguments or state, or the paywall's arguments.
 */
package ai.moises.ui.editsection

import ai.moises.R
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.graphql.generated.type.OperationName
import ai.moises.testing.PlayStore
import ai.moises.testing.publish
import ai.moises.ui.common.TextFieldView
import ai.moises.ui.premiumRestoredOnHome
import ai.moises.ui.common.paywalldialog.PaywallModalType
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.MixerTask
import ai.moises.ui.sectionlabelsuggestion.SectionLabelSuggestionFragment
import ai.moises.ui.sectionlabelsuggestion.SectionLabelSuggestionViewModel
import ai.moises.ui.sectionlabelsuggestion.SelectedSuggestion
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.core.view.descendants
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Editing a song's sections is checked against the user's plan before the editor opens; a renamed section is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class EditSongSectionsTest {
    /**
     * Runs before each test, ahead of any store use through the PlayStore shadow.
     */
    @Before
    fun device() = PlayStore.useStoreService()

    @Test
    fun aSubscriberRenamesASectionInTheEditorAndTheBackendKeepsIt() {
        val host = mixerWithSectionsEditing(subscribed = true)
        MixerTask.waitFor("the edit button enabled") { editButton(host)!!.isEnabled }
        editButton(host)!!.performClick()
        // Both lookups are redone on each call and give null or an empty list until the editor and
        // its view exist, so they can be polled.
        fun editor() = host.childFragmentManager.findFragmentByTag("ai.moises.ui.editsection") as EditSongSectionsFragment?
        fun fields() = (editor()?.view as ViewGroup?)?.descendants?.filterIsInstance<TextFieldView>()?.toList().orEmpty()
        // Three fields, one for each section the setup waited for.
        MixerTask.waitFor("the editor's three labels") { fields().size == 3 }
        val done = editor()!!.viewBinding.doneRenameSectionButton
        // Index 1 is the second section; sent() reads the label back from data index 1.
        val chorus = fields()[1].binding.textFieldInput
        // A cleared label is no label to keep: Done stays off; a typed one turns it on.
        chorus.setText("")
        // Lets pending work finish so Done's state reflects the cleared text before it is read.
        MixerRig.idle()
        assertFalse(done.isEnabled)
        chorus.setText("Hook")
        MixerTask.waitFor("Done enabled") { done.isEnabled }
        done.performClick()
        // The task id keys the song's entry under tracks in the backend state.
        val task = host.mixerHostViewModel.currentTask.value!!.taskId!!
        // optJSONObject gives null until the sections metadata is written, so sent() returns null
        // and the wait keeps polling instead of throwing.
        fun sent() = PlaylistsApp.state().getJSONObject("tracks").getJSONObject(task).getJSONObject("metadata")
            .optJSONObject("sections")?.getJSONObject("value")?.getJSONArray("data")?.getJSONObject(1)?.getString("label")
        MixerTask.waitFor("the label on the backend") { sent() == "Hook" }
    }

    @Test
    fun aSubscribersLongPressOnASectionOffersLabelsForThatSection() {
        val host = mixerWithSectionsEditing(subscribed = true)
        sectionButtons(host)[1].performLongClick()
        fun offer() = host.childFragmentManager.findFragmentByTag(SectionLabelSuggestionFragment::class.java.name)
        MixerTask.waitFor("the label suggestions") { offer() != null }
        // The second section's id must be the one the sheet was opened with.
        val chorus = host.songSectionsViewModel.sections[1].id
        assertEquals(chorus, offer()!!.requireArguments().getParcelable<SelectedSuggestion>("ARG_SELECTED_SUGGESTION")?.sectionId)
    }

    @Test
    fun theLabelSuggestionsForASectionNamedCTickNoOption() {
        val main = ai.moises.ui.startMain()
        // The sheet is shown on its own, outside the mixer, with section 1 labelled C.
        val sheet = SectionLabelSuggestionFragment().apply { arguments = bundleOf("ARG_SELECTED_SUGGESTION" to SelectedSuggestion(1L, "C")) }
        sheet.show(main.supportFragmentManager, SectionLabelSuggestionFragment::class.java.name)
        MixerTask.waitFor("the label suggestions") { sheet.isResumed }
        MixerRig.idle()
        // ViewModelProvider over the sheet returns the instance in the sheet's own store, the one
        // its screen uses.
        val options = ViewModelProvider(sheet)[SectionLabelSuggestionViewModel::class.java].state.value.labelSuggestionStates
        assertEquals(listOf<String>(), options.filter { it.isSelected }.map { it.text })
        // The class has no @After, so this test closes its activities itself.
        ai.moises.ui.closeActivities()
    }

    @Test
    fun aFreeUsersEditButtonInTheMixerOffersTheSectionsEditUpgradeInsteadOfTheEditor() {
        // A var because it is replaced by the recreated fragment; paywall() reads host at each
        // call, so the later checks look in the new one.
        var host = mixerWithSectionsEditing(subscribed = false)
        editButton(host)!!.performClick()
        fun paywall() = host.childFragmentManager.findFragmentByTag("ai.moises.ui.common.paywalldialog.PaywallDialog")
        MixerTask.waitFor("the sections-edit paywall") { paywall() != null }
        // Bundle.get is deprecated; the argument is read untyped and compared with the enum.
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
        // The signed-in user's id; it keys the flags published below and the restored purchase.
        val uid = runBlocking { (MixerTask.component.userRepositoryProvider.get() as UserRepositoryImpl).getCurrentUserId()!! }
        // A subscriber through the store: the purchase restored on home, the mixer opened from there.
        val home = if (subscribed) premiumRestoredOnHome(uid) else null
        val flags = listOf(AppFeatureConfig.EditSections, AppFeatureConfig.NewPaywallsOnMobile)
        // Builds {"flags": {key: true, ...}} from each flag's key value.
        publish("flags", JSONObject().put("flags", JSONObject(flags.associate { it.key.value to true })), uid)
        // The same flags are also set true in the app's own feature config repository.
        runBlocking { flags.forEach { (MixerTask.component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl).setFeatureConfig(it.key, true) } }
        val song = MixerRig.task(task.id, task.operations)
        val host = if (home != null) MixerRig.openMixer(song, activity = home) else MixerRig.openMixer(song)
        MixerTask.waitFor("the sections toggle") { host.viewBinding.songSectionsToggle.isShown }
        host.viewBinding.songSectionsToggle.performClick()
        MixerTask.waitFor("the three sections shown with their edit button") { sectionButtons(host).size == 3 && editButton(host)?.isShown == true }
        // Only a free user waits for the new-paywall setting to reach the host's view model,
        // before the test taps the edit button.
        if (!subscribed) MixerTask.waitFor("the new paywall") { host.mixerHostViewModel.isNewPaywallOnMobile.value == true }
        return host
    }
}
