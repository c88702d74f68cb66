// View binding of the layout its caller inflates, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds six views of a speed controls sheet under a DefaultBottomSheetLayout root; instances come
 * only from the public constructor, so the caller finds each view and passes it in.
 */
public final class MetronomeSpeedControlsBinding implements androidx.viewbinding.ViewBinding {
    private final ai.moises.ui.common.DefaultBottomSheetLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView lockIcon;
    public final ai.moises.ui.common.MetronomeControls metronomeControls;
    /**
     * Typed as AppCompatTextView although named as a button, so only text view methods are
     * available on it without a cast.
     */
    public final androidx.appcompat.widget.AppCompatTextView resetButton;
    public final ai.moises.ui.common.wheelselector.WheelSelector wheelSelector;
    public final ai.moises.scalaui.component.textview.ScalaUITextView speedTitle;
    public final ai.moises.scalaui.component.textview.ScalaUITextView upgradabilityStatus;

    /**
     * Stores each view argument in the field of the same name with no null check; speedTitle and
     * upgradabilityStatus are both ScalaUITextView, so their order in a call decides which field
     * each text view fills.
     */
    public MetronomeSpeedControlsBinding(ai.moises.ui.common.DefaultBottomSheetLayout rootView, androidx.appcompat.widget.AppCompatImageView lockIcon, ai.moises.ui.common.MetronomeControls metronomeControls, androidx.appcompat.widget.AppCompatTextView resetButton, ai.moises.ui.common.wheelselector.WheelSelector wheelSelector, ai.moises.scalaui.component.textview.ScalaUITextView speedTitle, ai.moises.scalaui.component.textview.ScalaUITextView upgradabilityStatus, int tag) {
        this.rootView = rootView;
        this.lockIcon = lockIcon;
        this.metronomeControls = metronomeControls;
        this.resetButton = resetButton;
        this.wheelSelector = wheelSelector;
        this.speedTitle = speedTitle;
        this.upgradabilityStatus = upgradabilityStatus;
    }

    @Override
    public ai.moises.ui.common.DefaultBottomSheetLayout getRoot() {
        // Returns the DefaultBottomSheetLayout passed in, typed narrower than ViewBinding's View.
        return rootView;
    }
}
