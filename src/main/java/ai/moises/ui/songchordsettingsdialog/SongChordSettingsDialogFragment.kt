/*
 * Shows a bottom sheet that starts on the chord settings screen and swaps to the notation settings
 * screen when a child fragment posts the "chord_notation_click_notation" result. The listener is
 * registered on the child fragment manager after the first screen is set.
 */
package ai.moises.ui.songchordsettingsdialog

import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment
import ai.moises.ui.songchordsnotationsetting.SongChordsNotationSettingsFragment
import ai.moises.ui.songchordssettings.SongChordsSettingsFragment
import ai.moises.utils.NavAnimation
import android.os.Bundle
import android.view.View

class SongChordSettingsDialogFragment() : BaseBottomSheetDialogFragment() {

    /**
     * Only keys in this array get listeners, so a result posted under any other key is ignored.
     */
    private val resultKeys = arrayOf("chord_notation_click_notation")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentContent(
            SongChordsSettingsFragment(),
            "ai.moises.ui.songchordssettings.SongChordsSettingsFragment",
            false,
            null
        )

        // If there is no child fragment manager, no listener is registered and the sheet never
        // leaves the settings screen.
        getChildFragmentManagerOrNull()?.let { fragmentManager ->
            registerFragmentResultListeners(
                fragmentManager,
                resultKeys
            ) { key, _ -> if (key == "chord_notation_click_notation") {
                        // The result bundle is ignored; the key alone brings in the notation
                        // screen, entering from the right.
                        setFragmentContent(
                            SongChordsNotationSettingsFragment(),
                            "ai.moises.ui.songchordsnotationsetting.SongChordsNotationSettingsFragment",
                            true,
                            NavAnimation.ENTER_RIGHT_NAV_ANIMATION
                        )
                    }
            }
        }
    }
}
