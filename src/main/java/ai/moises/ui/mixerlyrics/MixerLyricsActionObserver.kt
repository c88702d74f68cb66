/*
 * Reacts to an observed value in one of two ways chosen by type: type 0 passes it as a Boolean to
 * the lyrics display's new-paywall flag, and any other type opens a language action sheet for it
 * as a LyricsLanguage.
 */
package ai.moises.ui.mixerlyrics

import ai.moises.data.model.LyricsLanguage
import ai.moises.ui.common.languagesheet.LanguageActionSheetFragment
import ai.moises.ui.common.lyricsdisplay.LyricsDisplayView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

class MixerLyricsActionObserver(
    private val fragment: MixerLyricsFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> (fragment.viewBinding.lyricsDisplay as LyricsDisplayView).setIsNewPaywallOnMobile(
                it as Boolean
            )

            else -> {
                // A value that is not a LyricsLanguage throws ClassCastException here.
                val language = it as LyricsLanguage
                LanguageActionSheetFragment().apply {
                    // The sheet gets the language under the ARG_LANGUAGE key and is shown under
                    // its class name as the tag.
                    arguments = bundleOf(
                        "ARG_LANGUAGE" to language
                    )
                }.show(
                    fragment.childFragmentManager,
                    "ai.moises.ui.common.languagesheet.LanguageActionSheetFragment"
                )
            }
        }
    }
}
