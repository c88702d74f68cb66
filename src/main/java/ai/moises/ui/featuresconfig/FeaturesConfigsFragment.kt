/*
 * Lists feature configs in two headed sections and lets the user edit each value. onCreateView
 * builds the binding after checking that every required child view exists, and onViewCreated wires
 * the list, back button and search bar. The view model's featureFlags and featureTexts streams
 * feed the two section adapters. A tap in either section goes to one handler that picks an editing
 * path by the value's runtime type. Every edit is handed back to the view model, which owns the
 * state; the search bar writes to its textStateFlow.
 */
package ai.moises.ui.featuresconfig

import ai.moises.R
import ai.moises.databinding.FragmentFeatureConfigsBinding
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.extension.childFragmentManagerOrNull
import ai.moises.extension.parseJson
import ai.moises.extension.toJsonDefault
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.SearchBarView
import ai.moises.ui.deleteaccountdetailreason.DelegatingTextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.DebouncedClickListener
import viewutil.ViewFinder
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.steps.AdapterItem

class FeaturesConfigsFragment : HiltFragmentBase(7) {

    internal val viewModel: FeaturesConfigViewModel
            by viewModels(ownerProducer = { this })

    private lateinit var binding: FragmentFeatureConfigsBinding

    /**
     * Created on first access of value, which happens in onViewCreated; both section adapters send
     * taps to the same click handler.
     */
    private val apiFeatureConfigs = lazy {
        FeaturesConfigsAdapter {
            onFeatureConfigClicked(it)
        }
    }

    private val remoteConfigsFeatureConfigs = lazy {
        FeaturesConfigsAdapter {
            onFeatureConfigClicked(it)
        }
    }

    /**
     * Picks the edit path by the value's runtime type. A Boolean is flipped at once with no
     * dialog, and a String is edited as raw text. Any other value is shown as JSON and parsed back
     * into the key's convertClass when confirmed.
     */
    private fun onFeatureConfigClicked(config: FeatureConfig<*>) {
        when (config.value) {
            is Boolean -> {
                viewModel.onFeatureFlagToggled(config.key)
            }

            is String -> {
                FeatureConfigValueDialogController(requireContext())
                    .apply {
                        this.showValueChangeDialog(
                            title = config.key.value,
                            currentValue = config.value as String,
                            onConfirmed = { value ->
                                viewModel.onFeatureStringChanged(
                                    featureConfigKey = config.key,
                                    value = value
                                )
                            }
                        )
                    }.also {
                        (childFragmentManagerOrNull)?.let { fragmentManager ->
                            if (fragmentManager.findFragmentByTag("FeatureConfigValueChangeDialog") == null) {
                                // The dialog is shown only when no fragment with this tag is
                                // attached yet, so repeated taps don't stack dialogs. Nothing is
                                // shown if the child fragment manager is unavailable or the
                                // reference yields no dialog.
                                val ref = it.dialogRef
                                val dialog = ref?.get()
                                dialog?.show(fragmentManager, "FeatureConfigValueChangeDialog")
                            }
                        }
                    }
            }

            else -> {
                FeatureConfigValueDialogController(requireContext())
                    .apply {
                        this.showValueChangeDialog(
                            title = config.key.value,
                            currentValue = config.value.toJsonDefault(),
                            onConfirmed = { value ->
                                runCatching {
                                    // Failures from parseJson or the update are caught by
                                    // runCatching and dropped, so text that doesn't parse leaves
                                    // the value unchanged and no error is shown.
                                    val parsed = parseJson(
                                        type = config.key.convertClass,
                                        data = value
                                    )

                                    viewModel.onFeatureObjectChanged(
                                        featureConfigKey = config.key,
                                        value = parsed
                                    )
                                }
                            }
                        )
                    }
                    .also {
                        (childFragmentManagerOrNull)?.let { fragmentManager ->
                            if (fragmentManager.findFragmentByTag("FeatureConfigValueChangeDialog") == null) {
                                // Same single-dialog guard as in the String branch.
                                val ref = it.dialogRef
                                val dialog = ref?.get()
                                dialog?.show(fragmentManager, "FeatureConfigValueChangeDialog")
                            }
                        }
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.feature_configs_layout, container, false)
        // Every child view is required; the id of the first missing one is reported
        var id = 2131361934
        val back = ViewFinder.findChildViewById<AppCompatImageView>(id, view)
        if (back != null) {
            id = 2131362317
            val searchBar = ViewFinder.findChildViewById<SearchBarView>(id, view)
            if (searchBar != null) {
                id = 2131362320
                val list = ViewFinder.findChildViewById<RecyclerView>(id, view)
                if (list != null) {
                    id = 2131363100
                    // This view is only checked for presence; it is not stored in the binding.
                    if (ViewFinder.findChildViewById<ScalaUITextView>(id, view) != null) {
                        val root = view as ConstraintLayout
                        // binding is lateinit and is read in onViewCreated, so it must be assigned
                        // here first or that access throws.
                        binding = FragmentFeatureConfigsBinding(root, back, searchBar, list)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val back = binding.back as AppCompatImageView
        back.setOnClickListener(DebouncedClickListener(26, back, this))

        (binding.list as RecyclerView).apply {
            // Rows appear in order: a header, the first adapter's rows, a second header, then the
            // second adapter's rows. Each submitList call changes only its own section.
            adapter = ConcatAdapter(
                AdapterItem("Launch Darkly"),
                apiFeatureConfigs.value,
                AdapterItem("Firebase"),
                remoteConfigsFeatureConfigs.value,
            )

            // With no item animator, changes from submitted lists appear without item animations.
            itemAnimator = null
        }

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed even
        // though the fragment and its lazily built adapters remain.
        viewModel.featureFlags.observe(viewLifecycleOwner) {
            apiFeatureConfigs.value.submitList(it)
        }

        viewModel.featureTexts.observe(viewLifecycleOwner) {
            remoteConfigsFeatureConfigs.value.submitList(it)
        }

        (binding.searchBar as SearchBarView)
            .setClearSearchButtonClickListener {
                // Clears the query held by the view model as well as the text shown in the field.
                viewModel.textStateFlow.value = ""
                (binding.searchBar as SearchBarView).text = null
            }

        (binding.searchBar as SearchBarView).addTextChangedListener(
            DelegatingTextWatcher(this, 1)
        )
    }
}
