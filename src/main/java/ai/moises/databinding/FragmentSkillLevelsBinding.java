// View binding of the skill levels layout, which SkillLevelsFragment inflates and binds itself.
package ai.moises.databinding;

/**
 * Groups the skill levels layout: a LinearLayoutCompat root, an inner LinearLayout of levels, and
 * three SkillLevelOptionView views named beginner, intermediate and pro, all passed in by the
 * caller.
 */
public final class FragmentSkillLevelsBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final android.widget.LinearLayout levelsContainer;
    public final ai.moises.ui.common.SkillLevelOptionView beginner;
    public final ai.moises.ui.common.SkillLevelOptionView intermediate;
    public final ai.moises.ui.common.SkillLevelOptionView pro;

    /**
     * The three SkillLevelOptionView parameters share a type, so argument order is the only thing
     * tying each field to the right view.
     */
    public FragmentSkillLevelsBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, android.widget.LinearLayout levelsContainer, ai.moises.ui.common.SkillLevelOptionView beginner, ai.moises.ui.common.SkillLevelOptionView intermediate, ai.moises.ui.common.SkillLevelOptionView pro) {
        this.rootView = rootView;
        this.levelsContainer = levelsContainer;
        this.beginner = beginner;
        this.intermediate = intermediate;
        this.pro = pro;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }
}
