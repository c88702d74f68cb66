// View binding of res/layout/view_add_other_instrument_option.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the add-other-instrument option: a root kept as a plain View, an icon image and two texts.
 */
public final class ViewAddOtherInstrumentOptionBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final androidx.appcompat.widget.AppCompatImageView optionIcon;
    public final ai.moises.scalaui.component.textview.ScalaUITextView optionTitle;
    public final ai.moises.scalaui.component.textview.ScalaUITextView viewInstrumentOptionInstrumentSkill;

    /**
     * This constructor does the lookups itself. findViewById's generic return takes each field's
     * type, so a view of another type under an id throws ClassCastException at the assignment, and
     * an absent id leaves the field null.
     */
    private ViewAddOtherInstrumentOptionBinding(View rootView) {
        this.rootView = rootView;
        this.optionIcon = rootView.findViewById(R.id.option_icon);
        this.optionTitle = rootView.findViewById(R.id.option_title);
        this.viewInstrumentOptionInstrumentSkill = rootView.findViewById(R.id.view_instrument_option_instrument_skill);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the root detached.
     */
    public static ViewAddOtherInstrumentOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params during inflation. The root is added to it only when
     * attachToParent is true, and parent must then be non-null.
     */
    public static ViewAddOtherInstrumentOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_add_other_instrument_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only forwards to the private constructor, where all lookups happen; bind and inflate are the
     * only ways to get an instance.
     */
    public static ViewAddOtherInstrumentOptionBinding bind(View rootView) {
        return new ViewAddOtherInstrumentOptionBinding(rootView);
    }
}
