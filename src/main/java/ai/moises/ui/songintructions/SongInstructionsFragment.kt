/*
 * Hosts the song instructions screen inside a dismissible bottom sheet, building its content as a
 * Compose view themed with ScalaTheme. The screen reports drag state back through onDismiss, which
 * the sheet stores in draggable and applies via updateDraggable, and its back action closes the
 * sheet.
 */
package ai.moises.ui.songintructions

import ai.moises.extension.createComposeView
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.DismissibleBottomSheetDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.fragment.compose.LocalFragment

class SongInstructionsFragment : DismissibleBottomSheetDialog() {

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class, ExperimentalComposeUiApi::class)
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = createComposeView {
        // Width class is derived from the whole activity window, not the sheet's own size.
        val windowSize = calculateWindowSizeClass(requireActivity()).widthSizeClass
        ScalaTheme {
            CompositionLocalProvider(LocalFragment provides this@SongInstructionsFragment) {
                // songId comes from the "task_id" argument; requireArguments throws if the
                // fragment has no arguments, while a missing key yields null.
                SongInstructionsScreen(
                    songId = requireArguments().getString("task_id"),
                    widthSizeClass = windowSize,
                    modifier = Modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true },
                    onDismiss = {
                        draggable = it
                        updateDraggable()
                    },
                    onBackClick = { dismiss() }
                )
            }
        }
    }

}
