/*
 * Shows a bottom sheet where a lyrics language is picked from a NumberPicker wheel. onCreateView
 * inflates the layout, checks each required view (throwing if one is missing) and builds the
 * binding. onViewCreated first seeds the view model's selected language from the "ARG_LANGUAGE"
 * argument, then fills the wheel whenever the language list is emitted. View model errors become a
 * message sent through MessageDispatcher, and the choose button's clicks are dispatched to this
 * fragment.
 */
package ai.moises.ui.common.languagesheet

import accessibility.ChildAccessibilityHider
import ai.moises.R
import ai.moises.databinding.FragmentLanguageActionSheetBinding
import ai.moises.data.model.LyricsLanguage
import ai.moises.extension.setupFocusAccessibility
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.utils.ConnectivityError
import ai.moises.utils.messagedispatcher.MessageDispatcher
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.ui.clicks.DispatchingClickListener
import viewutil.ViewFinder

class LanguageActionSheetFragment : HiltLanguageActionSheet() {

    internal val viewModel: LanguageViewModel by viewModels()

    lateinit var viewBinding: FragmentLanguageActionSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_language_action_sheet, container, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        val chooseLanguageButton = ViewFinder.findChildViewById(R.id.choose_language_button, view) as ScalaUIButton?
            ?: throw missingView(R.id.choose_language_button)
        val languageList = ViewFinder.findChildViewById(R.id.language_list, view) as NumberPicker?
            ?: throw missingView(R.id.language_list)
        val languageTitle = ViewFinder.findChildViewById(R.id.language_title, view) as ScalaUITextView?
            ?: throw missingView(R.id.language_title)
        // The layout's root must be a DefaultBottomSheetLayout; any other root makes this cast
        // throw.
        val root = view as DefaultBottomSheetLayout
        viewBinding = FragmentLanguageActionSheetBinding(root, chooseLanguageButton, languageList, languageTitle)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Creates the view model before the arguments are applied
        viewModel
        (arguments?.getParcelable<Parcelable>("ARG_LANGUAGE") as? LyricsLanguage)
            ?.let { viewModel.selectedLanguage = it }
        // Each emission rebuilds the wheel's range, labels and selection from the new list.
        viewModel.languages.observe(viewLifecycleOwner,
            { languages: List<LyricsLanguage> ->
                (viewBinding.languageList as NumberPicker).run {
                    minValue = 0
                    maxValue = languages.size - 1
                    // Turning off wrapping stops the wheel from scrolling past the last language
                    // back to the first.
                    wrapSelectorWheel = false
                    displayedValues = languages.map { it.displayName }.toTypedArray()
                    // The index is looked up in allLanguages rather than in the emitted list. If
                    // the selected language sits third there, the value is 2; if it is not found,
                    // the wheel starts at 0.
                    val selectedIndex = viewModel.allLanguages.indexOf(viewModel.selectedLanguage)
                    value = if (selectedIndex > -1) {
                        selectedIndex
                    } else {
                        0
                    }
                }
            })

        (viewBinding.chooseLanguageButton as ScalaUIButton).let {
            it.setOnClickListener(DispatchingClickListener(6, it, this))
        }
        // first() throws if the picker has no child views when this runs.
        setupFocusAccessibility(
            viewBinding.languageTitle as ScalaUITextView,
            (viewBinding.languageList as NumberPicker).children.first()
        )
        (viewBinding.languageList as NumberPicker).run {
            for (child in children) {
                ViewCompat.setAccessibilityDelegate(child, ChildAccessibilityHider(4))
            }
        }

        viewModel.errors.observe(viewLifecycleOwner,
            { error: Throwable ->
                val messageResId = if (error is ConnectivityError) {
                    R.string.network_error
                } else {
                    R.string.app_unknown_error
                }
                MessageDispatcher.attachView(messageResId, null)
            })
    }
}
