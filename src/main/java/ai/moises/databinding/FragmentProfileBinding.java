// View binding of res/layout/fragment_profile.xml, which ProfileFragment inflates and binds itself.
package ai.moises.databinding;

/**
 * Holds the profile screen's views under a CoordinatorLayout root: an avatar; name and email
 * texts, each with a SkeletonLayout beside it; buttons to add skills and goals; an invite button;
 * a header toolbar; a banner container; a goals title; and the skills recycler with its
 * instruments container. Instances are made only through the public constructor, since there is no
 * inflate or bind.
 */
public final class FragmentProfileBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    public final ai.moises.ui.common.profileoption.ProfileOptionView addGoalsButton;
    public final ai.moises.ui.common.profileoption.ProfileOptionView addSkillsButton;
    public final ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout bannerContainer;
    public final ai.moises.scalaui.component.textview.ScalaUITextView goalsTitle;
    public final ai.moises.scalaui.component.button.ScalaUIButton inviteFriendsProfileButton;
    public final ai.moises.ui.common.header.HeaderToolbarLayout profileHeaderToolbar;
    public final androidx.appcompat.widget.LinearLayoutCompat selectedInstrumentsSkillsContainer;
    public final ai.moises.ui.common.FadeRecyclerView skillsRecycler;
    public final ai.moises.ui.common.AvatarView avatarView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView textEmail;
    public final com.faltenreich.skeletonlayout.SkeletonLayout textEmailSkeleton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView textName;
    public final com.faltenreich.skeletonlayout.SkeletonLayout textNameSkeleton;

    /**
     * Thirteen child views follow the root. Two ProfileOptionView, three ScalaUITextView and two
     * SkeletonLayout parameters share types, so a swap among them compiles and silently binds the
     * wrong view. Each is stored as passed, with no lookup or null check, so the caller decides
     * which views exist.
     */
    public FragmentProfileBinding(androidx.coordinatorlayout.widget.CoordinatorLayout rootView, ai.moises.ui.common.profileoption.ProfileOptionView addGoalsButton, ai.moises.ui.common.profileoption.ProfileOptionView addSkillsButton, ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout bannerContainer, ai.moises.scalaui.component.textview.ScalaUITextView goalsTitle, ai.moises.scalaui.component.button.ScalaUIButton inviteFriendsProfileButton, ai.moises.ui.common.header.HeaderToolbarLayout profileHeaderToolbar, androidx.appcompat.widget.LinearLayoutCompat selectedInstrumentsSkillsContainer, ai.moises.ui.common.FadeRecyclerView skillsRecycler, ai.moises.ui.common.AvatarView avatarView, ai.moises.scalaui.component.textview.ScalaUITextView textEmail, com.faltenreich.skeletonlayout.SkeletonLayout textEmailSkeleton, ai.moises.scalaui.component.textview.ScalaUITextView textName, com.faltenreich.skeletonlayout.SkeletonLayout textNameSkeleton) {
        this.rootView = rootView;
        this.addGoalsButton = addGoalsButton;
        this.addSkillsButton = addSkillsButton;
        this.bannerContainer = bannerContainer;
        this.goalsTitle = goalsTitle;
        this.inviteFriendsProfileButton = inviteFriendsProfileButton;
        this.profileHeaderToolbar = profileHeaderToolbar;
        this.selectedInstrumentsSkillsContainer = selectedInstrumentsSkillsContainer;
        this.skillsRecycler = skillsRecycler;
        this.avatarView = avatarView;
        this.textEmail = textEmail;
        this.textEmailSkeleton = textEmailSkeleton;
        this.textName = textName;
        this.textNameSkeleton = textNameSkeleton;
    }

    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }
}
