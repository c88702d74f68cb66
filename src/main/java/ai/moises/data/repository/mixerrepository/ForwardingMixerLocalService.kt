package ai.moises.data.repository.mixerrepository

import app.tasks2.PlayableTaskEditor

/**
 * Every PlayableTaskEditor member delegates to mixerLocalService; override one here to change only
 * that call.
 */
class ForwardingMixerLocalService(
    private val mixerLocalService: PlayableTaskEditor
) : PlayableTaskEditor by mixerLocalService {
    /** The name the repository's helper files give to [mixerLocalService]. */
    internal val delegate get() = mixerLocalService
}

/** The name the app component gives this class. */
typealias MixerLocalServiceWrapper = ForwardingMixerLocalService
