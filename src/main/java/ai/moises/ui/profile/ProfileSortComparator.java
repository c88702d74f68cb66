/*
 * Comparator that looks up each entry's position in a view model list and passes the two positions
 * to Dc.b_2.a. Goals use goalOrder; instrument skills use instrumentOrder, keyed by their
 * instrument. Both lists are set when ProfileFlowCollector type 0 sees a user with an id, and must
 * be set before compare runs.
 */
package ai.moises.ui.profile;

import ai.moises.data.model.Goal;
import ai.moises.data.model.InstrumentSkill;

import java.util.Comparator;
import java.util.List;

public final class ProfileSortComparator implements Comparator {
    // 0 sorts goals, any other value sorts instrument skills
    public final int type;
    public final ProfileViewModel viewModel;

    public ProfileSortComparator(ProfileViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (type) {
            case 0:
                {
                    Goal goal = (Goal) first;
                    ProfileViewModel viewModel = this.viewModel;
                    // indexOf uses equals and gives -1 for an unlisted goal. With goalOrder [A, B,
                    // C], comparing C with A hands 2 and 0 to Dc.b_2.a.
                    Integer index = ((List) viewModel.goalOrder).indexOf(goal);
                    Goal otherGoal = (Goal) second;
                    return Dc.b_2.a(index, ((List) viewModel.goalOrder).indexOf(otherGoal));
                }
            default:
                {
                    InstrumentSkill skill = (InstrumentSkill) first;
                    ProfileViewModel viewModel = this.viewModel;
                    Integer index = viewModel.instrumentOrder.indexOf(skill.getInstrument());
                    InstrumentSkill otherSkill = (InstrumentSkill) second;
                    return Dc.b_2.a(index, viewModel.instrumentOrder.indexOf(otherSkill.getInstrument()));
                }
        }
    }
}
