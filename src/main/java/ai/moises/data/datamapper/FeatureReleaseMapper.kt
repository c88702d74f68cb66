/*
 * Converts a GraphQL releases fragment into a FeatureRelease model and ignores the bundle. Images
 * stay null when the fragment has none, but missing translations become an empty list. In each
 * translation the acknowledge label becomes the primary button and the launch label the secondary
 * one. The language code is lowercased, so "PT-BR" is stored as "pt-br".
 */
package ai.moises.data.datamapper

import ai.moises.data.model.FeatureRelease
import ai.moises.graphql.generated.fragment.ReleasesFragment
import android.os.Bundle

object FeatureReleaseMapper : DataMapper<ReleasesFragment, FeatureRelease> {
    override fun map(bundle: Bundle?, data: ReleasesFragment): FeatureRelease {
        return FeatureRelease(
            id = data.id,
            show = data.show,
            version = data.version,
            images =
                data.images?.let { image ->
                    FeatureRelease.Images(
                        image.size1x,
                        image.size2x,
                        image.size3x,
                    )
                },
            translations =
                data.translations?.map { release ->
                    FeatureRelease.Translation(
                        title = release.title,
                        description = release.description,
                        primaryButton = release.acknowledgeLabel,
                        secondaryButton = release.launchLabel,
                        locale = release.lang.lowercase(),
                    )
                }
                    ?: emptyList(),
        )
    }
}
