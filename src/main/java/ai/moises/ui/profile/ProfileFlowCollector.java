/*
 * Coroutine flow collector feeding the profile view model; the type given at construction picks
 * which flow it handles. Type 0 takes users, 1 connectivity states, 3 goal lists and 5 instrument
 * skill lists, each passed to i on a view model field (user, connectivityState, goals,
 * instrumentSkills). Types 2, 4 and any other number pass session states to
 * ProfileViewModel.handleState. Every branch returns Unit.a directly. Type 0 also sets goalOrder
 * and instrumentOrder, which ProfileSortComparator reads when types 3 and 5 handle their lists.
 */
package ai.moises.ui.profile;

import ai.moises.data.model.Goal;
import ai.moises.data.model.Instrument;
import ai.moises.data.model.InstrumentSkill;
import ai.moises.data.model.User;
import ai.moises.data.SessionState;
import ai.moises.utils.ConnectivityState;

import androidx.lifecycle.P_2;
import androidx.lifecycle.q_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.G_2;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.t0;

public final class ProfileFlowCollector implements kotlinx.coroutines.flow.i_2 {
    public final int type;
    public final ProfileViewModel viewModel;

    public ProfileFlowCollector(ProfileViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.c_2 continuation) {
        switch (type) {
            case 0:
                {
                    User user = (User) value;
                    ProfileViewModel viewModel = this.viewModel;
                    // First user with an id: set up ordering and restart the update jobs
                    if (viewModel.profileState.d() == null && (user != null ? user.getId() : null) != null) {
                        String userId = user.getId();
                        Instrument.Companion.getClass();
                        viewModel.instrumentOrder = Instrument.Companion.getInstruments(userId, false);
                        String goalsUserId = user.getId();
                        Goal.Companion.getClass();
                        viewModel.goalOrder = Goal.Companion.getGoals(goalsUserId);
                        String skillsUserId = user.getId();
                        t0 instrumentSkillsJob = viewModel.instrumentSkillsJob;
                        // Any earlier job gets h(null) before its field is replaced by the job
                        // F_2.f returns for this user; goalsJob below is handled the same way.
                        if (instrumentSkillsJob != null) {
                            instrumentSkillsJob.h(null);
                        }
                        viewModel.instrumentSkillsJob = F_2.f(q_2.m(viewModel), null, null,
                                new ProfileViewModel$setupInstrumentsSkillsUpdate$1(viewModel, skillsUserId, null), 3);
                        String updateUserId = user.getId();
                        t0 goalsJob = viewModel.goalsJob;
                        if (goalsJob != null) {
                            goalsJob.h(null);
                        }
                        viewModel.goalsJob = F_2.f(q_2.m(viewModel), null, null,
                                new ProfileViewModel$setupGoalsUpdate$1(viewModel, updateUserId, null), 3);
                    }
                    // Runs for every emission, including a null user or one without an id, even
                    // when the setup block above is skipped.
                    viewModel.user.i(user);
                    return Unit.a;
                }
            case 1:
                {
                    ConnectivityState state = (ConnectivityState) value;
                    this.viewModel.connectivityState.i(state);
                    return Unit.a;
                }
            case 2:
                {
                    SessionState state = (SessionState) value;
                    ProfileViewModel.handleState(this.viewModel, state);
                    return Unit.a;
                }
            case 3:
                {
                    List list = (List) value;
                    ProfileViewModel viewModel = this.viewModel;
                    // A null list stays null. Otherwise the goals go to G_2.n0 with a type 0
                    // comparator, which looks up each goal's position in goalOrder.
                    viewModel.goals.i(list != null ? G_2.n0((Iterable) list, new ProfileSortComparator(viewModel, 0)) : null);
                    return Unit.a;
                }
            case 4:
                {
                    SessionState state = (SessionState) value;
                    ProfileViewModel.handleState(this.viewModel, state);
                    return Unit.a;
                }
            case 5:
                {
                    List list = (List) value;
                    ProfileViewModel viewModel = this.viewModel;
                    P_2 instrumentSkills = viewModel.instrumentSkills;
                    List sorted;
                    // Skills whose getSkillLevel() is null are dropped first, so three skills with
                    // one null level leave two. Those go to G_2.n0 with the type 1 comparator,
                    // which looks up each skill's instrument in instrumentOrder.
                    if (list != null) {
                        Iterable iterable = (Iterable) list;
                        ArrayList filtered = new ArrayList<>();
                        for (Object item : iterable) {
                            if (((InstrumentSkill) item).getSkillLevel() != null) {
                                filtered.add(item);
                            }
                        }
                        sorted = G_2.n0(filtered, new ProfileSortComparator(viewModel, 1));
                    } else {
                        // A null list leaves instrumentSkills receiving null rather than an empty
                        // list.
                        sorted = null;
                    }
                    instrumentSkills.i(sorted);
                    return Unit.a;
                }
            default:
                {
                    // Any type other than 0 to 5 lands here and is treated as a session state.
                    SessionState state = (SessionState) value;
                    ProfileViewModel.handleState(this.viewModel, state);
                    return Unit.a;
                }
        }
    }
}
