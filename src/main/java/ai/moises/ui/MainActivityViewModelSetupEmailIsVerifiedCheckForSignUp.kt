/*
 * Returns true only when both the user and its emailVerified value are non-null, so a null user
 * gives false.
 */
package ai.moises.ui

import ai.moises.data.model.User

private fun isEmailVerifiedForSignUp(user: User?): Boolean = user?.emailVerified != null
