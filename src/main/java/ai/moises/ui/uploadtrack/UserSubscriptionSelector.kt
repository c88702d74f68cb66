/*
 * Extracts the user's subscription, giving null for a null user.
 */
package ai.moises.ui.uploadtrack

import ai.moises.data.model.User

internal fun UploadTrackViewModel.userSubscriptionOf(
    user: User?
  ) = user?.subscription
