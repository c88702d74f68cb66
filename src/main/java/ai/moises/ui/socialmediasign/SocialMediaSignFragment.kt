/*
 * Builds the social media sign-in screen and connects its views to SocialMediaSignViewModel.
 * onCreateView inflates the layout, checks that each required child view is present and packs them
 * into the lateinit binding, so it must run before onViewCreated reads that binding. The Facebook,
 * Twitter and Google buttons each pass their qualifier and the host activity to the view model's
 * auth call. The email marketing switch is set from the view model's live data, and the user's
 * toggles are sent back to the view model. The terms text and the close button depend on the host
 * activity and on whether a dialog encloses the fragment.
 */
package ai.moises.ui.socialmediasign

import ai.moises.auth.authstrategy.AuthStrategyQualifier
import ai.moises.extension.hasDialogAncestor
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.Button
import ai.moises.ui.emailsign.DebouncedClickListener
import ai.moises.utils.TermsOfUseSpannableText
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import ai.moises.databinding.SocialMediaSignBinding
import app.transform.SwitchLayoutBinding
import viewutil.ViewLookup

@AndroidEntryPoint
class SocialMediaSignFragment : SocialMediaSignHiltFragment() {

    /**
     * Assigned only at the end of onCreateView once every lookup succeeds; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: SocialMediaSignBinding

    /**
     * viewModels() scopes the instance to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    val viewModel: SocialMediaSignViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558552, container, false)
        // Looks up every required child view; the first one missing is reported by its ID.
        var missingId = 2131362216
        val signInText = ViewLookup.findChildView(2131362216, view) as ScalaUITextView?
        if (signInText != null) {
            // Setting missingId before each lookup means that a null result falls straight through
            // to the throw with the ID that failed.
            missingId = 2131362306
            val facebookButton = ViewLookup.findChildView(2131362306, view) as Button?
            if (facebookButton != null) {
                missingId = 2131362380
                val googleLogin = ViewLookup.findChildView(2131362380, view) as Button?
                if (googleLogin != null) {
                    missingId = 2131362498
                    val relativeLayout = ViewLookup.findChildView<View>(2131362498, view)
                    if (relativeLayout != null) {
                        // A view of another type fails this cast with ClassCastException instead
                        // of reaching the missing-view message.
                        relativeLayout as RelativeLayout
                        missingId = 2131362508
                        // This view and the next are only checked for presence and are not passed
                        // to the binding.
                        if (ViewLookup.findChildView(2131362508, view) as AppCompatImageView? != null) {
                            missingId = 2131362930
                            if (ViewLookup.findChildView(2131362930, view) as LinearLayout? != null) {
                                missingId = 2131362954
                                val socialMediaCloseButton =
                                    ViewLookup.findChildView(2131362954, view) as AppCompatImageButton?
                                if (socialMediaCloseButton != null) {
                                    missingId = 2131362959
                                    val switchView = ViewLookup.findChildView<View>(2131362959, view)
                                    if (switchView != null) {
                                        // Wraps the included switch layout, whose root and
                                        // switchView are wired in onViewCreated.
                                        val emailMarketing = SwitchLayoutBinding.bind(switchView)
                                        missingId = 2131363065
                                        val termsOfUse = ViewLookup.findChildView(2131363065, view) as ScalaUITextView?
                                        if (termsOfUse != null) {
                                            missingId = 2131363149
                                            val twitterLogin = ViewLookup.findChildView(2131363149, view) as Button?
                                            if (twitterLogin != null) {
                                                // The layout's root must be a ConstraintLayout; it
                                                // is both the binding root and the returned view.
                                                val root = view as ConstraintLayout
                                                viewBinding = SocialMediaSignBinding(
                                                    root,
                                                    signInText,
                                                    facebookButton,
                                                    googleLogin,
                                                    socialMediaCloseButton,
                                                    emailMarketing,
                                                    termsOfUse,
                                                    twitterLogin
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID to its resource name for the message; an ID unknown to the
        // resources throws Resources.NotFoundException instead.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside this block, this refers to the binding, so the fragment must be named explicitly
        // with this@SocialMediaSignFragment.
        with (viewBinding) {
            // requireActivity throws IllegalStateException if the fragment is detached when
            // clicked, and the cast fails if the host is not an AppCompatActivity.
            facebookButton.setOnClickListener {
                // The host activity is passed as the listener that receives the auth result.
                viewModel.performAuth(AuthStrategyQualifier.Facebook, requireActivity() as AppCompatActivity)
            }
            twitterLogin.setOnClickListener {
                viewModel.performAuth(AuthStrategyQualifier.Twitter, requireActivity() as AppCompatActivity)
            }
            googleLogin.setOnClickListener {
                viewModel.performAuth(AuthStrategyQualifier.Google, requireActivity() as AppCompatActivity)
            }
            signInText.setOnClickListener(SocialMediaSignClickListener(this@SocialMediaSignFragment, 0))
            // When the fragment has no activity, the terms view is left without text, link
            // handling or a click listener.
            activity?.let {
                val termsOfUseText = TermsOfUseSpannableText(it)
                // Uses the linked text when it has spans, otherwise falls back to a click handler.
                (termsOfUseText.termsText.takeUnless { text -> text.getSpans(0, text.length, Any::class.java).isEmpty() })?.let { text ->
                    termsOfUse.text = text
                } ?: run {
                    termsOfUse.setOnClickListener(
                        DebouncedClickListener(termsOfUse, termsOfUseText, 0)
                    )
                }
                // LinkMovementMethod is needed for taps on clickable spans in the text to be
                // dispatched; it is set in both branches.
                termsOfUse.movementMethod = LinkMovementMethod.getInstance()
            }
            // Tied to viewLifecycleOwner so updates stop when the view is destroyed. Changing
            // isChecked here also triggers the checked listener below whenever the value differs,
            // which passes the value back to the view model.
            viewModel.emailMarketingEnabledLiveData.observe(viewLifecycleOwner, Observer { isEnabled ->
                emailMarketing.switchView.isChecked = isEnabled
            })
            // Lets a tap anywhere on the row flip the switch, which then goes through the same
            // checked listener.
            emailMarketing.root.setOnClickListener {
                emailMarketing.switchView.isChecked = !emailMarketing.switchView.isChecked
            }
            emailMarketing.switchView.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onEmailMarkingSettingChanges(isChecked)
            }
            socialMediaCloseButton.isVisible = hasDialogAncestor()
            // The listener receives the close button and the fragment; the button is only visible
            // when hasDialogAncestor returns true.
            socialMediaCloseButton.setOnClickListener(SocialMediaSignClickListener2(socialMediaCloseButton, this@SocialMediaSignFragment, 0))
        }
    }
}

/** The nearest dialog among the fragment's parents, or null when it is not hosted in one. */
fun Fragment.findParentDialog(): DialogFragment? =
    generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<DialogFragment>().firstOrNull()
