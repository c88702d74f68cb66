// View binding of res/layout/text_field.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the text field layout: a root kept as a plain View and seven children found by id. These
 * are a click area, a counter text, an input edit text, a container, a TextInputLayout, a label
 * text and an underline.
 */
public final class TextFieldBinding implements androidx.viewbinding.ViewBinding {
    private final android.view.View rootView;
    /**
     * clickArea, underline and rootView are typed as plain View because bind passes their lookups
     * on without a cast. Callers can only reach View methods on them unless they cast.
     */
    public final android.view.View clickArea;
    public final ai.moises.scalaui.component.textview.ScalaUITextView counterText;
    public final com.google.android.material.textfield.TextInputEditText textFieldInput;
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final ai.moises.scalaui.component.textview.ScalaUITextView labelText;
    public final android.view.View underline;

    public TextFieldBinding(android.view.View rootView, android.view.View clickArea, ai.moises.scalaui.component.textview.ScalaUITextView counterText, com.google.android.material.textfield.TextInputEditText textFieldInput, androidx.appcompat.widget.LinearLayoutCompat container, com.google.android.material.textfield.TextInputLayout inputLayout, ai.moises.scalaui.component.textview.ScalaUITextView labelText, android.view.View underline) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.counterText = counterText;
        this.textFieldInput = textFieldInput;
        this.container = container;
        this.inputLayout = inputLayout;
        this.labelText = labelText;
        this.underline = underline;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    public static TextFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent goes to the inflater with attach false, which lets it build the root's layout params
     * from parent. The separate addView runs only when attachToParent is true and then needs a
     * non-null parent.
     */
    public static TextFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextFieldBinding bind(View rootView) {
        // No cast is applied to the root, so any root type works. Each child cast throws
        // ClassCastException if the layout has a view of another type under that id, and an id
        // absent from the tree leaves its field null.
        return new TextFieldBinding(rootView, rootView.findViewById(R.id.click_area_0504), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.counter_text_0505), (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.text_field_input_0506), (androidx.appcompat.widget.LinearLayoutCompat) rootView.findViewById(R.id.container_0507), (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.input_layout_0508), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.label_text_0509), rootView.findViewById(R.id.underline_050a));
    }
}
