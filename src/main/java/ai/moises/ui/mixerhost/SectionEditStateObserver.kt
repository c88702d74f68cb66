/*
 * Acts on section edit validation results. Success with request type ordinal 0 shows the section
 * label suggestion sheet for the chosen section. Ordinal 1 opens the song sections editor, and
 * other types are ignored. An Error whose exception is a LimitedFeatureException opens the section
 * edit paywall. Other errors and a null state do nothing.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.PurchaseSource
import ai.moises.exception.LimitedFeatureException
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.common.paywalldialog.PaywallModalType
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationState
import ai.moises.ui.sectionlabelsuggestion.SectionLabelSuggestionFragment
import ai.moises.ui.sectionlabelsuggestion.SelectedSuggestion
import androidx.core.os.bundleOf

internal class SectionEditStateObserver(
    private val fragment: MixerHostFragment
) : Function1<SectionEditValidationState?, Unit> {
    override fun invoke(state: SectionEditValidationState?) {
        if (state is SectionEditValidationState.Success) {
            val request = state.request
            // Branching on ordinal ties behaviour to the declaration order of the request type;
            // reordering its constants changes which branch runs.
            when (request.type.ordinal) {
                0 -> {
                    val params = request.params
                    // Null params or a missing child fragment manager drop the request silently.
                    if (params != null) {
                        val childFragmentManager = fragment.getChildFragmentManagerOrNull()
                        if (childFragmentManager != null) {
                            val suggestion = SelectedSuggestion(params.sectionId, params.label)
                            // The tag lookup stops a second sheet from being shown when one is
                            // already attached, so repeated Success emissions do not stack sheets.
                            // The same class name is used as the tag for both lookup and show.
                            if (childFragmentManager.findFragmentByTag(SectionLabelSuggestionFragment::class.java.name) == null) {
                                SectionLabelSuggestionFragment().apply {
                                    // Carries the chosen section id and label to the sheet under
                                    // this argument key.
                                    arguments = bundleOf(
                                        Pair(
                                            "ARG_SELECTED_SUGGESTION",
                                            suggestion
                                        )
                                    )
                                }.show(childFragmentManager, SectionLabelSuggestionFragment::class.java.name)
                            }
                        }
                    }
                }
                // With null params the editor is opened with a null section id instead of being
                // skipped.
                1 -> fragment.openEditSongSections(request.params?.sectionId)
                else -> Unit
            }
        } else if (state is SectionEditValidationState.Error) {
            if (state.exception is LimitedFeatureException) {
                fragment.openPaywall(
                    PurchaseSource.SectionsEditBanner,
                    PaywallModalType.SongSectionEdit,
                    false
                )
            }
        }
    }
}
