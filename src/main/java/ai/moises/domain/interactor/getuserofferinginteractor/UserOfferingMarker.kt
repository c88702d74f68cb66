package ai.moises.domain.interactor.getuserofferinginteractor

import ai.moises.purchase.Offering
import kotlinx.coroutines.flow.StateFlow

/**
 * What the view models read from the user's offering interactor.
 */
interface UserOfferingMarker {
    val offeringFlow: StateFlow<List<Offering>>
}
