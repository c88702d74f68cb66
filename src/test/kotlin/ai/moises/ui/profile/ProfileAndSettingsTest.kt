/*
 * Drives the profile tab, the settings host and the screens it opens through real clicks on real
 * views, then checks the outcome on screen, in the user repository, or in the backend's stored
 * JSON that backendUser and backendState return. Every test starts signed out, and most sign up a
 * fresh user by e-mail. The helpers build on one another: signUp, then profileTab, then
 * settingsFromProfile or settingsHost, then open or shown, then the screen-specific steps. Screens
 * load asynchronously, so each step polls with idleUntil until its condition holds. Clicks go
 * through shared debounce timestamps on PermissionHelper and ClickDebounce, which the helpers set
 * 500 ms into the past right before a tap.
 */
package ai.moises.ui.profile

import ai.moises.auth.AccountTestKit
import ai.moises.auth.AccountTestKit.backendUser
import ai.moises.auth.AccountTestKit.component
import ai.moises.auth.AccountTestKit.emailAuth
import ai.moises.auth.AccountTestKit.idleUntil
import ai.moises.auth.AccountTestKit.startMain
import ai.moises.auth.AccountTestKit.userLoaded
import ai.moises.auth.AccountTestKit.viewModel
import ai.moises.auth.SignOption
import ai.moises.data.model.userpreferences.CommunicationPreferences.Mode
import ai.moises.data.model.userpreferences.CommunicationPreferences.Type
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.ui.emailsign.EmailSignViewModel
import ai.moises.ui.userskills.UserSkillsFragment
import ai.moises.data.model.Instrument
import ai.moises.data.model.Skill
import androidx.core.os.bundleOf
import ai.moises.R
import ai.moises.data.model.User
import ai.moises.data.model.LinkItem
import ai.moises.ui.applanguage.AppLanguageViewModel
import ai.moises.ui.applanguage.AppLanguageViewModelFactory
import ai.moises.ui.usersettings.UserSettingsFragment
import ai.moises.ui.followus.FollowUsFragment
import ai.moises.ui.globalsettings.GlobalSettingsFragment
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ai.moises.ui.accountinfo.AccountInfoFragment
import ai.moises.ui.common.SettingSwitchItemView
import ai.moises.ui.notificationsettings.UserNotificationsCenterFragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import ai.moises.ui.closeActivities
import ai.moises.ui.fingerTap
import ai.moises.utils.PermissionHelper
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import org.robolectric.shadows.ShadowLog
import share.InviteShareReceiver
import android.os.SystemClock
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.withCreationCallback
import org.robolectric.Shadows.shadowOf
import ai.moises.ui.accountinfo.ClickableInfoViewHolder
import ai.moises.ui.accountinfo.ActionButtonViewHolder
import ai.moises.ui.common.leaveconfirmationdialog.LeaveConfirmationScalaUIDialog
import ai.moises.testing.publish
import ai.moises.testing.backendState
import org.json.JSONArray
import org.json.JSONObject
import ai.moises.ui.common.TextInput
import ai.moises.ui.deleteaccounreason.DeleteAccountReasonsFragment
import ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionFragment
import ai.moises.ui.deleteaccountdetailreason.DeleteAccountDetailReasonFragment
import ai.moises.ui.deleteaccountsuccess.DeleteAccountSuccessFragment
import ai.moises.ui.passwordvalidation.PasswordValidationDialogFragment
import android.view.ViewGroup
import ai.moises.ui.globalchordnotationsetting.GlobalChordNotationSettingsFragment
import ai.moises.ui.globalchordsetting.GlobalChordsSettingsFragment
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.extension.normalizeNotation
import ai.moises.graphql.generated.type.OperationName
import ai.moises.ui.sendfeedback.SendFeedbackFragment
import ai.moises.ui.reviewdialog.ReviewDialogFragment
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.utils.ClickDebounce
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.After
import org.junit.Assert.assertEquals
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.extension.addFullScreenFragment
import ai.moises.ui.requestnotifications.RequestNotificationsFragment
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * The profile, settings and account screens: view models from MainActivity's Hilt factory,
 * repositories from the app's component, the Firebase Auth and backend stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndSettingsTest {

    /**
     * Runs before each test, so no user from an earlier test in this class is still signed in;
     * tests that need a user call signUp after this.
     */
    @Before
    fun signedOut() {
        AccountTestKit.signedOut()
    }

    @After
    fun finish() {
        // Activities close first, and only then does the account kit run its own teardown.
        closeActivities()
        AccountTestKit.finish()
    }

    /**
     * A getter, so each read asks the component's provider again. The cast fails with
     * ClassCastException if the provider returns another implementation; the tests need
     * UserRepositoryImpl for refreshUser, getCurrentUser and updateCommunicationPreferences.
     */
    private val users get() = component.userRepositoryProvider.get() as UserRepositoryImpl

    /**
     * Every signed-up user has the password "secret1": the delete test passes the same string to
     * succeed, and the wrong-password test passes "not-it". userLoaded waits until the app has
     * loaded that e-mail's user, so later steps see a signed-in session.
     */
    private fun signUp(email: String) {
        emailAuth(email, "secret1", SignOption.SIGN_UP)
        userLoaded(email)
    }

    /** The app as a signed-in user starts it, with the bottom bar's profile tab tapped. */
    private fun profileTab(): ProfileFragment {
        // Calls ai.moises.ui.startMain by its full name, not the imported AccountTestKit.startMain
        // that the language test uses.
        val main = ai.moises.ui.startMain()
        // A lambda, so each poll reads the nav host's current fragments; orEmpty turns a tab
        // navigation that has not been created yet into an empty list, so the wait keeps polling
        // instead of throwing.
        val tabs = { main.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments.orEmpty() }
        idleUntil("the tab bar") { main.findViewById<View>(R.id.tab_profile) != null }
        // The tab view is looked up again after the wait, because the view found during the poll
        // is not kept.
        main.findViewById<View>(R.id.tab_profile)!!.performClick()
        idleUntil("the profile tab") { tabs().any { it is ProfileFragment && it.isResumed } }
        // single() fails the test if the nav host holds no ProfileFragment, or more than one.
        return tabs().filterIsInstance<ProfileFragment>().single()
    }

    /** The settings list, opened from the profile's settings menu; returns its host. */
    private fun settingsFromProfile(profile: ProfileFragment = profileTab()): GlobalSettingsFragment {
        // performIdentifierAction runs the menu item's action as a selection would, without
        // opening the toolbar's menu on screen.
        profile.viewBinding.profileHeaderToolbar.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_global_settings, 0)
        val pages = profile.requireActivity().supportFragmentManager
        val tag = "ai.moises.ui.globalsettings.GlobalSettingsFragment"
        // Waits on two levels: the host by its tag in the activity's manager, then the list by its
        // class name in the host's child manager, until the list has a view.
        idleUntil("the settings") { pages.findFragmentByTag(tag)?.childFragmentManager?.findFragmentByTag(UserSettingsFragment::class.java.name)?.view != null }
        return pages.findFragmentByTag(tag) as GlobalSettingsFragment
    }

    /** Taps the settings list's item [item] picks; returns the screen of [type] it opens in the host. */
    private fun <T : Fragment> GlobalSettingsFragment.open(type: Class<T>, item: (UserSettingsFragment) -> View): T {
        // The list must already be in the host's child manager, which settingsFromProfile waits
        // for; otherwise the cast fails.
        val list = childFragmentManager.findFragmentByTag(UserSettingsFragment::class.java.name) as UserSettingsFragment
        // Items can start disabled, and a click on a disabled view runs no listener, so the tap
        // waits for this.
        idleUntil("the item enabled") { item(list).isEnabled }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the items' shared debounce
        item(list).performClick()
        // The new screen is looked up in the host's child manager by its class name, so the screen
        // has to be added under that tag; the cast then returns it typed as [type].
        idleUntil("the screen") { childFragmentManager.findFragmentByTag(type.name)?.view != null }
        return type.cast(childFragmentManager.findFragmentByTag(type.name))!!
    }

    /** The profile tab of a signed-in user who had turned [on] these notifications earlier, sent with a refresh of the user. */
    private fun profileWith(vararg on: Pair<Type, Mode>): ProfileFragment {
        val profile = profileTab()
        // The start's own refresh of the user, which stores the fetched preferences, ends first.
        idleUntil("the start's refresh") { (profile.requireActivity() as ai.moises.ui.MainActivity).mainViewModel.userRefreshedState.value != null }
        // Each pair is stored as turned on; a pair given twice is just set twice.
        runBlocking { on.forEach { (type, mode) -> users.updateCommunicationPreferences(type, mode, true) } }
        // Each poll forces a new refresh and then reads the backend's JSON. The check only needs a
        // communication object under preferences, not each type that was turned on.
        idleUntil("the choices sent") {
            runBlocking { users.refreshUser(forceRefresh = true) }
            backendUser()!!.optJSONObject("preferences")?.has("communication") == true
        }
        return profile
    }

    // The center's activity e-mail and push rows, as UserNotificationsCenterFragment looks them up.
    private fun UserNotificationsCenterFragment.activityEmail() = requireView().findViewById<SettingSwitchItemView>(2131363178)!!
    private fun UserNotificationsCenterFragment.activityPush() = requireView().findViewById<SettingSwitchItemView>(2131363179)!!

    @Test
    fun `the profile tab shows the signed-in user's name`() {
        signUp("profile@example.com")
        val profile = profileTab()
        // The wait compares the exact text, so any other capitalisation or format of the name
        // makes it time out.
        idleUntil("the name shown") { profile.viewBinding.textName.text.toString() == "Profile" }
    }

    @Test
    fun `my account opened from the settings shows the user's address and id`() {
        signUp("account@example.com")
        val account = settingsFromProfile().open(AccountInfoFragment::class.java) { it.viewBinding.fragmentUserSettingsMyAccountButton }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The rows' values, as the account list's rows show them.
        fun values(): List<String> {
            val rows = account.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            // Only laid-out children are read, so a row scrolled out of view is missing from the
            // list; rows without a value view are dropped by mapNotNull.
            return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.value)?.text?.toString() }
        }
        // containsAll ignores order and any other rows, so the address and the uid may show in
        // either order.
        idleUntil("the account rows") { values().containsAll(listOf("account@example.com", uid)) }
    }

    @Test
    fun `a group member leaves the group plan from my account's plan row and its confirmation`() {
        signUp("group-owner@example.com")
        // The owner signs up first, so the owner's uid exists, and is then signed out so that the
        // member can sign up in the same run.
        val owner = FirebaseAuth.getInstance().currentUser!!.uid
        AccountTestKit.signedOut()
        signUp("group-member@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The plans service's group of the owner, which the member joined.
        val invite = publish("groupInvite", JSONObject().put("owner", owner).put("plan", "premium").put("members", JSONArray().put(uid))).getString("id")
        val host = settingsHost()
        tap(host.shown(UserSettingsFragment::class.java).viewBinding.fragmentUserSettingsMyAccountButton)
        val account = host.shown(AccountInfoFragment::class.java)
        val rows = account.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Scans the visible children for the first ActionButtonViewHolder; the nullable cast gives
        // null while no such row is laid out, which the waits below rely on.
        fun planRow() = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }.firstOrNull { it is ActionButtonViewHolder } as ActionButtonViewHolder?
        idleUntil("the plan row's leave button") { planRow() != null }
        // Before leaving, the plan row's button reads "Leave group".
        assertEquals("Leave group", planRow()!!.binding.actionButton.text.toString())
        // The member has the group's plan, and the confirmation names it.
        idleUntil("the group's plan on the plan row") { planRow()?.binding?.value?.text?.toString() == "Premium (points)" }
        tap(planRow()!!.binding.actionButton)
        val tag = LeaveConfirmationScalaUIDialog::class.java.name
        idleUntil("the leave confirmation") { account.childFragmentManager.findFragmentByTag(tag)?.view != null }
        assertEquals("You will lose the group's Premium plan.",
            account.childFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<TextView>(R.id.dialog_text)!!.text.toString())
        // The footer's dismiss button is the one that confirms leaving: after it, the member is
        // expected to be gone from the group.
        tap(account.childFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(R.id.dialogFooterDismiss)!!)
        idleUntil("the member gone from the group") {
            // Checks that the uid no longer appears anywhere in the members array's JSON text.
            backendState().getJSONObject("groupInvites").getJSONObject(invite).getJSONArray("members").toString().contains(uid).not()
        }
        idleUntil("the confirmation closed") { account.childFragmentManager.findFragmentByTag(tag) == null }
        // The user is on the free plan: no group, no member's type, no leave button on the plan row.
        idleUntil("the user out of the group") {
            // A null current user makes the expression false, so the wait keeps polling; both the
            // empty groups list and the non-member subscription type must hold.
            runBlocking { users.getCurrentUser() }?.let { it.groups.isEmpty() && it.subscription?.subscriptionType != User.UserSubscription.SubscriptionType.GroupMember } == true
        }
        idleUntil("the plan row's leave button gone") { planRow() == null }
        // The value text is matched exactly against "Free", on any visible row.
        idleUntil("the free plan on the plan row") { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.value)?.text?.toString() == "Free" } }
    }

    @Test
    fun `activity e-mails turned on with their switch reach the backend at once and stay on`() {
        signUp("chatty@example.com")
        // Updates by e-mail is turned on beforehand, so its switch shows checked once the center
        // has loaded the user's preferences, and activity e-mail is the only switch the test then
        // changes.
        val host = settingsFromProfile(profileWith(Type.Updates to Mode.Email))
        fun UserNotificationsCenterFragment.updatesEmail() = requireView().findViewById<SettingSwitchItemView>(2131363184)!!
        // Each call taps the settings item again and returns the newly opened center, so the
        // second opening is checked on a fresh screen.
        val notifications = { host.open(UserNotificationsCenterFragment::class.java) { it.viewBinding.fragmentUserSettingsNotificationsCenterButton } }
        val center = notifications()
        idleUntil("the center's preferences shown") { center.updatesEmail().isChecked }
        // Activity e-mail starts off, so a checked switch later can only come from this click.
        assertFalse(center.activityEmail().isChecked)
        center.activityEmail().performClick()
        // Sent while the center is still open, not left to its next opening.
        idleUntil("the change sent") {
            // opt returns Any?, so == true holds only for a stored boolean true, not for a missing
            // key or a string.
            backendUser()!!.optJSONObject("preferences")?.optJSONObject("communication")?.optJSONObject("activity")?.opt("email") == true
        }
        // The repository's copy of the user must also have the change, not just the backend.
        assertTrue(runBlocking { users.getCurrentUser() }!!.preferences!!.communication.activity.email!!)
        // Back to the settings list (the back arrow, as the center looks it up), and the center opened again.
        center.requireView().findViewById<View>(2131363180)!!.performClick()
        // Waits until the center is removed from the host, so that the next opening creates a new
        // screen rather than finding the old one.
        idleUntil("the center closed") { host.childFragmentManager.findFragmentByTag(UserNotificationsCenterFragment::class.java.name) == null }
        val again = notifications()
        idleUntil("the change shown") { again.activityEmail().isChecked }
    }

    @Test
    fun `the settings leave on the push notifications the device allows`() {
        signUp("pushed-on@example.com")
        val center = settingsFromProfile(profileWith(Type.Activity to Mode.Push))
            .open(UserNotificationsCenterFragment::class.java) { it.viewBinding.fragmentUserSettingsNotificationsCenterButton }
        // Only the stored activity push preference is set up beforehand; the test checks that the
        // switch is left on when opened.
        idleUntil("the push shown on") { center.activityPush().isChecked }
    }

    @Test
    fun `a push row tapped while notifications are off turns on its own push once they are allowed`() {
        signUp("asked@example.com")
        val center = settingsFromProfile().open(UserNotificationsCenterFragment::class.java) { it.viewBinding.fragmentUserSettingsNotificationsCenterButton }
        val notifications = shadowOf(center.requireContext().getSystemService(android.app.NotificationManager::class.java))
        // Notifications are off before the tap, so tapping the row leads to the permission request
        // instead of a direct change.
        notifications.setNotificationsEnabled(false)
        // The updates push row, as the center looks it up; the system's answer to the permission it asks.
        center.requireView().findViewById<SettingSwitchItemView>(2131363185)!!.performClick()
        // Notifications are allowed before the answer arrives, so the screen finds them allowed
        // when it handles that answer.
        notifications.setNotificationsEnabled(true)
        // Calls the center's permission callback directly with a granted answer.
        center.onRequestOffloadPostNotificationPermission(true)
        idleUntil("the updates push sent") {
            // The check is on the updates type's push; the test only tapped that one row.
            backendUser()!!.optJSONObject("preferences")?.optJSONObject("communication")?.optJSONObject("updates")?.opt("push") == true
        }
    }

    @Test
    fun `the chord notation chosen in the settings is kept and writes the song's chords in the mixer`() {
        // The song is uploaded with its beats-and-chords operation, so the mixer later has chords
        // to show.
        val song = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        val host = settingsHost()
        // Returns the screen's view, or null while the host holds no fragment under that class
        // name.
        fun screen(type: Class<*>) = host.childFragmentManager.findFragmentByTag(type.name)?.view
        (host.childFragmentManager.findFragmentByTag(UserSettingsFragment::class.java.name) as UserSettingsFragment)
            .viewBinding.fragmentUserSettingsChordsButton.performClick()
        idleUntil("the chord settings") { screen(GlobalChordsSettingsFragment::class.java) != null }
        // The width of a clickable row: the notation list takes the width of the chord settings list that opens it.
        fun rowWidth(type: Class<*>, tag: String) = generateSequence(ai.moises.ui.tagged(screen(type)!!, tag)) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.boundsInRoot.width
        idleUntil("the notation row") { ai.moises.ui.tagged(screen(GlobalChordsSettingsFragment::class.java)!!, "chords_settings_notation_name") != null }
        val listWidth = rowWidth(GlobalChordsSettingsFragment::class.java, "chords_settings_notation_name")
        ai.moises.ui.clickTag(screen(GlobalChordsSettingsFragment::class.java)!!, "chords_settings_notation_name")
        idleUntil("the notation screen") { screen(GlobalChordNotationSettingsFragment::class.java) != null }
        // The second row: Real Book.
        ai.moises.ui.clickTag(screen(GlobalChordNotationSettingsFragment::class.java)!!, "chord_notation_item_1")
        ai.moises.ui.waitFor("Real Book checked") { ai.moises.ui.tagged(screen(GlobalChordNotationSettingsFragment::class.java)!!, "chord_notation_item_check_1") != null }
        // The notation row must be as wide as the chord settings row, within half a pixel.
        assertEquals(listWidth, rowWidth(GlobalChordNotationSettingsFragment::class.java, "chord_notation_item_1"), 0.5f)
        // The app starts again; the song opens in the mixer with its chords in real book names (a minor chord as A-).
        closeActivities()
        val mixer = MixerRig.openMixer(MixerRig.task(song.id, song.operations), activity = ai.moises.ui.startMain())
        // Twelve chords: the four-chord list repeated three times. Each name goes through
        // normalizeNotation, and the equality below compares the whole list in order.
        val realBook = List(3) { listOf("C", "A-", "F", "G") }.flatten().map(::normalizeNotation)
        MixerRig.waitFor("the chords in real book names") { mixer.currentMixerFragment()?.viewModel?.trackControlsState?.value?.map { it.chord } == realBook }
    }

    /** Taps [view] as a user does, past the 500 ms that the screens' clicks keep between taps. */
    private fun tap(view: View) {
        // Both PermissionHelper timestamps are moved back, because the screens' clicks can check
        // either one; ClickDebounce is not touched here.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        PermissionHelper.lastClickTime = SystemClock.elapsedRealtime() - 500
        view.performClick()
    }

    /** The settings host's screen [type], once it shows. */
    private fun <T : Fragment> GlobalSettingsFragment.shown(type: Class<T>): T {
        // Waits until the screen of [type] is in the host's child manager and has a view; the
        // interpolated simple name only labels the wait.
        idleUntil("the ${type.simpleName}") { childFragmentManager.findFragmentByTag(type.name)?.view != null }
        return type.cast(childFragmentManager.findFragmentByTag(type.name))!!
    }

    /**
     * A depth-first search: the view itself first, then each child in order, returning the first
     * TextInput found, or null if the tree has none.
     */
    private fun View.textInput(): TextInput? =
        this as? TextInput ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).textInput() } }

    /** From the settings list through my account's delete row, a reason and its detail to the confirm screen, showing [email]. */
    private fun confirmScreen(host: GlobalSettingsFragment, email: String): DeleteAccountConfirmActionFragment {
        tap(host.shown(UserSettingsFragment::class.java).viewBinding.fragmentUserSettingsMyAccountButton)
        val rows = host.shown(AccountInfoFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The first ClickableInfoViewHolder among the visible rows is taken as the delete row.
        fun deleteRow() = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }.firstOrNull { it is ClickableInfoViewHolder }
        // The row ends the list: the user scrolls down to it.
        idleUntil("the delete account row") { rows.adapter?.let { rows.scrollToPosition(it.itemCount - 1) }; deleteRow() != null }
        tap(deleteRow()!!.itemView)
        val reasons = host.shown(DeleteAccountReasonsFragment::class.java).requireView()
        val reasonRows = reasons.findViewById<RecyclerView>(R.id.reasonsList)!!
        // The first reason row is only tapped after at least one row is laid out.
        idleUntil("the reasons") { reasonRows.childCount > 0 }
        tap(reasonRows.getChildAt(0))
        tap(reasons.findViewById<View>(R.id.fragmentDeleteAccountReasonContinueButton)!!)
        val detail = host.shown(DeleteAccountDetailReasonFragment::class.java)
        // The detail text goes straight into the binding's input, with no typing events.
        detail.viewBinding.detailInput.setText("The songs I play are missing")
        tap(detail.viewBinding.continueButton)
        val confirm = host.shown(DeleteAccountConfirmActionFragment::class.java)
        val confirmView = confirm.requireView()
        // The confirm screen shows the account's address; this wait also makes sure the screen has
        // bound its data before the caller acts on it.
        idleUntil("the account's address") { confirmView.findViewById<TextView>(R.id.emailText)!!.text.toString() == email }
        return confirm
    }

    /**
     * From the settings list to the confirm screen, whose box is ticked and delete button tapped, to the password
     * dialog, which is given [password] and confirmed.
     */
    private fun deleteAccount(email: String, password: String): GlobalSettingsFragment {
        val host = settingsHost()
        val confirm = confirmScreen(host, email)
        val confirmView = confirm.requireView()
        // The box is ticked with fingerTap rather than performClick; the delete button is then
        // tapped past the debounce.
        fingerTap(confirmView.findViewById<View>(R.id.checkBox)!!)
        tap(confirmView.findViewById<View>(R.id.deleteButton)!!)
        val tag = "ai.moises.ui.passwordvalidation.PasswordValidationDialogFragment"
        // The password dialog lives in the confirm screen's child manager, not in the host's.
        idleUntil("the password dialog") { confirm.childFragmentManager.findFragmentByTag(tag)?.view != null }
        val dialog = confirm.childFragmentManager.findFragmentByTag(tag) as PasswordValidationDialogFragment
        // The dialog's field is found by searching its view tree for the first TextInput.
        dialog.requireView().textInput()!!.binding.editText.setText(password)
        val confirmButton = dialog.requireView().findViewById<View>(R.id.passwordValidation_positiveButton)!!
        // The confirm button becomes enabled only after the password has been entered; a tap
        // before that would be ignored.
        idleUntil("the confirm button enabled") { confirmButton.isEnabled }
        tap(confirmButton)
        // Returns the host so the caller can check which screen follows: the success screen or the
        // same confirm screen.
        return host
    }

    @Test
    fun `deleting the account from the settings removes it and ends the session`() {
        signUp("deleting@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val host = deleteAccount("deleting@example.com", "secret1")
        // shown waits for the success screen, so the test fails if deletion never gets that far.
        host.shown(DeleteAccountSuccessFragment::class.java)
        // The backend no longer holds the user's document once the account is removed.
        idleUntil("the account removed") { backendUser(uid) == null }
        // Both Firebase Auth and the repository must have no current user.
        idleUntil("signed out") { FirebaseAuth.getInstance().currentUser == null && runBlocking { users.getCurrentUser() } == null }
    }

    @Test
    fun `a wrong password keeps the account`() {
        signUp("keeping@example.com")
        // Any password other than "secret1" is wrong for the signed-up user.
        val host = deleteAccount("keeping@example.com", "not-it")
        val confirm = host.shown(DeleteAccountConfirmActionFragment::class.java)
        val dialog = confirm.childFragmentManager.findFragmentByTag("ai.moises.ui.passwordvalidation.PasswordValidationDialogFragment") as PasswordValidationDialogFragment
        // The dialog shows its error message and stays open.
        idleUntil("the password marked wrong") { dialog.requireView().textInput()!!.binding.errorMessage.visibility == View.VISIBLE }
        assertTrue(dialog.isAdded)
        assertTrue(backendUser() != null)
        // With the password wrong, no success screen is added.
        assertEquals(null, host.childFragmentManager.findFragmentByTag(DeleteAccountSuccessFragment::class.java.name))
    }

    @Test
    fun `delete tapped with the confirming box unticked keeps the account`() {
        signUp("unticked@example.com")
        val confirm = confirmScreen(settingsHost(), "unticked@example.com")
        // The box is never ticked here, unlike in deleteAccount.
        fingerTap(confirm.requireView().findViewById<View>(R.id.deleteButton)!!)
        // A missing dialog cannot be waited for, so the looper runs one second of posted work
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, confirm.childFragmentManager.findFragmentByTag("ai.moises.ui.passwordvalidation.PasswordValidationDialogFragment"))
        assertTrue(backendUser() != null)
    }

    /** Home's rating, asked of a free user past the uploads it waits for and turned down: the feedback form it opens. */
    private fun feedbackAfterLowRating(): SendFeedbackFragment {
        // Past the uploads the review waits for, as the free user's review asks.
        UserSharedPreferencesImpl.instance!!.sharedPreferences.edit().putInt("free_uploads_count", 3)
            .putBoolean("need_to_request_review", true).remove("user_review_last_shown_date").commit()
        // The rating dialog is looked up in the activity's manager by its canonical class name.
        val main = ai.moises.ui.startMain()
        val review = { main.supportFragmentManager.findFragmentByTag(ReviewDialogFragment::class.java.canonicalName) as ReviewDialogFragment? }
        // Each step is a child of the rating dialog, found by its tag; null while the dialog or
        // that step is absent.
        fun step(tag: String) = review()?.childFragmentManager?.findFragmentByTag(tag)
        idleUntil("the rating") { step("ai.moises.ui.ratereview.RateReviewFragment")?.view != null }
        // The negative answer is what opens the feedback form.
        step("ai.moises.ui.ratereview.RateReviewFragment")!!.requireView().findViewById<View>(R.id.rate_review_negative_button)!!.performClick()
        idleUntil("the feedback form") { step("ai.moises.ui.sendfeedback.SendFeedbackFragment")?.view != null }
        return step("ai.moises.ui.sendfeedback.SendFeedbackFragment") as SendFeedbackFragment
    }

    @Test
    fun `feedback written after a low rating on home is sent as a ticket`() {
        signUp("feedback@example.com")
        val form = feedbackAfterLowRating()
        val pages = form.requireActivity().supportFragmentManager
        (form.viewBinding.quinary as TextView).text = "The export stops at the chorus"
        idleUntil("the send button on") { (form.viewBinding.secondary as View).isEnabled }
        // The send button goes through ClickDebounce, so its timestamp is moved 500 ms back before
        // the click.
        ClickDebounce.lastClickTime = SystemClock.elapsedRealtime() - 500
        (form.viewBinding.secondary as View).performClick()
        // The ticket is found by searching the tickets array's JSON text for the message.
        idleUntil("the ticket sent") { backendUser()!!.optJSONArray("tickets")?.toString()?.contains("The export stops at the chorus") == true }
        // Sending also closes the whole rating dialog.
        idleUntil("the dialog closed") { pages.findFragmentByTag(ReviewDialogFragment::class.java.canonicalName) == null }
    }

    @Test
    fun `feedback of twenty letters or fewer cannot be sent`() {
        signUp("terse@example.com")
        val form = feedbackAfterLowRating()
        val message = form.viewBinding.quinary as TextView
        // Twenty-five letters, spaces aside (3 + 6 + 5 + 2 + 3 + 6), so the button turns on, which
        // shows the form reacts to its text.
        message.text = "The export stops at the chorus"
        idleUntil("the send button on") { (form.viewBinding.secondary as View).isEnabled }
        // Twenty letters, spaces aside.
        message.text = "The export stops at once"
        // At 3 + 6 + 5 + 2 + 4 = 20 letters, the button turns off again.
        idleUntil("the send button off") { !(form.viewBinding.secondary as View).isEnabled }
    }

    @Test
    fun `a skill chosen on the profile's skills screen reaches the backend`() {
        signUp("drummer@example.com")
        val profile = profileTab()
        // The button shows a loading state at first; the tap waits until it is done.
        idleUntil("the skills entry ready") { !profile.viewBinding.addSkillsButton.isLoading }
        ClickDebounce.lastClickTime = SystemClock.elapsedRealtime() - 500
        profile.viewBinding.addSkillsButton.performClick()
        val pages = profile.requireActivity().supportFragmentManager
        var skills: UserSkillsFragment? = null
        idleUntil("the skills screen") {
            // The skills screen sits inside the add-skills option fragment, found by its tag in
            // the activity's manager.
            skills = pages.findFragmentByTag("ai.moises.ui.userskills.UserAddSkillsProfileOptionFragment")
                ?.childFragmentManager?.findFragmentByTag(UserSkillsFragment::class.java.name) as? UserSkillsFragment
            skills?.view != null
        }
        // A new user has no stored skills: the screen still lists every instrument to pick from.
        val rows = skills!!.requireView().findViewById<RecyclerView>(2131362452)!!
        // Casting to InstrumentsOptionsAdapter gives the test its differ's list, which holds each
        // row's instrument.
        val adapter = rows.adapter as ai.moises.ui.userskills.InstrumentsOptionsAdapter
        // Exactly one row per Instrument entry, and at least one laid out, before the drums row is
        // looked up.
        idleUntil("the instrument rows") { adapter.itemCount == Instrument.entries.size && rows.childCount > 0 }
        // The drums row's position in the adapter; indexOfFirst gives -1 if no row has drums.
        val drums = adapter.differ.currentList.indexOfFirst { it.instrument == Instrument.DRUMS }
        rows.scrollToPosition(drums)
        // scrollToPosition only asks for a layout, so the test waits until the row has a view
        // holder.
        idleUntil("the drums row") { rows.findViewHolderForAdapterPosition(drums) != null }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        rows.findViewHolderForAdapterPosition(drums)!!.itemView.performClick()
        var levels: ai.moises.ui.skilllevel.SkillLevelsFragment? = null
        idleUntil("the level picker") {
            // The level picker is a dialog in the skills screen's child manager, and its levels
            // fragment is a child of that dialog.
            levels = skills!!.childFragmentManager.findFragmentByTag(ai.moises.ui.skilllevel.SkillLevelsSelectorDialogFragment::class.java.name)
                ?.childFragmentManager?.findFragmentByTag("ai.moises.ui.skilllevel.SkillLevelsFragment") as? ai.moises.ui.skilllevel.SkillLevelsFragment
            levels?.view != null
        }
        // The level is picked by the label its option shows, as a user reads it.
        val options = levels!!.viewBinding.levelsContainer.let { c -> (0 until c.childCount).map(c::getChildAt) }
        // findViewsWithText matches labels that contain the text, ignoring case, so the exact
        // check on each match keeps only an option whose label reads "Pro".
        options.first { option ->
            ArrayList<View>().also { option.findViewsWithText(it, "Pro", View.FIND_VIEWS_WITH_TEXT) }.any { (it as TextView).text == "Pro" }
        }.performClick()
        // Waits until the backend has at least one instrument stored for the user.
        idleUntil("the skill sent") { backendUser()!!.getJSONArray("instruments").length() > 0 }
        val sent = backendUser()!!.getJSONArray("instruments").getJSONObject(0)
        // The first stored instrument carries the level's numeric value.
        assertEquals(Skill.PRO.value, sent.getInt("skillLevel"))
    }

    /** The settings list, opened from the profile's settings menu of a signed-in user. */
    private fun settings(): UserSettingsFragment =
        settingsHost().childFragmentManager.findFragmentByTag(UserSettingsFragment::class.java.name) as UserSettingsFragment

    @Test
    fun `the settings' FAQ item opens the help page`() {
        // settings() goes through settingsHost, which signs up a user when none is signed in.
        val settings = settings()
        // The row shows its title.
        assertEquals(settings.getString(R.string.settings_faq), settings.viewBinding.fragmentUserSettingsFaqButton.findViewById<TextView>(R.id.title)!!.text.toString())
        settings.viewBinding.fragmentUserSettingsFaqButton.performClick()
        val pages = settings.requireActivity().supportFragmentManager
        // The web page is added to the activity's manager, not to the settings host.
        idleUntil("the page") { pages.findFragmentByTag("ai.moises.ui.webview.WebViewFragment") != null }
        // The page's URL is read from the fragment's arguments under "arg_url".
        assertEquals(LinkItem.Faq.url, pages.findFragmentByTag("ai.moises.ui.webview.WebViewFragment")!!.requireArguments().getString("arg_url"))
    }

    @Test
    fun `inviting friends from the settings offers the invitation to share`() {
        val settings = settings()
        settings.viewBinding.fragmentUserSettingsInviteFriendsButton.performClick()
        // The chooser is started from the activity, so its shadow records it.
        val chooser = shadowOf(settings.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent under EXTRA_INTENT; this overload of
        // getParcelableExtra takes the class.
        val invitation = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(settings.getString(R.string.invite_friends_share_message), invitation.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun `the app chosen for an invitation from the profile's button is reported once`() {
        signUp("inviter@example.com")
        val profile = profileTab()
        // Unlike the settings item, this button's chooser is recorded on the application's shadow.
        profile.viewBinding.inviteFriendsProfileButton.performClick()
        val app = profile.requireActivity().application
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser sends the app the user picked back through its result callback.
        val callback = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER", IntentSender::class.java)!!
        val chosen = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share"))
        // Sending the intent delivers the picked component, as the chooser would after a choice.
        callback.sendIntent(app, 0, chosen, null, null)
        idleUntil("the choice reported") { ShadowLog.getLogsForTag("FirebaseAnalytics").any { "about_click_invite_friends" in it.msg } }
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").filter { "about_click_invite_friends" in it.msg }
        // The app's pick is logged only once, even though the wait above polled repeatedly.
        assertEquals(1, events.size)
        assertTrue("com.example.chat" in events.single().msg)
        // No InviteShareReceiver is left registered on the application after the report.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is InviteShareReceiver })
    }

    /** The settings host as the profile's settings menu opens it, with its list shown; signs up a user if none is signed in. */
    private fun settingsHost(): GlobalSettingsFragment {
        // nanoTime makes each address unique, so repeated calls in one process never reuse an
        // account.
        if (FirebaseAuth.getInstance().currentUser == null) signUp("settings${System.nanoTime()}@example.com")
        val host = settingsFromProfile()
        // This sets only the check timestamp; tap also moves the click timestamp.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the items' shared debounce
        return host
    }

    /** Taps the settings' follow-us item; returns the follow-us list once its rows show. */
    private fun followUs(host: GlobalSettingsFragment): RecyclerView {
        (host.childFragmentManager.findFragmentByTag(UserSettingsFragment::class.java.name) as UserSettingsFragment)
            .viewBinding.fragmentUserSettingsFollowUsButton.performClick()
        idleUntil("the follow-us screen") { host.childFragmentManager.findFragmentByTag(FollowUsFragment::class.java.name)?.view != null }
        // The list's id, as FollowUsFragment looks it up.
        val links = host.childFragmentManager.findFragmentByTag(FollowUsFragment::class.java.name)!!.requireView().findViewById<RecyclerView>(2131362956)!!
        // Waits for exactly six laid-out rows, which needs the tall screen that the follow-us
        // tests set.
        idleUntil("the rows") { links.childCount == 6 }
        return links
    }

    @Config(qualifiers = "h1000dp") // a screen tall enough to show the six rows at once
    @Test
    fun `follow us lists the social links, a tap opens the social app and back closes the list`() {
        // settingsHost signs up a user, since every test starts signed out.
        val host = settingsHost()
        val links = followUs(host)
        assertEquals(
            listOf("Instagram", "TikTok", "Youtube", "X (Twitter)", "Facebook", "LinkedIn"),
            (0 until 6).map { links.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() },
        )
        // The device has the Instagram app.
        shadowOf(host.requireContext().packageManager).installPackage(PackageInfo().apply { packageName = LinkItem.Instagram.packageName })
        links.getChildAt(0).performClick()
        val opened = shadowOf(host.requireActivity().application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The opened intent carries the link's app URI and its package.
        assertEquals(LinkItem.Instagram.intentUri, opened.data)
        assertEquals(LinkItem.Instagram.packageName, opened.`package`)
        // The back arrow, as FollowUsFragment looks it up.
        host.childFragmentManager.findFragmentByTag(FollowUsFragment::class.java.name)!!.requireView().findViewById<View>(2131361934)!!.performClick()
        // The back arrow removes the follow-us screen from the host.
        idleUntil("the follow-us screen closed") { host.childFragmentManager.findFragmentByTag(FollowUsFragment::class.java.name) == null }
    }

    /**
     * The same tall screen, so that followUs sees all six rows.
     */
    @Config(qualifiers = "h1000dp")
    @Test
    fun `follow us opens a link whose app the device lacks in the app's web page`() {
        val links = followUs(settingsHost())
        // The second link's app is not installed on the device, so it opens in the app's web page
        // instead.
        links.getChildAt(1).performClick()
        // findFragment walks up from the list's view to the FollowUsFragment that holds it.
        val pages = links.findFragment<FollowUsFragment>().requireActivity().supportFragmentManager
        idleUntil("the page") { pages.findFragmentByTag("ai.moises.ui.webview.WebViewFragment") != null }
        assertEquals(LinkItem.TikTok.url, pages.findFragmentByTag("ai.moises.ui.webview.WebViewFragment")!!.requireArguments().getString("arg_url"))
    }

    @Test
    fun `signing out in the settings ends the session`() {
        signUp("leaving@example.com")
        // settings() opens the settings through the profile's menu before the sign-out row is
        // tapped.
        settings().viewBinding.fragmentUserSettingsSignOutButton.performClick()
        idleUntil("signed out") { FirebaseAuth.getInstance().currentUser == null && runBlocking { users.getCurrentUser() } == null }
    }

    @Test
    fun `the chosen app language is applied and shown`() {
        // The imported AccountTestKit.startMain, not the ai.moises.ui one the profile helpers use.
        val main = startMain()
        // As the language screen asks MainActivity's Hilt factory for it.
        val extras = main.defaultViewModelCreationExtras.withCreationCallback<AppLanguageViewModelFactory> { it.create() }
        // The view model is stored in MainActivity's own store, so it is the same instance the
        // language screen would get.
        val languages = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, extras)[AppLanguageViewModel::class.java]
        languages.setAppLanguage("en")
        idleUntil("English chosen") { languages.uiState.value.languages.firstOrNull { it.isSelected }?.code == "en" }
        // The choice reaches AppCompat's application locales, which set the app's language.
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun `the signed-in device's push token reaches the backend`() {
        signUp("pushed@example.com")
        // The token is read straight from the task's result, with no waiting on the task.
        val token = FirebaseMessaging.getInstance().token.result
        // The backend stores the token under fcmToken; the wait compares it with the device's
        // token.
        idleUntil("the token sent") { backendUser()!!.optString("fcmToken") == token }
    }

    /**
     * The tag the request screen is added under.
     */
    private val requestTag = "ai.moises.ui.requestnotifications.RequestNotificationsFragment"

    @Test
    fun `notifications allowed in the system settings turn on the asked type's push once the app is back`() {
        signUp("collaborator@example.com")
        // A controller is kept, unlike with startMain, so that the test can pause, stop, restart
        // and destroy the activity itself.
        val app = Robolectric.buildActivity(ai.moises.ui.MainActivity::class.java).setup()
        val main = app.get()
        idleUntil("the first screen") { main.supportFragmentManager.fragments.isNotEmpty() }
        // As a shared playlist asks for its collaboration notifications.
        val screen = RequestNotificationsFragment().apply { arguments = bundleOf("arg_comm_pref_type" to CommunicationPreferences.Type.Collaboration) }
        // The screen is added full screen to the activity's own manager, under requestTag.
        main.supportFragmentManager.addFullScreenFragment(screen, requestTag)
        idleUntil("the request screen") { screen.view != null }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        // PermissionHelper's check timestamp is moved back just before, so this tap is not
        // debounced.
        screen.requireView().findViewById<View>(2131362376)!!.performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // The system settings are opened for this app's package.
        assertEquals(main.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // Opening the settings also closes the request screen.
        idleUntil("the request screen closed") { !screen.isAdded }
        // The settings cover the app, which goes to the background; back from them brings it to the foreground again.
        app.pause().stop()
        // The process's lifecycle tells it 700 ms after its last activity stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // CREATED means the process lifecycle counts the app as in the background before it comes
        // back.
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        // Restarting and resuming the same activity brings the app back to the foreground.
        app.restart().resume()
        idleUntil("the push turned on at the backend") {
            // The collaboration push is on at the backend after the return to the foreground.
            backendUser()!!.optJSONObject("preferences")?.optJSONObject("communication")?.optJSONObject("collaboration")?.opt("push") == true
        }
        // The activity is destroyed here, since closeActivities in finish may not close one built
        // directly with a controller.
        app.pause().stop().destroy()
    }
}
