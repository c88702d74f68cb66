/*
 * Stores every argument of a SuggestionsList call so the call can be replayed as a composable
 * lambda that receives only a Composer.
 */
package ai.moises.ui.sectionlabelsuggestion

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SuggestionsListLambda(
    private val labelSuggestions: List<LabelSuggestionState>,
    private val listState: LazyListState,
    private val isInteractingState: b0_2,
    private val modifier: Modifier ,
    private val onItemClick: (LabelSuggestionState) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int){
        // The Int passed in is ignored; the stored changed flags get their lowest bit set and go
        // through updateChangedFlags, while default flags pass unchanged.
        SuggestionsList(
            labelSuggestions,
            listState,
            isInteractingState,
            modifier ,
            onItemClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
