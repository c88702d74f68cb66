package ai.moises.domain.interactor.incrementuploadscountinteractor

import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import android.content.SharedPreferences

class IncrementUploadsCountInteractor
constructor(val userRepository: UserMarker) {
  suspend operator fun invoke() {
    val user = userRepository.getCurrentUser() ?: return
    // Subscribed users count against the premium uploads counter, others against the free one.
    val isPremium = user.subscriptionActive
    val sharedPreferences = UserSharedPreferencesImpl.instance?.sharedPreferences ?: return
    if (isPremium) {
      incrementUploadsCount(sharedPreferences, "premium_uploads_count", 15)
    } else {
      incrementUploadsCount(sharedPreferences, "free_uploads_count", 3)
    }
  }

  // Increments the stored counter only while it is below the limit
  private fun incrementUploadsCount(sharedPreferences: SharedPreferences, key: String, limit: Int) {
    // Once a counter reaches its limit it stays there, e.g. free users stop at 3, premium at 15.
    if (sharedPreferences.getInt(key, 0) < limit) {
      val uploadsCount = sharedPreferences.getInt(key, 0) + 1
      val editor = sharedPreferences.edit()
      editor.putInt(key, uploadsCount)
      // commit writes synchronously, so the new count is stored before invoke returns.
      editor.commit()
    }
  }
}
