/*
 * Carries one `UserRepository`, exposed read-only through a val property.
 */
package app.user

import ai.moises.data.repository.userrepository.UserRepository

class UserRepositoryHolder(
    val userRepository: UserRepository
)
