package ai.moises.data.model

/** The texts and image a feature release dialog shows, in the user's language. */
data class FeatureReleasePresentation(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String?,
    val buttonText: String?,
)
