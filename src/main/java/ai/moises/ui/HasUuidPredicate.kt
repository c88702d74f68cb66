/*
 * Returns true only for a non-null user whose uuid isn't blank.
 */
package ai.moises.ui

import ai.moises.data.model.User

internal class HasUuidPredicate : suspend (User?) -> Boolean {
    override suspend operator fun invoke(user: User?): Boolean =
        !user?.uuid.isNullOrBlank()
}
