/*
 * Holds up to thirteen views in untyped Object fields, filled by one of four constructors. Each
 * constructor fixes variant: 4 for the empty one, 3 and 0 for the two typed ones, and a
 * caller-chosen value for the generic one. getRoot casts root according to variant, so the root's
 * actual class must match what that variant expects. Code that reads the other fields must cast
 * them to the type their constructor stored.
 */
package app.transform;

import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.scalaui.component.slider.ScalaUISegmentedSeekBar;
import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.ThemedSwipeRefreshLayout;
import ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class MultiVariantBinding implements ViewBinding {
    /** Which layout this binding holds; decides the root's type in getRoot(). */
    public final int variant;
    /**
     * Typed as Object so each constructor can store a different view class here; getRoot is the
     * only place that casts it.
     */
    public Object root;
    public Object secondView;
    public Object thirdView;
    public Object fourthView;
    public Object fifthView;
    public Object sixthView;
    public Object seventhView;
    public Object eighthView;
    public Object ninthView;
    public Object tenthView;
    public Object eleventhView;
    public Object twelfthView;
    public Object thirteenthView;

    /**
     * Leaves every view field null. getRoot then takes the default branch and returns null, since
     * casting null succeeds.
     */
    public MultiVariantBinding() {
        variant = 4;
    }

    /**
     * Stores each argument in the field of the same name. With variant 1, root must be a
     * LinearLayout, otherwise a ConstraintLayout, or getRoot throws ClassCastException.
     */
    public MultiVariantBinding(ViewGroup root, View secondView, ViewGroup thirdView, FrameLayout fourthView,
            FrameLayout fifthView, FrameLayout sixthView, View seventhView, FrameLayout eighthView, FrameLayout ninthView,
            FrameLayout tenthView, ViewGroup eleventhView, FrameLayout twelfthView, FrameLayout thirteenthView,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.thirteenthView = thirteenthView;
    }

    /**
     * Argument order differs from field order: secondView arrives ninth and thirdView last, so a
     * caller passing views by position must follow this list, not the fields.
     */
    public MultiVariantBinding(ConstraintLayout root, AppCompatImageButton imageButton, ScalaUITextView fourthView,
            ScalaUITextView fifthView, AppCompatImageButton otherImageButton, PulsingNotificationDotView sixthView,
            AppCompatImageButton seventhView, ScalaUITextView eighthView, LinearLayoutCompat secondView,
            PulsingNotificationDotView ninthView, AppCompatImageButton tenthView, FrameLayout eleventhView,
            ScalaUISegmentedSeekBar twelfthView, ScalaUITextView thirteenthView, LinearLayoutCompat thirdView) {
        this.variant = 3;
        this.root = root;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.secondView = secondView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.thirteenthView = thirteenthView;
        this.thirdView = thirdView;
    }

    /**
     * Here too the order is mixed; for example, eighthView is fifth and sixthView ninth. Several
     * parameters share the ScalaUIButton or LinearLayoutCompat type, so a swap compiles without
     * error.
     */
    public MultiVariantBinding(ConstraintLayout root, LinearLayoutCompat secondView, ProgressBar fourthView,
            ScalaUIButton fifthView, AppCompatImageView eighthView, LinearLayoutCompat thirdView, AppBarLayout ninthView,
            ComposeView tenthView, ScalaUIButton sixthView, MaterialToolbar eleventhView, RecyclerView twelfthView,
            ScalaUIButton seventhView, ThemedSwipeRefreshLayout thirteenthView) {
        this.variant = 0;
        this.root = root;
        this.secondView = secondView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.eighthView = eighthView;
        this.thirdView = thirdView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.sixthView = sixthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.seventhView = seventhView;
        this.thirteenthView = thirteenthView;
    }

    @Override
    public View getRoot() {
        // Only variant 1 expects a LinearLayout root. Variants 0 and 2 and every other value,
        // including 3 and 4, cast to ConstraintLayout, which matches the ConstraintLayout root
        // that the variant 3 and variant 0 constructors require.
        switch (this.variant) {
            case 0:
                return ((ConstraintLayout) this.root);
            case 1:
                return ((LinearLayout) this.root);
            case 2:
                return ((ConstraintLayout) this.root);
            default:
                return ((ConstraintLayout) this.root);
        }
    }
}
