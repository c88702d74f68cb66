package ai.moises.ui.profile

import ai.moises.auth.AccountTestKit
import ai.moises.auth.AccountTestKit.backendUser
import ai.moises.auth.AccountTestKit.component
import ai.moises.auth.AccountTestKit.emailAuth
import ai.moises.auth.AccountTestKit.idleUntil
import ai.moises.auth.AccountTestKit.startMain
import ai.moises.auth.AccountTestKit.viewModel
import ai.moises.auth.SignOption
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.model.AccountInfo
import ai.moises.data.model.DeleteAccountReason
import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.data.model.userpreferences.CommunicationPreferences.Mode
import ai.moises.data.model.userpreferences.CommunicationPreferences.Type
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.ui.accountinfo.AccountInfoViewModel
import ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionViewModel
import ai.moises.ui.globalchordnotationsetting.GlobalChordNotationSettingsViewModel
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
    fun finish() = AccountTestKit.finish()

    private val users get() = component.userRepositoryProvider.get() as UserRepositoryImpl

    private fun signUp(email: String) {
        emailAuth(email, "secret1", SignOption.SIGN_UP)
        idleUntil("the user loaded") { runBlocking { users.getCurrentUser() }?.email == email }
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
        val center = startMain().viewModel<UserNotificationsCenterViewModel>()
        center.userPreferencesManager.updateCommunicationPreferencesAsync(Type.Activity, Mode.Email, false)
        idleUntil("the preference sent") { backendUser()!!.getJSONObject("preferences").has("communication") }
        val communication = backendUser()!!.getJSONObject("preferences").getJSONObject("communication")
        assertFalse(communication.toString(), communication.getJSONObject("activity").getBoolean("email"))
    }

    @Test
    fun `the global chord notation is kept`() {
        val settings = startMain().viewModel<GlobalChordNotationSettingsViewModel>()
        settings.setChordNotation(ChordNotation.RealBook)
        idleUntil("the notation shown") {
            settings.uiState.value.chordNotationSettings.any { it.chordNotation == ChordNotation.RealBook && it.isSelected }
        }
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
}
