/*
 * Shows a re-authentication screen. onCreateView inflates the layout and wraps its root and three
 * required children in a MultiRoleHolder; onViewCreated then reads them back by role to fill them
 * in. The profile view follows the view model's user LiveData, and the description gets composed
 * text with a bold account phrase. The button click goes to a ViewClickDispatcher holding this
 * fragment. onViewCreated depends on viewBinding, which is set only when onCreateView returns
 * normally.
 */
package ai.moises.ui.userreauth

import ai.moises.R
import ai.moises.data.dao.MultiRoleHolder
import ai.moises.extension.getTextWithBoldTag
import ai.moises.extension.loadTypeface
import ai.moises.extension.resolveThemeAttr
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.Button
import ai.moises.ui.common.UserProfileView
import ai.moises.ui.importurl.ViewClickDispatcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import viewutil.ViewLookup

@AndroidEntryPoint
class UserReAuthFragment : ai.moises.ui.PlainHiltFragment() {

    private lateinit var viewBinding: MultiRoleHolder
    internal val viewModel: UserReAuthViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558568, container, false)
        // Binds the required child views, reporting the first one that is missing.
        var missingId = 2131362141
        val descriptionView = ViewLookup.findChild(2131362141, view) as ScalaUITextView?
        if (descriptionView != null) {
            // missingId advances only after each lookup succeeds. So if the description is found
            // but the button is not, the exception names the button's ID.
            missingId = 2131362814
            val reAuthButton = ViewLookup.findChild(2131362814, view) as Button?
            if (reAuthButton != null) {
                missingId = 2131363186
                val userProfileView = ViewLookup.findChild(2131363186, view) as UserProfileView?
                if (userProfileView != null) {
                    // The inflated root must be a LinearLayout, or this cast throws.
                    val root = view as LinearLayout
                    // Later code reads valSecondary as the description, valTertiary as the button
                    // and valQuaternary as the profile view.
                    viewBinding = MultiRoleHolder(root, descriptionView, reAuthButton, userProfileView, 7)
                    return root
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed; null
        // users are skipped.
        viewModel.user.observe(viewLifecycleOwner) {
            it?.let { (viewBinding.valQuaternary as UserProfileView).setupWithUser(it) }
        }
        // Skipped entirely when the fragment has no context, which leaves the description text as
        // inflated.
        context?.let { context ->
            viewBinding.apply {
                (valSecondary as ScalaUITextView).text = getTextWithBoldTag(
                    "${getString(2132018203)} ${getString(2132018204)}",
                    listOf(Pair(getString(R.string.yourGoogleAccount), null)),
                    context.loadTypeface(2132083300),
                    context.resolveThemeAttr(R.attr.app_neutral_02),
                    false
                )
            }
        }
        with(viewBinding.valQuaternary as UserProfileView) { setSignProviderVisibility(true) }
        val reAuthButton = viewBinding.valTertiary as Button
        reAuthButton.setOnClickListener(ViewClickDispatcher(19, reAuthButton, this))
    }

}
