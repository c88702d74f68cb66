// View binding of res/layout/fragment_trialbenefits_container.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class FragmentTrialbenefitsContainerBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.widget.TextView anchor;
    public final android.view.View closeTrialBenefitsButton;
    public final android.view.View containerTrialBenefits;
    public final android.view.View endOpacity;
    public final android.widget.TextView matrixValues;
    public final android.view.View rotation;
    public final android.view.View scale;
    public final android.widget.TextView skew;
    public final android.view.View skewAxis;
    public final android.view.View startOpacity;
    public final android.view.View title;
    public final android.view.View trialStatusBarBackground;
    public final android.view.View unskewMatrix;

    private FragmentTrialbenefitsContainerBinding(View rootView, android.widget.TextView anchor, android.view.View closeTrialBenefitsButton, android.view.View containerTrialBenefits, android.view.View endOpacity, android.widget.TextView matrixValues, android.view.View rotation, android.view.View scale, android.widget.TextView skew, android.view.View skewAxis, android.view.View startOpacity, android.view.View title, android.view.View trialStatusBarBackground, android.view.View unskewMatrix) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.closeTrialBenefitsButton = closeTrialBenefitsButton;
        this.containerTrialBenefits = containerTrialBenefits;
        this.endOpacity = endOpacity;
        this.matrixValues = matrixValues;
        this.rotation = rotation;
        this.scale = scale;
        this.skew = skew;
        this.skewAxis = skewAxis;
        this.startOpacity = startOpacity;
        this.title = title;
        this.trialStatusBarBackground = trialStatusBarBackground;
        this.unskewMatrix = unskewMatrix;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentTrialbenefitsContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTrialbenefitsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trialbenefits_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTrialbenefitsContainerBinding bind(View rootView) {
        return new FragmentTrialbenefitsContainerBinding(rootView, (android.widget.TextView) rootView.findViewById(R.id.anchor), (android.view.View) rootView.findViewById(R.id.closeTrialBenefitsButton), (android.view.View) rootView.findViewById(R.id.containerTrialBenefits), (android.view.View) rootView.findViewById(R.id.endOpacity), (android.widget.TextView) rootView.findViewById(R.id.matrixValues), (android.view.View) rootView.findViewById(R.id.rotation), (android.view.View) rootView.findViewById(R.id.scale), (android.widget.TextView) rootView.findViewById(R.id.skew), (android.view.View) rootView.findViewById(R.id.skewAxis), (android.view.View) rootView.findViewById(R.id.startOpacity), (android.view.View) rootView.findViewById(R.id.title), (android.view.View) rootView.findViewById(R.id.trialStatusBarBackground), (android.view.View) rootView.findViewById(R.id.unskewMatrix));
    }
}
