/*
 * Collects two kinds of emissions for HomeViewModel, chosen by mode. In mode 0, each User, null
 * included, is passed to user.i, and only a non-null user also starts
 * HomeViewModel$updateTasksLeft$1 through F_2.f on q_2.m(homeViewModel). Any other mode passes
 * each ConnectivityState to connectivityState.i. Each emission returns Unit without suspending.
 */
package ai.moises.ui.home;

import ai.moises.data.model.User;
import ai.moises.utils.ConnectivityState;

import androidx.lifecycle.q_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.flow.FlowCollector;

public final class HomeUserStateCollector implements FlowCollector {
    public final int mode;
    public final HomeViewModel viewModel;

    public HomeUserStateCollector(HomeViewModel homeViewModel, int mode) {
        this.mode = mode;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int currentMode = this.mode;
        HomeViewModel homeViewModel = this.viewModel;
        switch (currentMode) {
            case 0:
                // A non-User value in mode 0 throws ClassCastException here, as does a value that
                // is not a ConnectivityState on the other path.
                User user = (User) obj;
                homeViewModel.user.i(user);
                if (user != null) {
                    F_2.f(q_2.m(homeViewModel), null, null, new HomeViewModel$updateTasksLeft$1(homeViewModel, null), 3);
                }
                return Unit.INSTANCE;
            default:
                homeViewModel.connectivityState.i((ConnectivityState) obj);
                return Unit.INSTANCE;
        }
    }
}
