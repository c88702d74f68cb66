package ai.moises.data.model

/**
 * A new feature the app announces once after an update: which feature (id), whether it is shown,
 * the app version it belongs to, its images and its texts per language.
 */
data class FeatureRelease(
    val id: String,
    val show: Boolean,
    val version: String,
    val images: Images?,
    val translations: List<Translation>,
) {
    /** The feature the release announces; presentation rules and the seen list match on it. */
    val featureName: String get() = id

    val isActive: Boolean get() = show

    data class Images(val size1x: String, val size2x: String, val size3x: String)

    data class Translation(
        val title: String,
        val description: String,
        val primaryButton: String,
        val secondaryButton: String,
        val locale: String,
    )

    companion object {
        fun withTranslations(featureRelease: FeatureRelease, translations: List<Translation>): FeatureRelease =
            featureRelease.copy(translations = translations)
    }
}
