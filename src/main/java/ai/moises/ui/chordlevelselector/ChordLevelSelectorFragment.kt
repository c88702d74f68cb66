/*
 * Shows the chord level choices in a list and passes a tapped choice to the view model.
 * onCreateView inflates the layout and builds the binding by hand, so onViewCreated, which reads
 * binding, must run after it. The adapter is refilled whenever the view model's options LiveData
 * changes, and each tap sends the tapped item's level to onChordLevelSelected. The back button
 * appears only when the fragment manager has back stack entries.
 */
package ai.moises.ui.chordlevelselector

import ai.moises.R
import ai.moises.databinding.FragmentChordLevelSelectorBinding
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.scalaui.component.textview.ScalaUITextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class ChordLevelSelectorFragment : Hilt_ChordLevelSelectorFragment() {
  private lateinit var binding: FragmentChordLevelSelectorBinding
  internal val viewModel: ChordLevelViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_chord_level_selector, container, false)
    // Binds the required child views, reporting the first one that is missing
    var missingId = R.id.chord_level_back_button
    val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
    if (backButton != null) {
      missingId = R.id.chord_level_list
      val optionsList = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
      if (optionsList != null) {
        missingId = R.id.chord_level_title
        // The title view is only checked for presence; the binding keeps just the root, the back
        // button and the list.
        if (ViewBindings.findChildViewById<ScalaUITextView>(view, missingId) != null) {
          val root = view as ConstraintLayout
          binding = FragmentChordLevelSelectorBinding(root, backButton, optionsList)
          return root
        }
      }
    }
    // missingId holds the last ID looked up, so the message names the first view that was not
    // found.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    val adapter = ChordLevelAdapter {
      viewModel.onChordLevelSelected(it.chordLevelOption.level)
    }
    binding.recyclerView.apply {
      this.adapter = adapter
      // With no item animator, the full redraw on each update shows no change animations.
      this.itemAnimator = null
    }
    // Each emission replaces all of the adapter's items and redraws the whole list.
    viewModel.options.observe(viewLifecycleOwner, Observer { options ->
      (binding.recyclerView.adapter as? ChordLevelAdapter)?.apply {
        this.items = options!!
        this.notifyDataSetChanged()
      }
    })
    binding.imageView.apply {
      // With no fragment manager the count falls back to 0; for example, on an empty back stack
      // stackSize is 0 and the button is GONE.
      val stackSize = getFragmentManagerOrNull()?.backStackEntryCount ?: 0
      visibility = if (stackSize > 0) View.VISIBLE else View.GONE
      setOnClickListener { activity?.onBackPressed() }
    }
  }
}
