package ai.moises.data.sharedpreferences.userstore;

/**
 * The user's app flags kept on the device (implemented by UserSharedPreferencesImpl).
 */
public interface UserStore {
    void setShowNewMixerOnboardingTutorial(boolean show);

    void setUserFirstMixerOpen(boolean isFirstMixerOpen);

    void resetWaitingEmailValidation();
}
