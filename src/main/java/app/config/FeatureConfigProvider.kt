/*
 * Exposes a feature config source; the remote config argument defaults to the shared instance and
 * is not stored.
 */
package app.config

import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource

class FeatureConfigProvider(
    val featureConfig: FeatureConfigSource,
    remoteConfigClient: RemoteConfigFlags = RemoteConfigFlags.instance,
)
