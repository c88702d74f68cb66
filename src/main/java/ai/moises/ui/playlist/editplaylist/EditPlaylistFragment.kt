/*
 * Shows a playlist editor: the playlist and source passed in the arguments go to the view model,
 * and a single RecyclerView then shows a details header followed by the editable track list. Taps
 * in the track list add task IDs to, or remove them from, the delete set held by the view model's
 * edit interactor. View model LiveData drives the header's title and description error states, the
 * save button and the track list. Back presses go through askToDiscard, which asks for
 * confirmation only when the interactor reports changes. The drag helper has to exist before the
 * second list setup so the tracks adapter receives it.
 */
package ai.moises.ui.playlist.editplaylist

import ai.moises.analytics.PlaylistEvent
import ai.moises.R
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.model.Task
import ai.moises.domain.model.Playlist
import ai.moises.extension.RecyclerScrollListener
import ai.moises.extension.addBackCallback
import ai.moises.extension.setStatusBarColor
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.DisableLinearLayoutManager
import ai.moises.ui.common.TextFieldView
import ai.moises.ui.common.showDiscardChangesDialog
import ai.moises.ui.editsong.EditSongFocusChangeListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.OnBackPressedCallback
import ai.moises.databinding.FragmentEditPlaylistBinding
import app.bridge.DelegatingAdapter
import app.util2.ObjectHolder
import viewutil.ViewFinder as ViewBindingLookup

