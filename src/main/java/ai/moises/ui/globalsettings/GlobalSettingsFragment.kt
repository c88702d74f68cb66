/*
 * Child screens report clicks as fragment results on this dialog's child fragment manager, and
 * each result key is mapped to one navigation action. Most actions call open, which replaces the
 * single container and pushes a back-stack entry. The delete-account flow starts with a named
 * entry, so leaveDeleteAccountFlow can pop all of its screens at once. The dialog's key listener
 * turns back into a pop of that stack, or a dismiss when the stack is empty.
 */
package ai.moises.ui.globalsettings

import ai.moises.R
import ai.moises.ui.accountinfo.AccountInfoFragment
import ai.moises.ui.adminscreen.AdminEntryFragment
import ai.moises.ui.defaultseparationoption.DefaultSeparationOptionFragment
import ai.moises.ui.deleteaccounreason.DeleteAccountReasonsFragment
import ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionFragment
import ai.moises.ui.deleteaccountdetailreason.DeleteAccountDetailReasonFragment
import ai.moises.ui.deleteaccountsuccess.DeleteAccountSuccessFragment
import ai.moises.ui.followus.FollowUsFragment
import ai.moises.ui.globalchordnotationsetting.GlobalChordNotationSettingsFragment
import ai.moises.ui.globalchordsetting.GlobalChordsSettingsFragment
import ai.moises.ui.notificationsettings.UserNotificationsCenterFragment
import ai.moises.ui.usersettings.UserSettingsFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The settings host that the profile opens: a full-screen dialog that shows the settings list
 * ([UserSettingsFragment]) and opens the screen each item asks for through a fragment result.
 * Every screen is pushed on this dialog's own back stack; back pops it, and an empty stack closes
 * the dialog.
 */
class GlobalSettingsFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame is dropped and the window takes its look from the Material light theme with no
        // action bar.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_global_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each key is a result name a child screen sets, and its lambda receives that result's
        // bundle.
        val results = mapOf<String, (Bundle) -> Unit>(
            "my_account_clicked_result" to { open(AccountInfoFragment()) },
            "notifications_center_clicked_result" to { open(UserNotificationsCenterFragment()) },
            "follow_us_clicked_result" to { open(FollowUsFragment()) },
            "default_separation_option_clicked_result" to { open(DefaultSeparationOptionFragment()) },
            // The admin screen opens as the shake opens it, in its own navigation host.
            "admin_clicked_result" to { AdminEntryFragment().show(parentFragmentManager, "AdminScreenDialogFragment") },
            "CHORDS_CLICK_RESULT" to { open(GlobalChordsSettingsFragment()) },
            "CHORD_NOTATION_CLICKED_RESULT" to { open(GlobalChordNotationSettingsFragment()) },
            "DELETE_ACCOUNT_CLICKED_RESULT" to { open(DeleteAccountReasonsFragment(), DELETE_ACCOUNT_FLOW) },
            "GO_TO_NEXT_STEP_RESULT" to {
                // The reason travels in under DETAIL_DELETE_REASON_OBJECT and is passed on as the
                // next screen's DELETE_ACCOUNT_REASON argument.
                open(DeleteAccountDetailReasonFragment(), reason = it.get("DETAIL_DELETE_REASON_OBJECT"))
            },
            "DELETE_ACCOUNT_DETAIL_REASON_RESULT" to {
                // Same hand-off as above, but this result carries the reason under
                // DELETE_ACCOUNT_REASON_OBJECT.
                open(DeleteAccountConfirmActionFragment(), reason = it.get("DELETE_ACCOUNT_REASON_OBJECT"))
            },
            "NO_CLICKED_RESULT" to { leaveDeleteAccountFlow() },
            "CANCEL_CLICKED_RESULT" to { leaveDeleteAccountFlow() },
            "ACCOUNT_DELETED_RESULT" to {
                // The flow is popped first, so the success screen replaces it; back from the
                // success screen then returns to whatever was below the flow.
                leaveDeleteAccountFlow()
                open(DeleteAccountSuccessFragment())
            },
            // Signing out, upgrading and closing leave the settings.
            "sign_out_clicked_result" to { dismissAllowingStateLoss() },
            "upgrade_to_premium_button_result" to { dismissAllowingStateLoss() },
            "close_clicked_result" to { dismissAllowingStateLoss() },
        )
        // Listeners are bound to the view lifecycle, so they are registered again each time the
        // view is created and dropped when it is destroyed.
        for ((key, action) in results) {
            childFragmentManager.setFragmentResultListener(key, viewLifecycleOwner) { _, bundle -> action(bundle) }
        }
        // Only on first creation; after recreation, the child manager restores the list and its
        // back stack by itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.globalSettingsContainer, UserSettingsFragment(), UserSettingsFragment::class.java.name)
                .commit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        // Key-down events and other keys return false and get the dialog's usual handling, while
        // the up event of back is consumed here.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode != android.view.KeyEvent.KEYCODE_BACK || event.action != android.view.KeyEvent.ACTION_UP) {
                return@setOnKeyListener false
            }
            // For example, with two entries on the stack one is popped; with none, the dialog
            // closes.
            if (childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack() else dismiss()
            true
        }
    }

    /**
     * A null reason leaves the arguments untouched, and a null name gives the entry no name.
     */
    private fun open(fragment: Fragment, backStackName: String? = null, reason: Any? = null) {
        if (reason != null) {
            fragment.arguments = bundleOf("DELETE_ACCOUNT_REASON" to reason)
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.globalSettingsContainer, fragment, fragment.javaClass.name)
            .addToBackStack(backStackName)
            .commit()
    }

    private fun leaveDeleteAccountFlow() {
        // Pops the named flow entry and every entry above it; nothing is popped if that name is
        // not on the stack.
        childFragmentManager.popBackStack(DELETE_ACCOUNT_FLOW, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private companion object {
        const val DELETE_ACCOUNT_FLOW = "delete_account_flow"
    }
}
