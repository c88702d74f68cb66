/*
 * Lets the user edit a song's sections in a dialog, backed by a view model built from the task ID
 * and initial sections in the fragment arguments. createContentView inflates the layout and builds
 * the binding, and onViewCreated uses it to attach an adapter whose edits and focus changes feed
 * back into the view model. The fragment observes the view model's section list, change flag and
 * loading flag to refresh the list, enable the done button and dismiss itself. handleCloseRequest
 * shows a discard-changes dialog before closing when there are unsaved changes.
 */
package ai.moises.ui.editsection

import ai.moises.R
import ai.moises.extension.addBackCallback
import ai.moises.extension.colorStateList
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.resolveThemeAttr
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.EditSongSectionsPresenter
import ai.moises.ui.selecttracks.FunctionObserver
import ai.moises.ui.common.showDiscardChangesDialog
import ai.moises.ui.editsection.adapter.EditSectionItem
import ai.moises.ui.editsection.adapter.EditSongSectionsAdapter
import ai.moises.ui.sectionlabelsuggestion.SectionLabelSuggestionFragment
import ai.moises.ui.sectionlabelsuggestion.SelectedSuggestion
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragments.BackPressedCallback
import ai.moises.databinding.FragmentEditSectionBinding
import viewutil.ViewFinder

class EditSongSectionsFragment : EditSongSectionsBaseFragment() {

    /**
     * Must be assigned before viewModel is first read, because the factory lambda passes it to
     * ViewModelFactory and an unset lateinit throws.
     */
    lateinit var mixerHostViewModelFactory: EditSongSectionsPresenter

    /**
     * Built lazily from the arguments; a missing bundle, or an ARG_INITIAL_SONG_SECTIONS value
     * that is not a List, yields null rather than a cast failure.
     */
    val viewModel: EditSongSectionsViewModel by viewModels {
        val taskId = arguments?.getString("ARG_TASKID")
        val initialSongSections = arguments?.getSerializable("ARG_INITIAL_SONG_SECTIONS") as? List<EditSectionItem>
        ViewModelFactory(
            mixerHostViewModelFactory,
            0,
            taskId,
            initialSongSections,
        )
    }

    lateinit var viewBinding: FragmentEditSectionBinding

    /**
     * Enabled only between onResume and onPause, registered in onViewCreated and removed in
     * onDestroy.
     */
    val backPressedHandler = BackPressedCallback(this, 5)

