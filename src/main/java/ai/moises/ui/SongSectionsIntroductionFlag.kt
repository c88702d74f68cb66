/*
 * Marks song sections as introduced in user preferences when the given feature config list enables
 * them.
 */
package ai.moises.ui

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl

class SongSectionsIntroductionFlag(private val viewModel: MainActivityViewModel) {

    internal suspend operator fun invoke(songSectionsConfig: List<FeatureConfig<*>>) {
        val songSectionsKey =
            songSectionsConfig.firstOrNull { it.key == AppFeatureConfig.SongSections.key }

        val isSongSectionsEnabled = songSectionsKey?.value

        // A missing entry, a null value or a non-Boolean value leaves preferences untouched, and
        // only true triggers the update.
        if (isSongSectionsEnabled is Boolean && isSongSectionsEnabled) {
            (viewModel.userSharedPreferences as UserSharedPreferencesImpl).updateWasSongSectionsIntroduced()
        }
    }

}
