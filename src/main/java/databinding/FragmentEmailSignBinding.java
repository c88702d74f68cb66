// View binding of res/layout/fragment_email_sign.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class FragmentEmailSignBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View inputEmail;
    public final android.view.View inputPassword;

    private FragmentEmailSignBinding(View rootView, android.view.View inputEmail, android.view.View inputPassword) {
        this.rootView = rootView;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentEmailSignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEmailSignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_email_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEmailSignBinding bind(View rootView) {
        return new FragmentEmailSignBinding(rootView, (android.view.View) rootView.findViewById(R.id.inputEmail), (android.view.View) rootView.findViewById(R.id.inputPassword));
    }
}
