/*
 * Token update listener that keeps the user token repository it was created with in its token
 * field.
 */
package ai.moises.data.repository.usertokenrepository;

public final class UserTokenSuccess extends FirebaseUserTokenUpdateListenerTemplate {
    public final UserTokenRepositoryImpl token;

    public UserTokenSuccess(UserTokenRepositoryImpl userTokenRepositoryImpl) {
        this.token = userTokenRepositoryImpl;
    }
}
