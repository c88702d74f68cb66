// View binding of res/layout/export_option_selector.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the views of a ConstraintLayout export chooser: a back button, two navigation items, a
 * title, a LinearLayout container and a setting item. It has no inflate or bind, so the caller
 * finds each view and passes it to the constructor.
 */
public final class ExportOptionSelectorBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageButton exportOptionBackButton;
    /**
     * exportOptionIndividual and exportOptionMix share the SettingNavigationItemView type, so
     * their order in the constructor call decides which field gets which view.
     */
    public final ai.moises.ui.common.SettingNavigationItemView exportOptionIndividual;
    public final ai.moises.ui.common.SettingNavigationItemView exportOptionMix;
    public final ai.moises.scalaui.component.textview.ScalaUITextView exportOptionTitle;
    public final android.widget.LinearLayout exportOptionsContainer;
    /**
     * A SettingItemView, not a navigation item, so it cannot be passed in the two slots before it.
     */
    public final ai.moises.ui.common.SettingItemView exportOriginalRecording;

    /**
     * Stores the six views without null checks; getRoot returns rootView unchanged.
     */
    public ExportOptionSelectorBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageButton exportOptionBackButton, ai.moises.ui.common.SettingNavigationItemView exportOptionIndividual, ai.moises.ui.common.SettingNavigationItemView exportOptionMix, ai.moises.scalaui.component.textview.ScalaUITextView exportOptionTitle, android.widget.LinearLayout exportOptionsContainer, ai.moises.ui.common.SettingItemView exportOriginalRecording, int tag) {
        this.rootView = rootView;
        this.exportOptionBackButton = exportOptionBackButton;
        this.exportOptionIndividual = exportOptionIndividual;
        this.exportOptionMix = exportOptionMix;
        this.exportOptionTitle = exportOptionTitle;
        this.exportOptionsContainer = exportOptionsContainer;
        this.exportOriginalRecording = exportOriginalRecording;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
