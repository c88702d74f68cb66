// View binding of the layout its caller inflates, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the notification settings layout: a ConstraintLayout root, a back image and six
 * SettingSwitchItemView rows. The rows form email and push pairs for activity, collaborative
 * setlists and updates, and the collaborative setlists section also has its own container and
 * divider.
 */
public final class UserNotificationsCenterFragmentBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * The collaborative setlists container and divider are kept apart from that section's two
     * switch rows, so the section's wrapper and separator are reachable as views in their own
     * right.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat collaborativeSetlistsContainer;
    public final android.view.View collaborativeSetlistsDivider;
    public final ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterActivityEmailButton;
    public final ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterActivityPushButton;
    /**
     * The back control is an AppCompatImageView rather than a button type; like any View, it takes
     * a click listener.
     */
    public final androidx.appcompat.widget.AppCompatImageView userNotificationsCenterBackButton;
    public final ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterCollaborativeSetlistsEmailButton;
    public final ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterCollaborativeSetlistsPushButton;
    public final ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterUpdatesEmailButton;
    public final ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterUpdatesPushButton;

    /**
     * Ten arguments are stored in declaration order with no checks. Each section's email and push
     * rows have the same type, so swapping them compiles silently, and callers must match every
     * argument to its parameter name.
     */
    public UserNotificationsCenterFragmentBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.LinearLayoutCompat collaborativeSetlistsContainer, android.view.View collaborativeSetlistsDivider, ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterActivityEmailButton, ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterActivityPushButton, androidx.appcompat.widget.AppCompatImageView userNotificationsCenterBackButton, ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterCollaborativeSetlistsEmailButton, ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterCollaborativeSetlistsPushButton, ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterUpdatesEmailButton, ai.moises.ui.common.SettingSwitchItemView userNotificationsCenterUpdatesPushButton) {
        this.rootView = rootView;
        this.collaborativeSetlistsContainer = collaborativeSetlistsContainer;
        this.collaborativeSetlistsDivider = collaborativeSetlistsDivider;
        this.userNotificationsCenterActivityEmailButton = userNotificationsCenterActivityEmailButton;
        this.userNotificationsCenterActivityPushButton = userNotificationsCenterActivityPushButton;
        this.userNotificationsCenterBackButton = userNotificationsCenterBackButton;
        this.userNotificationsCenterCollaborativeSetlistsEmailButton = userNotificationsCenterCollaborativeSetlistsEmailButton;
        this.userNotificationsCenterCollaborativeSetlistsPushButton = userNotificationsCenterCollaborativeSetlistsPushButton;
        this.userNotificationsCenterUpdatesEmailButton = userNotificationsCenterUpdatesEmailButton;
        this.userNotificationsCenterUpdatesPushButton = userNotificationsCenterUpdatesPushButton;
    }

    /**
     * Returns the ConstraintLayout root through a covariant override, so no cast is needed.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
