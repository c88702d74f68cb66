// View binding of res/layout/item_setting.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds an item_setting row: a LinearLayout holding an icon, title, description and extra text,
 * plus two indicator views, announcementDot and pulsingDot.
 */
public final class ItemSettingBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    /**
     * A plain View with no cast in bind, so any view class in the layout fits here.
     */
    public final android.view.View announcementDot;
    public final ai.moises.scalaui.component.textview.ScalaUITextView description;
    public final ai.moises.scalaui.component.textview.ScalaUITextView extraText;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView pulsingDot;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;

    /**
     * Public, so a binding can be built from views the caller located. Arguments follow field
     * order, and three of them share the ScalaUITextView type, so swapping them still compiles.
     */
    public ItemSettingBinding(android.widget.LinearLayout rootView, android.view.View announcementDot, ai.moises.scalaui.component.textview.ScalaUITextView description, ai.moises.scalaui.component.textview.ScalaUITextView extraText, androidx.appcompat.widget.AppCompatImageView icon, ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView pulsingDot, ai.moises.scalaui.component.textview.ScalaUITextView title) {
        this.rootView = rootView;
        this.announcementDot = announcementDot;
        this.description = description;
        this.extraText = extraText;
        this.icon = icon;
        this.pulsingDot = pulsingDot;
        this.title = title;
    }

    /**
     * Returns the LinearLayout root, narrowing ViewBinding's View return type.
     */
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment.
     */
    public static ItemSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so bind casts the layout's own root. It then calls addView only when
     * attachToParent is true, with parent required to be non-null.
     */
    public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses snake_case ids such as announcement_dot, extra_text and pulsing_dot for camelCase
     * fields, so renames in the layout must update these lookups. A mismatched class throws
     * ClassCastException, and a missing id yields null.
     */
    public static ItemSettingBinding bind(View rootView) {
        return new ItemSettingBinding((android.widget.LinearLayout) rootView, rootView.findViewById(R.id.announcement_dot), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.description), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.extra_text), (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.icon), (ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView) rootView.findViewById(R.id.pulsing_dot), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.title));
    }
}
