package ai.moises.ui.skilllevel;

import ai.moises.data.model.InstrumentSkill;

import androidx.lifecycle.s0_2;

/**
 * Holds the chosen instrument skill. It has no logic of its own.
 */
public final class InstrumentSkillViewModel extends s0_2 {
    public InstrumentSkill instrumentSkill;
}
