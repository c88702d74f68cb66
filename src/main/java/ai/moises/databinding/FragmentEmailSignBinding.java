// View binding of res/layout/fragment_email_sign.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import ai.moises.R;
import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.Button;
import ai.moises.ui.common.TextInput;
import app.transform.SwitchLayoutBinding;

/**
 * References to the email sign-in and sign-up form: the back button, the two option texts with
 * their background view, the email and password inputs, a forgot-password text, a marketing
 * switch, the action button, a social-networks button and the terms text.
 */
public final class FragmentEmailSignBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView backButton;
    public final View switchBg;
    public final ScalaUITextView optSignIn;
    public final ScalaUITextView optSignUp;
    public final TextInput inputEmail;
    public final TextInput inputPassword;
    public final ScalaUITextView forgotPassword;
    /**
     * A nested binding rather than a view: bind wraps the included layout found under
     * emailMarketingSwitchLayout, so that layout's children are reached through this field.
     */
    public final SwitchLayoutBinding emailMarketingSwitchLayout;
    /**
     * This Button is the app's own ai.moises.ui.common.Button, not android.widget.Button.
     */
    public final Button actionButton;
    public final ScalaUITextView useSocialNetworksButton;
    public final ScalaUITextView termsOfUse;

    private FragmentEmailSignBinding(LinearLayout rootView, AppCompatImageView backButton, View switchBg,
            ScalaUITextView optSignIn, ScalaUITextView optSignUp, TextInput inputEmail, TextInput inputPassword,
            ScalaUITextView forgotPassword, SwitchLayoutBinding emailMarketingSwitchLayout, Button actionButton,
            ScalaUITextView useSocialNetworksButton, ScalaUITextView termsOfUse) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.switchBg = switchBg;
        this.optSignIn = optSignIn;
        this.optSignUp = optSignUp;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.forgotPassword = forgotPassword;
        this.emailMarketingSwitchLayout = emailMarketingSwitchLayout;
        this.actionButton = actionButton;
        this.useSocialNetworksButton = useSocialNetworksButton;
        this.termsOfUse = termsOfUse;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach.
     */
    public static FragmentEmailSignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEmailSignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the root is added below only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_email_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEmailSignBinding bind(View rootView) {
        // Arguments follow the constructor's order, and each type is inferred from its parameter,
        // so a view of the wrong class throws ClassCastException and a missing id yields null.
        return new FragmentEmailSignBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.backButton), rootView.findViewById(R.id.switchBg),
                rootView.findViewById(R.id.optSignIn), rootView.findViewById(R.id.optSignUp),
                rootView.findViewById(R.id.inputEmail), rootView.findViewById(R.id.inputPassword),
                rootView.findViewById(R.id.forgotPassword),
                SwitchLayoutBinding.bind(rootView.findViewById(R.id.emailMarketingSwitchLayout)),
                rootView.findViewById(R.id.actionButton), rootView.findViewById(R.id.useSocialNetworksButton),
                rootView.findViewById(R.id.termsOfUse));
    }
}
