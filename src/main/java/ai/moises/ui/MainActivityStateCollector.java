/*
 * Feeds values from one of four flows into a MainActivityViewModel, with the branch fixed by the
 * mode given at construction. For a non-null user, the user branch passes a registerFCMToken block
 * with the view model's scope, then resets or refreshes the stored user depending on its
 * shouldReset flag, and always hands the user to userState. The destination and Firebase-user
 * branches call suspending work and forward the suspension marker when it is returned. The
 * connectivity branch only hands the state to connectivityState.
 */
package ai.moises.ui;

import ai.moises.data.model.User;
import ai.moises.data.repository.userrepository.UserRepositoryImpl;
import ai.moises.data.repository.userrepository.UserRepositorySupport;
import ai.moises.data.sharedpreferences.userstore.UserStore;
import ai.moises.ui.main.MainDestination;
import ai.moises.utils.ConnectivityState;

import com.google.firebase.auth.FirebaseUser;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

import scope.CloseableScope;

public final class MainActivityStateCollector implements FlowCollector {
    /* Selects the handled flow: 0 user, 1 main destination, 2 connectivity, otherwise the Firebase user. */
    public final int mode;
    public final MainActivityViewModel viewModel;

    public MainActivityStateCollector(MainActivityViewModel mainActivityViewModel, int mode) {
        this.mode = mode;
        this.viewModel = mainActivityViewModel;
    }

    /**
     * Builds a collector for the user branch, mode 0.
     */
    public MainActivityStateCollector(MainActivityViewModel mainActivityViewModel, kotlinx.coroutines.CoroutineScope scope) {
        this.mode = 0;
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each branch casts the emitted value to its own type, so pairing a mode with the wrong
        // flow throws ClassCastException.
        switch (this.mode) {
            case 0:
                {
                    User user = (User) obj;
                    MainActivityViewModel mainActivityViewModel = this.viewModel;
                    // A null user skips every step up to the userState call, which still receives
                    // the null.
                    if (user != null) {
                        mainActivityViewModel.getClass();
                        CloseableScope viewModelScope = androidx.lifecycle.q_2.m(mainActivityViewModel);
                        // unit becomes non-null whenever shouldReset is non-null, so refreshUser
                        // runs only when that flag is null: true resets the user, false does
                        // nothing more, and null refreshes.
                        Unit unit = null;
                        kotlinx.coroutines.F_2.f(viewModelScope, null, null, new MainActivityViewModel$registerFCMToken$1(mainActivityViewModel, null), 3);
                        Boolean shouldReset = user.getShouldReset();
                        if (shouldReset != null) {
                            if (shouldReset.booleanValue()) {
                                UserStore userStore = UserStore.instance;
                                // The shared UserStore may be absent, in which case only the
                                // repository reset runs.
                                if (userStore != null) {
                                    userStore.reset();
                                }
                                ((UserRepositoryImpl) mainActivityViewModel.userRepository).resetUser();
                            }
                            unit = Unit.INSTANCE;
                        }
                        if (unit == null) {
                            mainActivityViewModel.refreshUser();
                        }
                    }
                    mainActivityViewModel.userState.i(user);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MainDestination destination = (MainDestination) obj;
                    Object result = kotlinx.coroutines.F_2.o(kotlinx.coroutines.P_2.a,
                            new MainActivityViewModel$setupMainDestination$1$2$1(this.viewModel, destination, null), continuation);
                    // Returning the marker makes the caller suspend until the setup block
                    // finishes; any other result means it already completed, and emit returns
                    // Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 2:
                {
                    ConnectivityState state = (ConnectivityState) obj;
                    this.viewModel.connectivityState.i(state);
                    return Unit.INSTANCE;
                }
            // Any mode other than 0, 1 or 2 lands here, for example 3 or -1, and the emitted value
            // must be a FirebaseUser.
            default:
                {
                    FirebaseUser firebaseUser = (FirebaseUser) obj;
                    Object result = UserRepositorySupport.reloadUser(this.viewModel.userRepository, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
