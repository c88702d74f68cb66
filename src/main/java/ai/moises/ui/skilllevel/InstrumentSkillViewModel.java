/*
 * View model that only holds an instrument skill, with no logic of its own.
 */
package ai.moises.ui.skilllevel;

import ai.moises.data.model.InstrumentSkill;

import androidx.lifecycle.ViewModel;

public final class InstrumentSkillViewModel extends ViewModel {
    public InstrumentSkill instrumentSkill;
}
