package ai.moises.ui.profile

import ai.moises.data.sharedpreferences.AppSharedPreferences3
import ai.moises.auth.AccountTestKit
import ai.moises.auth.AccountTestKit.backendUser
import ai.moises.auth.AccountTestKit.component
import ai.moises.auth.AccountTestKit.emailAuth
import ai.moises.auth.AccountTestKit.idleUntil
import ai.moises.auth.AccountTestKit.startMain
import ai.moises.auth.AccountTestKit.userLoaded
import ai.moises.auth.AccountTestKit.viewModel
import ai.moises.auth.SignOption
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.model.AccountInfo
import ai.moises.data.model.DeleteAccountReason
import ai.moises.data.model.userpreferences.CommunicationPreferences.Mode
import ai.moises.data.model.userpreferences.CommunicationPreferences.Type
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.ui.accountinfo.AccountInfoViewModel
import ai.moises.ui.emailsign.EmailSignViewModel
import ai.moises.ui.userskills.UserSkillsFragment
import ai.moises.data.model.Instrument
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.Skill
import androidx.core.os.bundleOf
import ai.moises.R
import ai.moises.data.model.LinkItem
import ai.moises.ui.applanguage.AppLanguageViewModel
import ai.moises.ui.applanguage.AppLanguageViewModelFactory
import ai.moises.ui.usersettings.UserSettingsFragment
import ai.moises.ui.followus.FollowUsFragment
import ai.moises.ui.globalsettings.GlobalSettingsFragment
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import ai.moises.ui.closeActivities
import ai.moises.utils.PermissionHelper
import android.content.Intent
import android.os.SystemClock
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.withCreationCallback
import org.robolectric.Shadows.shadowOf
import ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionViewModel
import ai.moises.ui.globalchordnotationsetting.GlobalChordNotationSettingsFragment
import ai.moises.ui.globalchordsetting.GlobalChordsSettingsFragment
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.extension.normalizeNotation
import ai.moises.graphql.generated.type.OperationName
import ai.moises.ui.notificationsettings.UserNotificationsCenterViewModel
import ai.moises.ui.sendfeedback.SendFeedbackViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.extension.addFullScreenFragment
import ai.moises.testing.publish
import ai.moises.ui.home.HomeViewModel
import ai.moises.ui.requestnotifications.RequestNotificationsFragment
import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.json.JSONObject

