// View binding of res/layout/fragment_trialbenefits_container.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Holds direct references to the views of one inflated fragment_trialbenefits_container tree, so
 * callers reach them without repeated lookups. The constructor is private, so instances come only
 * from bind, either called directly or reached through inflate.
 */
public final class FragmentTrialbenefitsContainerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Top of the inflated tree. It is typed LinearLayout because bind casts the root to that
     * class, and getRoot hands back this same object.
     */
    private final android.widget.LinearLayout rootView;
    /**
     * Every public field is set once in the constructor and keeps exactly what findViewById
     * returned. That value is null when the layout has no view with that id.
     */
    public final android.view.View trialStatusBarBackground;
    public final androidx.appcompat.widget.AppCompatImageButton closeTrialBenefitsButton;
    public final android.widget.TextView title;
    public final android.widget.TextView anchor;
    public final ai.moises.ui.common.stepslist.StepsListView rotation;
    public final android.widget.LinearLayout containerTrialBenefits;
    public final com.faltenreich.skeletonlayout.SkeletonLayout startOpacity;
    public final com.faltenreich.skeletonlayout.SkeletonLayout endOpacity;
    public final android.widget.TextView skew;
    public final ai.moises.scalaui.component.textview.ScalaUITextView matrixValues;
    public final ai.moises.scalaui.component.button.ScalaUIButton scale;
    public final ai.moises.ui.common.BillingOption skewAxis;
    public final ai.moises.ui.common.BillingOption unskewMatrix;

    /**
     * Stores each argument unchanged. bind passes the views by position, so adding or reordering a
     * view means changing this parameter list and that call together.
     */
    private FragmentTrialbenefitsContainerBinding(android.widget.LinearLayout rootView, android.view.View trialStatusBarBackground, androidx.appcompat.widget.AppCompatImageButton closeTrialBenefitsButton, android.widget.TextView title, android.widget.TextView anchor, ai.moises.ui.common.stepslist.StepsListView rotation, android.widget.LinearLayout containerTrialBenefits, com.faltenreich.skeletonlayout.SkeletonLayout startOpacity, com.faltenreich.skeletonlayout.SkeletonLayout endOpacity, android.widget.TextView skew, ai.moises.scalaui.component.textview.ScalaUITextView matrixValues, ai.moises.scalaui.component.button.ScalaUIButton scale, ai.moises.ui.common.BillingOption skewAxis, ai.moises.ui.common.BillingOption unskewMatrix) {
        this.rootView = rootView;
        this.trialStatusBarBackground = trialStatusBarBackground;
        this.closeTrialBenefitsButton = closeTrialBenefitsButton;
        this.title = title;
        this.anchor = anchor;
        this.rotation = rotation;
        this.containerTrialBenefits = containerTrialBenefits;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.matrixValues = matrixValues;
        this.scale = scale;
        this.skewAxis = skewAxis;
        this.unskewMatrix = unskewMatrix;
    }

    /**
     * Narrows the View return type declared by ViewBinding to LinearLayout, so callers get the
     * root's layout methods without a cast.
     */
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
     * parent, which is what bind must cast to LinearLayout. parent still supplies layout
     * parameters. When attachToParent is true the root is then added with addView, so parent must
     * be non-null in that case or the call throws NullPointerException.
     */
    public static FragmentTrialbenefitsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trialbenefits_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each child by its R.id and casts it to the field's declared type. A view of another
     * class throws ClassCastException here, while a missing id quietly yields null, since casting
     * null succeeds. The root itself must be a LinearLayout.
     */
    public static FragmentTrialbenefitsContainerBinding bind(View rootView) {
        return new FragmentTrialbenefitsContainerBinding((android.widget.LinearLayout) rootView, (android.view.View) rootView.findViewById(R.id.trialStatusBarBackground), (androidx.appcompat.widget.AppCompatImageButton) rootView.findViewById(R.id.closeTrialBenefitsButton), (android.widget.TextView) rootView.findViewById(R.id.title), (android.widget.TextView) rootView.findViewById(R.id.anchor), (ai.moises.ui.common.stepslist.StepsListView) rootView.findViewById(R.id.rotation), (android.widget.LinearLayout) rootView.findViewById(R.id.containerTrialBenefits), (com.faltenreich.skeletonlayout.SkeletonLayout) rootView.findViewById(R.id.startOpacity), (com.faltenreich.skeletonlayout.SkeletonLayout) rootView.findViewById(R.id.endOpacity), (android.widget.TextView) rootView.findViewById(R.id.skew), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.matrixValues), (ai.moises.scalaui.component.button.ScalaUIButton) rootView.findViewById(R.id.scale), (ai.moises.ui.common.BillingOption) rootView.findViewById(R.id.skewAxis), (ai.moises.ui.common.BillingOption) rootView.findViewById(R.id.unskewMatrix));
    }
}
