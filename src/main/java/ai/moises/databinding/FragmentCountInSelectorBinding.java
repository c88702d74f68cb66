// View binding of the count-in selector screen (layout 0x7f0d005c), built where its layout is
// inflated: the root and the views it keeps.
package ai.moises.databinding;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.wheelselector.WheelSelector;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentCountInSelectorBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView backButton;
    public final WheelSelector countInSelector;
    public final ScalaUITextView resetButton;

    public FragmentCountInSelectorBinding(ConstraintLayout rootView, AppCompatImageView backButton, WheelSelector countInSelector, ScalaUITextView resetButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.countInSelector = countInSelector;
        this.resetButton = resetButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
