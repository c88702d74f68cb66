/*
 * Flow collector that takes each new list of separation options, publishes it to the view model's
 * options data, and keeps the selected separation type in line with it. A selection that matches
 * no track item is cleared. When nothing was selected, the selection is set from the track items
 * filtered out of the list, or to null.
 */
package ai.moises.ui.selecttracks;

import ai.moises.data.model.SeparationOptionItem;
import ai.moises.data.model.TaskSeparationType;

import androidx.lifecycle.P_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.G_2;
import kotlin.coroutines.c_2;
import kotlinx.coroutines.flow.i_2;

public final class SeparationTypeCollector implements i_2 {
    public final SelectTracksViewModel viewModel;

    public SeparationTypeCollector(SelectTracksViewModel selectTracksViewModel) {
        this.viewModel = selectTracksViewModel;
    }

    @Override // kotlinx.coroutines.flow.i_2
    public final Object emit(Object obj, c_2<? super Unit> continuation) {
        boolean found;
        List list = (List) obj;
        SelectTracksViewModel selectTracksViewModel = this.viewModel;
        selectTracksViewModel.separationOptionsData.i(list);
        P_2 selectedTypeData = selectTracksViewModel.selectedSeparationTypeData;
        TaskSeparationType taskSeparationType = (TaskSeparationType) selectedTypeData.d();
        // unit works as a flag: it stays non-null when a selection existed and becomes null only
        // when nothing was selected, which triggers the fallback below.
        Unit unit = Unit.a;
        if (taskSeparationType != null) {
            List options = list;
            found = false;
            // An empty list skips the search and leaves found false, so an existing selection is
            // cleared.
            if (!(options instanceof Collection) || !((Collection) options).isEmpty()) {
                Iterator it = options.iterator();
                while (it.hasNext()) {
                    SeparationOptionItem separationOptionItem = (SeparationOptionItem) it.next();
                    SeparationOptionItem.SeparationTracksItem separationTracksItem;
                    if (separationOptionItem instanceof SeparationOptionItem.SeparationTracksItem) {
                        separationTracksItem = (SeparationOptionItem.SeparationTracksItem) separationOptionItem;
                    } else {
                        separationTracksItem = null;
                    }
                    // Non-track items map to null, which cannot equal the non-null selected type,
                    // so only track items can match.
                    if ((separationTracksItem != null ? separationTracksItem.getTaskSeparationType() : null) == taskSeparationType) {
                        found = true;
                        break;
                    }
                }
            }
            // Clear the selection when it is no longer among the options
            if (!found) {
                // Clearing does not pick a replacement in this emission, because unit stays
                // non-null and the fallback is skipped.
                selectedTypeData.i(null);
            }
        } else {
            unit = null;
        }
        if (unit == null) {
            // Nothing selected yet: fall back to the first track option
            ArrayList tracksItems = new ArrayList();
            for (Object item : list) {
                if (item instanceof SeparationOptionItem.SeparationTracksItem) {
                    tracksItems.add(item);
                }
            }
            // Only SeparationTracksItem entries reach G_2.M, so the cast holds for any non-null
            // result; a null result sets the selection to null.
            SeparationOptionItem.SeparationTracksItem separationTracksItem2 = (SeparationOptionItem.SeparationTracksItem) G_2.M(tracksItems);
            selectedTypeData.i(separationTracksItem2 != null ? separationTracksItem2.getTaskSeparationType() : null);
        }
        return Unit.a;
    }
}