class EditPlaylistFragment : BaseEditPlaylistFragment() {
    internal val viewModel by viewModels<EditPlaylistViewModel>()
    /** Back asks before dropping unsaved changes. */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = askToDiscard()
    }

    /**
     * Assigned only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentEditPlaylistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FragmentTheme_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The container supplies layout parameters only, because the inflated view is not attached
        // to it here.
        val view = layoutInflater.inflate(2131558502, container, false)
        // Holds the ID of the view being checked, so a failed lookup can name it. For example, if
        // the close button is found but 2131362195 is not, the exception reports 2131362195's
        // resource name.
        var missingId = 2131362193
        val closeButton = ViewBindingLookup.findChildViewById(2131362193, view) as AppCompatImageView?
        if (closeButton != null) {
            missingId = 2131362195
            val saveButton = ViewBindingLookup.findChildViewById(2131362195, view) as AppCompatImageButton?
            if (saveButton != null) {
                missingId = 2131362196
                // This view is only checked for presence and is not kept in the binding.
                if (ViewBindingLookup.findChildViewById(2131362196, view) as ScalaUITextView? != null) {
                    missingId = 2131362207
                    val recyclerView = ViewBindingLookup.findChildViewById(2131362207, view) as RecyclerView?
                    if (recyclerView != null) {
                        // Assumes the inflated root is a ConstraintLayout, otherwise the cast
                        // throws.
                        val root = view as ConstraintLayout
                        viewBinding = FragmentEditPlaylistBinding(root, closeButton, saveButton, recyclerView)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing playlist argument skips setupPlaylist. The source is likewise applied only
        // when the serialized value is a PlaylistSource.
        val playlist = arguments?.getParcelable<Playlist>("ARG_PLAYLIST")
        if (playlist != null) {
            getViewModel().setupPlaylist(playlist)
        }

        (arguments?.getSerializable("ARG_SOURCE") as? PlaylistSource)?.let { source ->
            getViewModel().setupSource(source)
        }

        // This first setup runs before itemTouchHelper is assigned, so this tracks adapter gets a
        // null drag helper.
        setupEditTracksRecyclerView()

        val playlistScrollListener = RecyclerScrollListener(EditPlaylistPageCallback(this))

        viewBinding.recyclerView.addOnScrollListener(playlistScrollListener)
        val closeButton = viewBinding.closeButton
        closeButton.setOnClickListener(EditPlaylistClickListener(closeButton, this, 0))
        // The details header is the first adapter in the ConcatAdapter, so it sits at layout
        // position 0. If that holder is not currently laid out, the update is skipped.
        getViewModel().isTitleValid.observe(viewLifecycleOwner) { isValid ->
            val holder =
                viewBinding.recyclerView.findViewHolderForLayoutPosition(0)
                        as? PlaylistDetailsViewHolder
            if (holder != null) {
                val titleField = holder.binding.inputTitle
                // A title is flagged only when it is invalid and not blank. For example, invalid
                // with text "" gives setIsInvalid(false), while invalid with "x" gives true.
                titleField.setIsInvalid(!isValid && !titleField.text.isNullOrBlank())
            }
        }
        getViewModel().isDescriptionValid.observe(viewLifecycleOwner) { isValid ->
            val holder =
                viewBinding.recyclerView.findViewHolderForLayoutPosition(0)
                        as? PlaylistDetailsViewHolder
            if (holder != null) {
                // Unlike the title, the description is flagged whenever it is invalid, even when
                // empty.
                holder.binding.inputDescription.setIsInvalid(!isValid)
            }
        }
        // The save button's enabled state mirrors this LiveData on every emission.
        getViewModel().isSaveEnabled.observe(viewLifecycleOwner) { isEnabled ->
            viewBinding.saveButton.isEnabled = isEnabled!!
        }
        val saveButton = viewBinding.saveButton
        saveButton.setOnClickListener(EditPlaylistClickListener(saveButton, this, 1))
        viewBinding.rootView.onFocusChangeListener = EditSongFocusChangeListener(this, 3)
        addBackCallback(backPressedCallback)

        // The tracks list is set up again so that its adapter receives the drag helper
        val touchHelper = ItemTouchHelper(PlaylistReorderCallback(ObjectHolder(this, 21)))
        touchHelper.attachToRecyclerView(viewBinding.recyclerView)
        // Must be stored before the call below, because setupEditTracksRecyclerView reads this
        // field when it builds the tracks adapter.
        itemTouchHelper = touchHelper
        setupEditTracksRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        setStatusBarColor(R.color.bg_default)
    }

    override fun onResume() {
        super.onResume()
        // Back handling is active only while the fragment is resumed.
        backPressedCallback.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the callback so it does not outlive the view it refers to.
        backPressedCallback.remove()
    }

    /**
     * Clears focus from whatever view holds it in the activity and moves focus to the root,
     * pulling focus out of the text fields before list edits.
     */
    fun clearRootFocus() {
        activity?.currentFocus?.clearFocus()
        viewBinding.rootView.requestFocus()
    }

    var itemTouchHelper: ItemTouchHelper? = null

    fun getViewModel(): EditPlaylistViewModel = viewModel

    var tracksAdapter: EditPlaylistTracksAdapter? = null

    /**
     * Each call builds new header and tracks adapters and replaces the RecyclerView's adapter. The
     * header reads originalPlaylist, so this must run after setupPlaylist.
     */
    private fun setupEditTracksRecyclerView() {
        val originalPlaylist = getViewModel().originalPlaylist
        val playlistHeaderAdapter =
            PlaylistDetailsAdapter(
                playlist = originalPlaylist,
                listener = DelegatingAdapter(this, 20),
            )

        // taskIds is a set, so adding an id already present or removing one that is absent leaves
        // it unchanged. Null changes skip the update.
        tracksAdapter =
            EditPlaylistTracksAdapter(
                onTaskAddedToRemove = { task ->
                    clearRootFocus()

                    val newTrackId = (task as Task).taskId
                    val interactor = getViewModel().playlistEditInteractor
                    val changes = interactor.changesState.value ?: return@EditPlaylistTracksAdapter
                    val taskIds = changes.deleteSet.toMutableSet()
                    taskIds.add(newTrackId)
                    interactor.publishChanges(changes.copy(deleteSet = taskIds))
                },
                onTaskRemovedFromDelete = { task ->
                    clearRootFocus()

                    val removedTrackId = (task as Task).taskId
                    val interactor = getViewModel().playlistEditInteractor
                    val changes = interactor.changesState.value ?: return@EditPlaylistTracksAdapter
                    val taskIds = changes.deleteSet.toMutableSet()
                    taskIds.remove(removedTrackId)
                    interactor.publishChanges(changes.copy(deleteSet = taskIds))
                },
                touchHelper = itemTouchHelper,
            )

        // Adding the header first and the tracks second is what places the details holder at
        // position 0.
        val wrapAdapter = ConcatAdapter()
        wrapAdapter.addAdapter(playlistHeaderAdapter)
        tracksAdapter?.let { wrapAdapter.addAdapter(it) }

        val linearLayoutManager = DisableLinearLayoutManager(requireContext(), RecyclerView.VERTICAL)

        with(viewBinding.recyclerView) {
            this.layoutManager = linearLayoutManager
            adapter = wrapAdapter
        }

        // Each emission replaces the whole track list shown by the current tracks adapter.
        getViewModel().changes.observe(viewLifecycleOwner) {
            tracksAdapter?.submitList(it)
        }
    }

    /**
     * Closes straight away when there is nothing to lose; otherwise it shows a dialog whose
     * callback performs the dismiss.
     */
    fun askToDiscard() {
        val interactor = getViewModel().playlistEditInteractor
        val changes = interactor.changesState.value
        // A null changes state counts as having no changes, so the fragment closes without asking.
        val hasChanges = changes != null && interactor.hasChanges(changes)

        if (hasChanges) {
            clearRootFocus()
            showDiscardChangesDialog(requireContext(), childFragmentManager) { dismiss() }
        } else {
            dismiss()
        }
    }
}
