// Moved aside unchanged from ComponentFactory.kt: two functions that nothing calls; DatabaseProvider
// and mixerconfig.MixerConfigInteractor exist nowhere. Listed in tools/not-compiling.txt.
package ai.moises.ui

import ai.moises.data.dao.DatabaseProvider
import mixerconfig.MixerConfigInteractor

internal class ComponentFactoryUncalled {
    companion object {
        @JvmStatic
        fun mixerConfigInteractor(component: ComponentFactory): MixerConfigInteractor {
            return MixerConfigInteractor(
                component.mixerRepositoryProvider.get() as MixerRepositoryCallbacks,
                component.featureConfigRepositoryProvider.get() as FeatureConfigSource
            )
        }
    }

    fun databaseProvider(): DatabaseProvider {
        val application = applicationContextModule.value as MainApplication
        Preconditions.checkNotNullFromProvides(application)
        return DatabaseProvider(application)
    }
}