/**
 * The profile, settings and account jobs (I1-I15): view models from MainActivity's Hilt factory,
 * repositories from the app's component, the Firebase Auth and backend stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndSettingsTest {

    @Before
    fun signedOut() {
        AccountTestKit.signedOut()
    }

    @After
    fun finish() {
        closeActivities()
        AccountTestKit.finish()
    }

    private val users get() = component.userRepositoryProvider.get() as UserRepositoryImpl

    private fun signUp(email: String) {
        emailAuth(email, "secret1", SignOption.SIGN_UP)
        userLoaded(email)
    }

    @Test
    fun `the profile shows the signed-in user`() {
        signUp("profile@example.com")
        val profile = startMain().viewModel<ProfileViewModel>()
        idleUntil("the user shown") { profile.userState.value?.email == "profile@example.com" }
    }

    @Test
    fun `my account lists the user's address and id`() {
        signUp("account@example.com")
        val account = startMain().viewModel<AccountInfoViewModel>()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        idleUntil("the account rows") { account.accountInfo.value!!.any { it is AccountInfo.CopyableInfo && it.value == uid } }
        assertTrue(account.accountInfo.value!!.any { it is AccountInfo.ViewOnlyInfo && it.value == "account@example.com" })
    }

    @Test
    fun `turning off activity emails reaches the backend`() {
        signUp("quiet@example.com")
        val main = startMain()
        // The start's own refresh of the user, which stores the fetched preferences, ends first.
        idleUntil("the start's refresh") { main.mainViewModel.userRefreshedState.value != null }
        val center = main.viewModel<UserNotificationsCenterViewModel>()
        center.userPreferencesManager.updateCommunicationPreferencesAsync(Type.Activity, Mode.Email, false)
        fun kept() = runBlocking { users.getCurrentUser() }?.preferences?.communication?.activity?.email == false
        // The change lands while the center's snapshot of the preferences before it still waits
        // for the main thread; once the snapshot is kept, the change still stands.
        val end = System.currentTimeMillis() + 10_000
        while (!kept()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the preference kept" }
            Thread.sleep(10)
        }
        idleUntil("the center's snapshot") { center.preferences.value != null }
        assertTrue(kept())
        // The kept change goes out with the next refresh of the user, as the next start runs it; a
        // refresh sent before the token store kept the new token is refused, so it is asked again.
        idleUntil("the change sent") {
            runBlocking { users.refreshUser(forceRefresh = true) }
            backendUser()!!.optJSONObject("preferences")?.optJSONObject("communication") != null
        }
        val communication = backendUser()!!.getJSONObject("preferences").getJSONObject("communication")
        assertFalse(communication.toString(), communication.getJSONObject("activity").getBoolean("email"))
    }

    @Test
    fun `the chord notation chosen in the settings is kept and writes the song's chords in the mixer`() {
        val song = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        val host = settingsHost()
        fun screen(type: Class<*>) = host.childFragmentManager.findFragmentByTag(type.name)?.view
        (host.childFragmentManager.findFragmentByTag(UserSettingsFragment::class.java.name) as UserSettingsFragment)
            .viewBinding.fragmentUserSettingsChordsButton.performClick()
        idleUntil("the chord settings") { screen(GlobalChordsSettingsFragment::class.java) != null }
        ai.moises.ui.clickTag(screen(GlobalChordsSettingsFragment::class.java)!!, "chords_settings_notation_name")
        idleUntil("the notation screen") { screen(GlobalChordNotationSettingsFragment::class.java) != null }
        // The second row: Real Book.
        ai.moises.ui.clickTag(screen(GlobalChordNotationSettingsFragment::class.java)!!, "chord_notation_item_1")
        ai.moises.ui.waitFor("Real Book checked") { ai.moises.ui.tagged(screen(GlobalChordNotationSettingsFragment::class.java)!!, "chord_notation_item_check_1") != null }
        // The app starts again; the song opens in the mixer with its chords in real book names (a minor chord as A-).
        closeActivities()
        val mixer = MixerRig.openMixer(MixerRig.task(song.id, song.operations), activity = ai.moises.ui.startMain())
        val realBook = List(3) { listOf("C", "A-", "F", "G") }.flatten().map(::normalizeNotation)
        MixerRig.waitFor("the chords in real book names") { mixer.currentMixerFragment()?.viewModel?.trackControlsState?.value?.map { it.chord } == realBook }
    }

    @Test
    fun `the backend confirms the account deletion`() {
        signUp("deleting@example.com")
        val delete = startMain().viewModel<DeleteAccountConfirmActionViewModel>()
        delete.deleteReason = DeleteAccountReason(DeleteAccountReason.Reason.TroubleUsingIt)
        delete.deleteAccount()
        idleUntil("the deletion confirmed") { delete.state.value == PausedSession }
    }

    @Test
    fun `feedback is sent as a ticket`() {
        signUp("feedback@example.com")
        val feedback = SendFeedbackViewModel(users)
        feedback.subject = "Export"
        feedback.submitFeedback("The export stops", "feedback@example.com")
        idleUntil("the ticket sent") { backendUser()!!.getJSONArray("tickets").length() > 0 }
        assertTrue(backendUser()!!.getJSONArray("tickets").toString().contains("The export stops"))
    }

    @Test
    fun `feedback without a message is refused`() {
        signUp("terse@example.com")
        val feedback = SendFeedbackViewModel(users)
        feedback.submitFeedback(" ", "terse@example.com")
        idleUntil("the refusal") { feedback.status.value is DataFailed }
        assertEquals("The message is empty", (feedback.status.value as DataFailed).exception.message)
    }

    @Test
    fun `marketing e-mails chosen on the sign-up screen are turned on for the new account`() {
        val signUp = startMain().viewModel<EmailSignViewModel>()
        // The token store opens in the background after the start; the opt-in goes out with the new token.
        idleUntil("the token store open") { AppSharedPreferences3.instance?.dataStore != null }
        signUp.onEmailMarkingSettingChanges(true)
        idleUntil("the switch on") { signUp.emailMarketingEnabled.value == true }
        signUp.email = "news@example.com"
        signUp.password = "secret1"
        signUp.performAuth(SignOption.SIGN_UP)
        userLoaded("news@example.com")
        idleUntil("the opt-in kept") { runBlocking { users.getCurrentUser() }?.preferences?.communication?.updates?.email == true }
        // The kept choice goes out with the next refresh of the user, as the next start runs it.
        runBlocking { users.refreshUser(forceRefresh = true) }
        val communication = backendUser()!!.getJSONObject("preferences").getJSONObject("communication")
        assertTrue(communication.toString(), communication.getJSONObject("updates").getBoolean("email"))
    }

    @Test
    fun `a chosen instrument skill reaches the backend`() {
        signUp("drummer@example.com")
        val main = ai.moises.ui.startMain()
        main.replaceFragment(UserSkillsFragment(), "skills", false)
        idleUntil("the skills screen") { main.supportFragmentManager.findFragmentByTag("skills")?.view != null }
        val skills = main.supportFragmentManager.findFragmentByTag("skills")!!
        // As the level picker hands back the chosen level.
        skills.childFragmentManager.setFragmentResult("INSTRUMENT_SKILL_RESULT", bundleOf("INSTRUMENT_SKILL" to InstrumentSkill(Instrument.DRUMS, Skill.PRO)))
        idleUntil("the skill sent") { backendUser()!!.getJSONArray("instruments").length() > 0 }
        val sent = backendUser()!!.getJSONArray("instruments").getJSONObject(0)
        assertEquals(Skill.PRO.value, sent.getInt("skillLevel"))
    }

    /** The settings screen, opened over the main screen. */
    private fun settings(): UserSettingsFragment {
        val main = ai.moises.ui.startMain()
        main.replaceFragment(UserSettingsFragment(), "settings", false)
        idleUntil("the settings") { main.supportFragmentManager.findFragmentByTag("settings")?.view != null }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the items' shared debounce
        return main.supportFragmentManager.findFragmentByTag("settings") as UserSettingsFragment
    }

    @Test
    fun `the settings' FAQ item opens the help page`() {
        val settings = settings()
        settings.viewBinding.fragmentUserSettingsFaqButton.performClick()
        val pages = settings.requireActivity().supportFragmentManager
        idleUntil("the page") { pages.findFragmentByTag("ai.moises.ui.webview.WebViewFragment") != null }
        assertEquals(LinkItem.Faq.url, pages.findFragmentByTag("ai.moises.ui.webview.WebViewFragment")!!.requireArguments().getString("arg_url"))
    }

    @Test
    fun `inviting friends from the settings offers the invitation to share`() {
        val settings = settings()
        settings.viewBinding.fragmentUserSettingsInviteFriendsButton.performClick()
        val chooser = shadowOf(settings.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val invitation = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(settings.getString(R.string.invite_friends_share_message), invitation.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The settings host as the profile's settings menu opens it, with its list shown. */
    private fun settingsHost(): GlobalSettingsFragment {
        val main = ai.moises.ui.startMain()
        GlobalSettingsFragment().show(main.supportFragmentManager, "ai.moises.ui.globalsettings.GlobalSettingsFragment")
        idleUntil("the settings") { main.supportFragmentManager.findFragmentByTag("ai.moises.ui.globalsettings.GlobalSettingsFragment")?.childFragmentManager?.findFragmentByTag(UserSettingsFragment::class.java.name)?.view != null }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        return main.supportFragmentManager.findFragmentByTag("ai.moises.ui.globalsettings.GlobalSettingsFragment") as GlobalSettingsFragment
    }

    /** Taps the settings' follow-us item; returns the follow-us list once its rows show. */
    private fun followUs(host: GlobalSettingsFragment): RecyclerView {
        (host.childFragmentManager.findFragmentByTag(UserSettingsFragment::class.java.name) as UserSettingsFragment)
            .viewBinding.fragmentUserSettingsFollowUsButton.performClick()
        idleUntil("the follow-us screen") { host.childFragmentManager.findFragmentByTag(FollowUsFragment::class.java.name)?.view != null }
        // The list's id, as FollowUsFragment looks it up.
        val links = host.childFragmentManager.findFragmentByTag(FollowUsFragment::class.java.name)!!.requireView().findViewById<RecyclerView>(2131362956)!!
        idleUntil("the rows") { links.childCount == 6 }
        return links
    }

    @Config(qualifiers = "h1000dp") // a screen tall enough to show the six rows at once
    @Test
    fun `follow us lists the social links, a tap opens the social app and back closes the list`() {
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
        assertEquals(LinkItem.Instagram.intentUri, opened.data)
        assertEquals(LinkItem.Instagram.packageName, opened.`package`)
        // The back arrow, as FollowUsFragment looks it up.
        host.childFragmentManager.findFragmentByTag(FollowUsFragment::class.java.name)!!.requireView().findViewById<View>(2131361934)!!.performClick()
        idleUntil("the follow-us screen closed") { host.childFragmentManager.findFragmentByTag(FollowUsFragment::class.java.name) == null }
    }

    @Config(qualifiers = "h1000dp")
    @Test
    fun `follow us opens a link whose app the device lacks in the app's web page`() {
        val links = followUs(settingsHost())
        links.getChildAt(1).performClick()
        val pages = links.findFragment<FollowUsFragment>().requireActivity().supportFragmentManager
        idleUntil("the page") { pages.findFragmentByTag("ai.moises.ui.webview.WebViewFragment") != null }
        assertEquals(LinkItem.TikTok.url, pages.findFragmentByTag("ai.moises.ui.webview.WebViewFragment")!!.requireArguments().getString("arg_url"))
    }

    @Test
    fun `signing out in the settings ends the session`() {
        signUp("leaving@example.com")
        settings().viewBinding.fragmentUserSettingsSignOutButton.performClick()
        idleUntil("signed out") { FirebaseAuth.getInstance().currentUser == null && runBlocking { users.getCurrentUser() } == null }
    }

    @Test
    fun `the chosen app language is applied and shown`() {
        val main = startMain()
        // As the language screen asks MainActivity's Hilt factory for it.
        val extras = main.defaultViewModelCreationExtras.withCreationCallback<AppLanguageViewModelFactory> { it.create() }
        val languages = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, extras)[AppLanguageViewModel::class.java]
        languages.setAppLanguage("en")
        idleUntil("English chosen") { languages.uiState.value.languages.firstOrNull { it.isSelected }?.code == "en" }
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun `the signed-in device's push token reaches the backend`() {
        signUp("pushed@example.com")
        val token = FirebaseMessaging.getInstance().token.result
        idleUntil("the token sent") { backendUser()!!.optString("fcmToken") == token }
    }

    @Test
    fun `updated terms are announced on the home screen and accepted`() {
        signUp("terms@example.com")
        publish("terms", JSONObject(), FirebaseAuth.getInstance().currentUser!!.uid)
        runBlocking { users.refreshUser(true) }
        idleUntil("the terms to accept") { runBlocking { users.getCurrentUser() }?.actionNeeded?.hasTermsToAccept == true }
        val home = startMain().viewModel<HomeViewModel>()
        idleUntil("the terms notice") { home.termsAndConditions.value == true }
        idleUntil("the terms accepted") { backendUser()!!.getBoolean("termsAccepted") }
    }

    private val requestTag = "ai.moises.ui.requestnotifications.RequestNotificationsFragment"

    @Test
    fun `the request to allow notifications opens while the device blocks them, and closes`() {
        val main = ai.moises.ui.startMain()
        shadowOf(main.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        main.enableNotification()
        idleUntil("the request screen") { main.supportFragmentManager.findFragmentByTag(requestTag)?.view != null }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        main.supportFragmentManager.findFragmentByTag(requestTag)!!.requireView().findViewById<View>(2131362041)!!.performClick()
        idleUntil("the request screen closed") { main.supportFragmentManager.findFragmentByTag(requestTag)?.isAdded != true }
    }

    @Test
    fun `notifications allowed in the system settings turn on the asked type's push once the app is back`() {
        signUp("collaborator@example.com")
        val main = ai.moises.ui.startMain()
        // As a shared playlist asks for its collaboration notifications.
        val screen = RequestNotificationsFragment().apply { arguments = bundleOf("arg_comm_pref_type" to CommunicationPreferences.Type.Collaboration) }
        main.supportFragmentManager.addFullScreenFragment(screen, requestTag)
        idleUntil("the request screen") { screen.view != null }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        screen.requireView().findViewById<View>(2131362376)!!.performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(main.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        idleUntil("the request screen closed") { !screen.isAdded }
        // The app comes back to the foreground, as the process's lifecycle tells its observers.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            currentState = Lifecycle.State.CREATED
            currentState = Lifecycle.State.STARTED
        }
        idleUntil("the push turned on") { runBlocking { users.getCurrentUser() }?.preferences?.communication?.collaboration?.push == true }
    }
}
