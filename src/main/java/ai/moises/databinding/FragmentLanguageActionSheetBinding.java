// View binding of res/layout/fragment_language_action_sheet.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binding for the language bottom sheet: a confirm button, a NumberPicker of languages and a
 * title, under a DefaultBottomSheetLayout root.
 */
public final class FragmentLanguageActionSheetBinding implements androidx.viewbinding.ViewBinding {
    private final ai.moises.ui.common.DefaultBottomSheetLayout rootView;
    public final ai.moises.scalaui.component.button.ScalaUIButton chooseLanguageButton;
    public final android.widget.NumberPicker languageList;
    public final ai.moises.scalaui.component.textview.ScalaUITextView languageTitle;

    /**
     * Public, so views can be supplied directly as well as through bind.
     */
    public FragmentLanguageActionSheetBinding(ai.moises.ui.common.DefaultBottomSheetLayout rootView, ai.moises.scalaui.component.button.ScalaUIButton chooseLanguageButton, android.widget.NumberPicker languageList, ai.moises.scalaui.component.textview.ScalaUITextView languageTitle) {
        this.rootView = rootView;
        this.chooseLanguageButton = chooseLanguageButton;
        this.languageList = languageList;
        this.languageTitle = languageTitle;
    }

    @Override
    public ai.moises.ui.common.DefaultBottomSheetLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static FragmentLanguageActionSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLanguageActionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; attached below only if asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_language_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLanguageActionSheetBinding bind(View rootView) {
        // These ids are snake_case, unlike the field names. The root must be a
        // DefaultBottomSheetLayout and each child must match its cast, or ClassCastException is
        // thrown; a missing id leaves a null field.
        return new FragmentLanguageActionSheetBinding((ai.moises.ui.common.DefaultBottomSheetLayout) rootView, (ai.moises.scalaui.component.button.ScalaUIButton) rootView.findViewById(R.id.choose_language_button), (android.widget.NumberPicker) rootView.findViewById(R.id.language_list), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.language_title));
    }
}
