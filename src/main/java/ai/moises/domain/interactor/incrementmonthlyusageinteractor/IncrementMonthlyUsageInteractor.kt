/*
 * Raises the current user's monthly usage by one through the repository, and does nothing when
 * there is no current user.
 */
package ai.moises.domain.interactor.incrementmonthlyusageinteractor

import ai.moises.data.repository.userrepository.UserMarker

class IncrementMonthlyUsageInteractor
constructor(val userRepository: UserMarker) {
  suspend operator fun invoke() {
    val user = userRepository.getCurrentUser() ?: return
    // Users without a monthly usage value are left untouched
    val monthlyUsage = user.monthlyUsage ?: return
    // Saves a copy of the user with the new count, so a usage of 4 is stored as 5.
    userRepository.updateCurrentUser(user.copy(monthlyUsage = monthlyUsage + 1))
  }
}
