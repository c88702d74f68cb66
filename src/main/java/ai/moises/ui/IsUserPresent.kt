/*
 * Reports whether a user exists; refreshFeatureFlags uses it as its stop condition.
 */
package ai.moises.ui

import ai.moises.data.model.User

internal fun isUserPresent(user: User?): Boolean = user != null
