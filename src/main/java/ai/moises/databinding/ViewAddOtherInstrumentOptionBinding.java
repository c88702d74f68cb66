// View binding of res/layout/view_add_other_instrument_option.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class ViewAddOtherInstrumentOptionBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;

    private ViewAddOtherInstrumentOptionBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewAddOtherInstrumentOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewAddOtherInstrumentOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_add_other_instrument_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAddOtherInstrumentOptionBinding bind(View rootView) {
        return new ViewAddOtherInstrumentOptionBinding(rootView);
    }
}
