// View binding of res/layout/fragment_onboarding_skills_and_goals.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import ai.moises.R;
import ai.moises.scalaui.component.button.ScalaUIButton;

/**
 * Holds the skills and goals onboarding layout: a LinearLayout root containing a ViewPager2, a
 * ScalaUIButton and two AppCompatTextView views, found under IDs secondary, tertiary, quaternary
 * and quinary. inflate creates the tree, and bind looks up all four children in one call before
 * invoking the private constructor.
 */
public final class FragmentOnboardingSkillsAndGoalsBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager2 secondary;
    public final ScalaUIButton tertiary;
    public final AppCompatTextView quaternary;
    public final AppCompatTextView quinary;

    private FragmentOnboardingSkillsAndGoalsBinding(LinearLayout rootView, ViewPager2 secondary, ScalaUIButton tertiary, AppCompatTextView quaternary, AppCompatTextView quinary) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOnboardingSkillsAndGoalsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets parent supply layout params while addView alone decides
        // attaching. Passing attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_onboarding_skills_and_goals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOnboardingSkillsAndGoalsBinding bind(View rootView) {
        // The layout's root must be a LinearLayout. Each child is cast to its parameter type, so a
        // view of another class under one of these IDs fails with ClassCastException.
        return new FragmentOnboardingSkillsAndGoalsBinding((LinearLayout) rootView, rootView.findViewById(R.id.secondary), rootView.findViewById(R.id.tertiary), rootView.findViewById(R.id.quaternary), rootView.findViewById(R.id.quinary));
    }
}
