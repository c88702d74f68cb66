/*
 * Shows a dialog for renaming a task. The task passed in the arguments seeds the view model's
 * interactor, and each edit of the text field writes a trimmed title back into its changes state.
 * The view model's validity and has-changed streams then set the field's error state and whether
 * the save button is enabled. Saving dismisses the dialog only on a true result. The close button,
 * the back press and the keyboard back key all go through one discard check, which compares the
 * edited name with the stored original.
 */
package ai.moises.ui.editsong

import ai.moises.R
import ai.moises.data.model.Task
import ai.moises.data.model.TaskChanges
import ai.moises.extension.addBackCallback
import ai.moises.extension.showKeyboard
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.TextFieldView
import ai.moises.ui.common.showDiscardChangesDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import ai.moises.databinding.EditSongBinding
import viewutil.ViewFinder

class EditSongFragment : EditSongBaseFragment() {

    /**
     * Assigned only in createContentView, so any use of it before that throws.
     */
    lateinit var viewBinding: EditSongBinding

    private val viewModel: EditSongViewModel by viewModels()

    /**
     * Created disabled and only enabled between onResume and onPause, so back presses reach the
     * discard check only while the fragment is resumed.
     */
    private val keyboardListener: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {

            override fun handleOnBackPressed() {
                closeWithDiscardCheck()
            }
        }

    // Asks for confirmation when the title was edited, otherwise closes right away.
    internal fun closeWithDiscardCheck() {
        val interactor = viewModel.interactor
        val changes = interactor.changesState.value
        // pendingChanges keeps the full original name, while changesState starts with at most 140
        // characters and later holds trimmed text. A 150-character name therefore already differs
        // on open, and closing without any edit still asks.
        if (changes != null && changes.name != interactor.pendingChanges?.name) {
            activity?.currentFocus?.clearFocus()
            viewBinding.root.requestFocus()
            requireContext().showDiscardChangesDialog(childFragmentManager) {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a task argument, nothing is seeded and the field gets no listeners, though the
        // buttons and observers below are still wired.
        arguments?.getParcelable<Task>("ARG_TASK")?.let { task ->
            viewModel.interactor.run {
                currentTask = task
                val name = task.name
                // A null name leaves changesState null. The text listener then never updates it,
                // and closing never asks for confirmation.
                if (name != null) {
                    val originalChanges = TaskChanges(name)
                    changesState.value = TaskChanges(name.take(140))
                    pendingChanges = originalChanges
                }
            }
            viewBinding.titleEditText.apply {
                setText(task.name)
                addTextChangedListener { editable ->
                    val title = editable?.toString() ?: ""
                    val changesState = viewModel.interactor.changesState
                    if (changesState.value != null) {
                        // Trims before storing, so typing "  Demo " stores "Demo".
                        changesState.value = TaskChanges(title.trim())
                    }
                }
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // The Done key reuses the save button's click handler rather than calling
                        // the view model directly.
                        viewBinding.saveButton.performClick()
                        true
                    } else false
                }
            }
        }
        viewBinding.closeButton.setOnClickListener {
            closeWithDiscardCheck()
        }
        viewBinding.titleEditText.showKeyboard()
        viewModel.sourceTaskChangesIsValid.observe(viewLifecycleOwner) { isValid ->
            val titleEditText = viewBinding.titleEditText
            // Only flag an invalid title once the user has typed something.
            val showError = !isValid && titleEditText.text?.isNotBlank() == true
            titleEditText.setIsInvalid(showError)
        }
        viewModel.sourceTaskChangesHasChanged.observe(viewLifecycleOwner) { hasChanged ->
            viewBinding.saveButton.isEnabled = hasChanged
        }
        viewBinding.saveButton.setOnClickListener {
            // A null result from setTitleForTaskId leaves the dialog open. Each click attaches a
            // new observer.
            viewModel.setTitleForTaskId()?.observe(viewLifecycleOwner) { success ->
                if (success) {
                    dismiss()
                }
            }
        }
        viewBinding.root.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // When the root loses focus, the field is reset to the stored name, so the
                    // trimmed text that would be saved replaces what was typed.
                    val name = (viewModel.interactor.changesState.value ?: return@OnFocusChangeListener)
                        .name
                    viewBinding.titleEditText.setText(name)
                }
            }
        addBackCallback(keyboardListener)
    }

    override fun onResume() {
        super.onResume()
        keyboardListener.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        keyboardListener.isEnabled = false
    }

    override fun onStart() {
        super.onStart()
        setBackgroundColorRes(R.color.backgroundBar)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback from the back dispatcher, so it no longer receives back presses.
        keyboardListener.remove()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks for the soft keyboard to be shown together with the dialog.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.edit_song_sections, container, false)
        // Holds the ID currently being looked up, so the exception below names the first required
        // view that was not found. For example, if the save button is absent, it reports
        // edit_song_save.
        var missingId = R.id.edit_song_close_button
        val closeButton = ViewFinder.findChildViewById<AppCompatImageView>(missingId, view)
        if (closeButton != null) {
            missingId = R.id.edit_song_save
            val saveButton = ViewFinder.findChildViewById<AppCompatImageButton>(missingId, view)
            if (saveButton != null) {
                missingId = R.id.edit_song_title
                if (ViewFinder.findChildViewById<ScalaUITextView>(missingId, view) != null) {
                    missingId = R.id.title_edit_text
                    val titleEditText = ViewFinder.findChildViewById<TextFieldView>(missingId, view)
                    if (titleEditText != null) {
                        // Assumes the inflated layout's root is a ConstraintLayout. Any other root
                        // makes this cast throw.
                        val root = view as ConstraintLayout
                        viewBinding = EditSongBinding(root, closeButton, saveButton, titleEditText)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
