package ai.moises.ui.skilllevel;

import ai.moises.data.model.InstrumentSkill;
import ai.moises.data.model.Skill;

import androidx.lifecycle.s0_2;

/**
 * Holds the chosen instrument skill and skill. It has no logic of its own.
 */
public final class SkillLevelViewModel extends s0_2 {
    public InstrumentSkill instrumentSkill;
    public Skill skill;
}
