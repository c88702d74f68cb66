// View binding of the social media sign layout (res/layout/view_0098.xml); SocialMediaSignFragment
// looks its views up and builds it.
package ai.moises.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.Button;
import app.transform.SwitchLayoutBinding;

/**
 * Holds the sign layout's ConstraintLayout root and seven views placed on it. There is no inflate
 * or bind here, so every view arrives through the constructor and stays fixed in a final field.
 */
public final class SocialMediaSignBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final ScalaUITextView signInText;
    public final Button facebookButton;
    public final Button googleLogin;
    public final AppCompatImageButton socialMediaCloseButton;
    public final SwitchLayoutBinding emailMarketing;
    public final ScalaUITextView termsOfUse;
    public final Button twitterLogin;

    /**
     * Each argument is stored as given, with no null or type check. Three arguments share the
     * Button type, so passing them in the wrong order still compiles, and the caller must match
     * each one to its parameter name.
     */
    public SocialMediaSignBinding(ConstraintLayout rootView, ScalaUITextView signInText, Button facebookButton,
            Button googleLogin, AppCompatImageButton socialMediaCloseButton, SwitchLayoutBinding emailMarketing,
            ScalaUITextView termsOfUse, Button twitterLogin) {
        this.rootView = rootView;
        this.signInText = signInText;
        this.facebookButton = facebookButton;
        this.googleLogin = googleLogin;
        this.socialMediaCloseButton = socialMediaCloseButton;
        this.emailMarketing = emailMarketing;
        this.termsOfUse = termsOfUse;
        this.twitterLogin = twitterLogin;
    }

    /**
     * Narrows ViewBinding.getRoot's return type to ConstraintLayout, so callers get the concrete
     * root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