    /**
     * Asks the view model to select the section at index; an index at or past the adapter's item
     * count is ignored, and so is every index when no adapter is set.
     */
    fun removeSectionAt(index: Int) {
        val adapter = viewBinding.sectionsList.adapter
        if (index < (adapter?.itemCount ?: 0)) {
            viewModel.selectSection(viewModel.sections[index].id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedHandler.remove()
    }

    override fun onPause() {
        super.onPause()
        backPressedHandler.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedHandler.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        setContainerColor(requireContext().resolveThemeAttr(R.attr.appThemeColorSurface))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = EditSongSectionsAdapter(
            updateSection = { editedSection -> viewModel.replaceSection(editedSection) },
            onInfoIconClicked = { section -> onInfoIconClicked(section) },
            onBlockSectionClicked = { showLimitedFeatureDialog() },
            onSectionFocusRemoved = { onSectionFocusRemoved() }
        )

        with(viewBinding) {
            sectionsList.adapter = adapter
            closeRenameSectionButton.setOnClickListener(
                EditSectionsClickListener(closeRenameSectionButton, this@EditSongSectionsFragment, 1)
            )
            doneRenameSectionButton.setOnClickListener(
                EditSectionsClickListener(doneRenameSectionButton, this@EditSongSectionsFragment, 0)
            )
        }

        with(viewModel) {
            sectionItems.observe(viewLifecycleOwner, FunctionObserver({ sections: List<EditSectionItem> ->
                val editSectionAdapter: EditSongSectionsAdapter = viewBinding.sectionsList.adapter as EditSongSectionsAdapter
                editSectionAdapter.submitList(sections)
                // The key is removed after reading, so only the first list emission triggers the
                // scroll and later emissions after edits leave the position alone.
                val sectionId = arguments?.getLong("ARG_INITIAL_SECTION_ID")
                arguments?.remove("ARG_INITIAL_SECTION_ID")
                if (sectionId != null) {
                    // Posted so the scroll runs after this callback returns, once the list has
                    // been handed to the adapter.
                    viewBinding.sectionsList.post(ScrollToSectionRunnable(sections, sectionId, this@EditSongSectionsFragment))
                }
            }))
            hasChanges.observe(viewLifecycleOwner, FunctionObserver({ hasChanges: Boolean ->
                    if (viewBinding.doneRenameSectionButton.isEnabled != hasChanges) {
                        val tintResId = if (hasChanges) {
                            requireContext().resolveThemeAttr(R.attr.appThemeColorOnSurface)
                        } else {
                            requireContext().resolveThemeAttr(R.attr.appThemeColorOnContainerSecondary)
                        }

                        viewBinding.doneRenameSectionButton.imageTintList = tintResId.colorStateList()
                        viewBinding.doneRenameSectionButton.isEnabled = hasChanges
                    }
                }))
            // Null and false both keep the dialog open; only true dismisses it.
            isLoading.observe(viewLifecycleOwner, FunctionObserver({ it: Boolean? ->
                if (it == true) dismiss()
            }))
        }

        // One listener per key in resultKeys, bound to the view lifecycle; nothing is registered
        // when the child fragment manager is unavailable.
        resultKeys.forEach { key ->
            getChildFragmentManagerOrNull()?.setFragmentResultListener(
                key,
                viewLifecycleOwner,
                SectionResultListener(this)
            )
        }
        addBackCallback(backPressedHandler)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Asks for the soft keyboard to be shown whenever the dialog's window gains focus.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.fragment_edit_section, container, false)
        // Tracks the view looked up last so a missing one can be reported by name
        var missingId = R.id.closeRenameSectionButton
        val closeButton = ViewFinder.findChildViewById<AppCompatImageView>(R.id.closeRenameSectionButton, view)
        if (closeButton != null) {
            missingId = R.id.doneRenameSectionButton
            // For example, if the close button exists but this one does not, missingId is already
            // doneRenameSectionButton and that name goes into the exception.
            val doneButton = ViewFinder.findChildViewById<AppCompatImageButton>(R.id.doneRenameSectionButton, view)
            if (doneButton != null) {
                missingId = R.id.editSectionTitle
                // The title is only checked for presence; the binding does not keep it.
                if (ViewFinder.findChildViewById<ScalaUITextView>(R.id.editSectionTitle, view) != null) {
                    missingId = R.id.sectionsList
                    val sectionsList = ViewFinder.findChildViewById<RecyclerView>(R.id.sectionsList, view)
                    if (sectionsList != null) {
                        // Assumes the inflated root is a ConstraintLayout; any other root type
                        // fails this cast.
                        val root = view as ConstraintLayout
                        viewBinding = FragmentEditSectionBinding(root, closeButton, doneButton, sectionsList)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun showLimitedFeatureDialog() {
    }

    private fun onInfoIconClicked(section: EditSectionItem) {
        val fragmentManager = getChildFragmentManagerOrNull() ?: return
        val suggestion = SelectedSuggestion(section.id, section.label)
        // An existing fragment with this tag short-circuits the elvis, so repeated taps show at
        // most one suggestion dialog.
        fragmentManager.findFragmentByTag(SectionLabelSuggestionFragment::class.java.name)
            ?: SectionLabelSuggestionFragment().apply {
                arguments = bundleOf(
                    "ARG_SELECTED_SUGGESTION" to suggestion
                )
                show(fragmentManager, SectionLabelSuggestionFragment::class.java.name)
            }
    }

    private fun onSectionFocusRemoved() {
        viewModel.apply {
            selectedSectionId = null
            // Replaces every item with a copy that has edit mode off, in a new list, leaving the
            // previous items unchanged.
            emitSections(ArrayList(sections.map { it.copy(editModeEnable = false) }))
        }
    }

    companion object {
        @JvmStatic
        fun handleCloseRequest(fragment: EditSongSectionsFragment) {
            val closeDialog = {
                fragment.dismiss()
            }
            if (fragment.viewModel.hasChanges.value == true) {
                fragment.getChildFragmentManagerOrNull()?.let { manager ->
                    fragment.requireContext().showDiscardChangesDialog(manager) {
                        fragment.dismiss()
                    }
                }
            } else {
                closeDialog()
            }
        }
    }

    val resultKeys = arrayOf(
        "ITEM_SELECTED_RESULT",
        "CUSTOM_ITEM_SELECTED_RESULT"
    )
}
