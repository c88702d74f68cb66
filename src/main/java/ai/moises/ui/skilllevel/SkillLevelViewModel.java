/*
 * View model that just holds an instrument skill and a skill, with no logic of its own.
 */
package ai.moises.ui.skilllevel;

import ai.moises.data.model.InstrumentSkill;
import ai.moises.data.model.Skill;

import androidx.lifecycle.ViewModel;

public final class SkillLevelViewModel extends ViewModel {
    public InstrumentSkill instrumentSkill;
    public Skill skill;
}
