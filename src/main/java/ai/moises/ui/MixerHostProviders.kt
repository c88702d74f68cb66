package ai.moises.ui

/**
 * The mixer host fragment's two injected factories stand in the UI component under its index
 * names: the view model factory holder is what index 15 builds (MixerHostViewModelFactory reads
 * the component through it) and the play queue factory is what index 17 builds.
 */
typealias ViewModelFactoryHolder = ProviderLinkedFactory
typealias MixerHostViewModelProvider = ProviderLinkedFactory
typealias PlayQueueProviderFactory = ProviderDrivenFactory
