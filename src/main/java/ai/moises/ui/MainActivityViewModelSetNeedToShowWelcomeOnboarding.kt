package ai.moises.ui

suspend fun MainActivityViewModel.setNeedToShowWelcomeOnboarding(needToShow: Boolean) {
    // Suspends until the preference write returns, so call it from a coroutine.
    userSharedPreferences.setNeedToShowOnboarding(needToShow)
}
