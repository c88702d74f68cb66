/*
 * Handles clicks with one of thirty behaviours chosen by an integer type. In most cases `target`
 * is the clicked view, and `payload` is the fragment, dialog, view holder or callback that does
 * the work. Most types disable `target`, post a runnable to it with a 1000 ms delay, and then run
 * their action. Types 2, 17, 18 and 28 disable nothing. They compare the time against the static
 * `ClickThrottle.lastClickTime` shared across the app and drop any click within 500 ms of the last
 * one. The casts in each case set which `target` and `payload` types a given type needs, and a
 * mismatch throws `ClassCastException` only when the click happens.
 */
package app.ui.click;

import ai.moises.analytics.AnalyticsUtils;
import ai.moises.extension.ExtensionsKt;
import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton;
import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.accountinfo.ActionButtonViewHolder;
import ai.moises.ui.accountinfo.ButtonEnableRunnable;
import ai.moises.ui.accountinfo.ClickableInfoViewHolder;
import ai.moises.ui.accountinfo.CopyableInfoViewHolder;
import ai.moises.ui.accountinfo.LayoutEnableRunnable;
import ai.moises.ui.basedialogfragment.BaseDialogFragment;
import ai.moises.ui.basedialogfragment.BaseDialogListener;
import ai.moises.ui.basedialogfragment.ImageViewEnableRunnable;
import ai.moises.ui.common.ActionDialogView;
import ai.moises.ui.common.Button;
import ai.moises.ui.common.ButtonReenableRunnable;
import ai.moises.ui.common.DismissibleBottomSheetDialog;
import ai.moises.ui.common.EnableViewRunnable;
import ai.moises.ui.common.MetronomeControls;
import ai.moises.ui.common.SupportDialog;
import ai.moises.ui.common.TextFieldView;
import ai.moises.ui.common.banner.BannerTextEnabler;
import ai.moises.ui.common.effectselector.EffectItemViewHolder;
import ai.moises.ui.common.premiumbenefitslist.BenefitViewHolder;
import ai.moises.ui.common.premiumbenefitslist.FooterViewHolder;
import ai.moises.ui.common.wheelselector.WheelSelector;
import ai.moises.ui.common.wheelselector.WheelSelectorListener;
import ai.moises.ui.countin.CountInFragment;
import ai.moises.ui.countinselector.CountInSelectorFragment;
import ai.moises.ui.deleteaccounreason.DeleteAccountReasonViewHolder;
import ai.moises.ui.deleteaccounreason.DeleteAccountReasonViewModel;
import ai.moises.ui.deleteaccounreason.DeleteAccountReasonsFragment;
import ai.moises.ui.editsection.adapter.EditSongSectionsAdapter;
import ai.moises.ui.exportprogress.ExportProgressFragment;
import ai.moises.ui.exportprogress.ExportProgressViewModel;
import ai.moises.ui.featuresconfig.FeaturesConfigsFragment;
import ai.moises.ui.followus.FollowUsFragment;
import ai.moises.ui.home.adapters.LayoutEnabler;
import ai.moises.ui.home.adapters.TaskHideViewHolder;
import ai.moises.ui.home.adapters.TaskViewHolder;
import ai.moises.ui.metronomespeedcontrols.MetronomeToggleHandler;
import ai.moises.utils.ClickThrottle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;

import java.util.Iterator;

import app.defer.DeferredViewAction;
import app.delay.DelayedViewAction;
import app.helpers.AppUtils;
import androidx.fragment.app.FragmentKt;
import app.webview.WebViewFragment;
import ai.moises.ui.recommendapp.RecommendAppFragment;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One instance serves one view and one behaviour, so the constructor arguments must match the
 * casts in the case chosen by `type`.
 */
public final class DebouncedClickListener implements View.OnClickListener {

    // Selects which of the click behaviours below runs.
    public final int type;
    /**
     * Usually the clicked view, which gets disabled. For type 2 it is the `Function1` to call, and
     * for types 17, 18 and 28 it is never read.
     */
    public final Object target;
    /**
     * The object that carries out the click, cast according to `type`. The default case expects a
     * `TaskViewHolder`.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them, so a wrong type or a null only shows up when
     * `onClick` runs.
     */
    public DebouncedClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // The `view` argument is never read; every case works only from `target` and `payload`.
        // Any `type` outside 0 to 28, including negatives, falls into the default case.
        switch (this.type) {
            case 0:
                {
                    Button button = (Button) this.target;
                    // A disabled Android view gets no click from touches. Disabling before the
                    // action means a fast second tap during the 1000 ms window does not run the
                    // action twice.
                    button.setEnabled(false);
                    button.postDelayed(new ButtonReenableRunnable(button, 0), 1000L);
                    Bundle bundle = BundleKt.bundleOf();
                    Fragment fragment = (RecommendAppFragment) this.payload;
                    // The empty result is set before the store intent is tried, so listeners on
                    // "result_show_store_page" are told even when starting the activity then
                    // fails.
                    FragmentKt.setFragmentResult(fragment, "result_show_store_page", bundle);
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Context context = fragment.getContext();
                        intent.setData(Uri.parse("market://details?id=" + (context != null ? context.getPackageName() : null)));
                        // `startActivity` throws `ActivityNotFoundException` when nothing handles
                        // the market URI. The catch below logs it, so the click does not crash the
                        // app.
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        AnalyticsUtils.logException("getInstance(...)", e);
                    }
                    return;
                }
            case 1:
                {
                    View image = (ImageView) this.target;
                    image.setEnabled(false);
                    image.postDelayed(new DelayedViewAction(image, 8), 1000L);
                    ((WebViewFragment) this.payload).dismiss();
                    return;
                }
            case 2:
                {
                    // Ignores clicks that come within 500 ms of the previous one.
                    boolean isEnable = SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L;
                    ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
                    if (isEnable) {
                        // For this type `payload` is a `TextView` passed as the argument, while
                        // `target` holds the callback itself.
                        TextView textView = (TextView) this.payload;
                        ((Function1) this.target).invoke(textView);
                    }
                    return;
                }
            case 3:
                {
                    View button = (MaterialButton) this.target;
                    button.setEnabled(false);
                    button.postDelayed(new DelayedViewAction(button, 11), 1000L);
                    ((Function1) this.payload).invoke(button);
                    return;
                }
            case 4:
                {
                    ScalaUIButton button = (ScalaUIButton) this.target;
                    button.setEnabled(false);
                    button.postDelayed(new ButtonEnableRunnable(button, 0), 1000L);
                    // The holder itself is the argument of `getOnItemClicked()`. That callback
                    // must not be null, or `invoke` throws after the button is already disabled.
                    ActionButtonViewHolder buttonViewHolder = (ActionButtonViewHolder) this.payload;
                    // The holder itself is passed to the item callback; the position-based holders
                    // below pass their binding adapter position.
                    buttonViewHolder.getOnItemClicked().invoke(buttonViewHolder);
                    return;
                }
            case 5:
                {
                    View item = (View) this.target;
                    item.setEnabled(false);
                    item.postDelayed(new DeferredViewAction(1, item), 1000L);
                    // The clicked item is disabled and its runnable is posted before the callback
                    // runs. Whatever the callback does, the 1000 ms window has started.
                    ClickableInfoViewHolder infoViewHolder = (ClickableInfoViewHolder) this.payload;
                    infoViewHolder.getOnItemClicked().invoke(infoViewHolder);
                    return;
                }
            case 6:
                {
                    ConstraintLayout layout = (ConstraintLayout) this.target;
                    layout.setEnabled(false);
                    layout.postDelayed(new LayoutEnableRunnable(layout, 0), 1000L);
                    // The same pattern as type 5, but `target` must be a `ConstraintLayout`, and
                    // the holder's callback gets the holder.
                    CopyableInfoViewHolder infoViewHolder = (CopyableInfoViewHolder) this.payload;
                    infoViewHolder.getOnItemClicked().invoke(infoViewHolder);
                    return;
                }
            case 7:
                {
                    AppCompatImageView image = (AppCompatImageView) this.target;
                    image.setEnabled(false);
                    image.postDelayed(new ImageViewEnableRunnable(image, 0), 1000L);
                    BaseDialogFragment dialogFragment = (BaseDialogFragment) this.payload;
                    // The close listener is optional. With or without it, the dialog fragment is
                    // dismissed next, and the listener's `dismiss()` runs first.
                    BaseDialogListener listener = dialogFragment.getCloseButtonListener();
                    if (listener != null) {
                        listener.dismiss();
                    }
                    dialogFragment.dismiss();
                    return;
                }
            case 8:
                {
                    Button button = (Button) this.target;
                    button.setEnabled(false);
                    button.postDelayed(new ButtonReenableRunnable(button, 0), 1000L);
                    SupportDialog supportDialog = (SupportDialog) this.payload;
                    ((Function0) supportDialog.supportCallback).invoke();
                    supportDialog.dismiss();
                    return;
                }
            case 9:
                {
                    DialogFooterButton button = (DialogFooterButton) this.target;
                    button.setEnabled(false);
                    button.postDelayed(new EnableViewRunnable(0, button), 1000L);
                    ((Function0) this.payload).invoke();
                    return;
                }
            case 10:
                {
                    View layout = (FrameLayout) this.target;
                    layout.setEnabled(false);
                    layout.postDelayed(new EnableViewRunnable(1, layout), 1000L);
                    ((DismissibleBottomSheetDialog) this.payload).dismiss();
                    return;
                }
            case 11:
                {
                    View image = (ImageView) this.target;
                    image.setEnabled(false);
                    image.postDelayed(new EnableViewRunnable(2, image), 1000L);
                    ((ActionDialogView) this.payload).getAlertDialog().cancel();
                    return;
                }
            case 12:
                {
                    View item = (View) this.target;
                    item.setEnabled(false);
                    item.postDelayed(new EnableViewRunnable(4, item), 1000L);
                    MetronomeControls controls = (MetronomeControls) this.payload;
                    // Nothing is done for an unblocked metronome except the disable and the posted
                    // runnable. Only in the blocked state is each registered
                    // `MetronomeToggleHandler` notified, in the list's iteration order.
                    if (controls.getBlocked()) {
                        Iterator iterator = controls.getListeners().iterator();
                        while (iterator.hasNext()) {
                            ((MetronomeToggleHandler) iterator.next()).onBlockedMetronomeClicked();
                        }
                    }
                    return;
                }
            case 13:
                {
                    View image = (AppCompatImageView) this.target;
                    image.setEnabled(false);
                    image.postDelayed(new EnableViewRunnable(5, image), 1000L);
                    // This repeats type 12 for an `AppCompatImageView` target and posts
                    // `EnableViewRunnable` with argument 5 instead of 4.
                    MetronomeControls controls = (MetronomeControls) this.payload;
                    if (controls.getBlocked()) {
                        Iterator iterator = controls.getListeners().iterator();
                        while (iterator.hasNext()) {
                            ((MetronomeToggleHandler) iterator.next()).onBlockedMetronomeClicked();
                        }
                    }
                    return;
                }
            case 14:
                {
                    ScalaUITextView textView = (ScalaUITextView) this.target;
                    textView.setEnabled(false);
                    textView.postDelayed(new BannerTextEnabler(textView, 0), 1000L);
                    ((Function1) this.payload).invoke(textView);
                    return;
                }
            case 15:
                {
                    AppCompatImageView image = (AppCompatImageView) this.target;
                    image.setEnabled(false);
                    image.postDelayed(new ImageViewEnableRunnable(image, 1), 1000L);
                    ((Function1) this.payload).invoke(image);
                    return;
                }
            case 16:
                {
                    View item = (View) this.target;
                    item.setEnabled(false);
                    item.postDelayed(new DeferredViewAction(2, item), 1000L);
                    // Clicking an item that is already selected only disables it for the delay.
                    // The callback and the haptic feedback happen only for an unselected item.
                    if (!item.isSelected()) {
                        EffectItemViewHolder viewHolder = (EffectItemViewHolder) this.payload;
                        // The binding adapter position is read at click time. It can be
                        // `RecyclerView.NO_POSITION` (-1) if the holder is no longer bound, and
                        // the callback receives that value unchanged.
                        viewHolder.getOnItemClicked().invoke(viewHolder.getBindingAdapterPosition());
                        item.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                    return;
                }
            case 17:
                {
                    boolean isEnable = SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L;
                    ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
                    if (isEnable) {
                        FooterViewHolder viewHolder = (FooterViewHolder) this.payload;
                        // The throttled path has no disable step, so a click that passes the 500
                        // ms check reaches the callback even if the footer is tapped repeatedly.
                        viewHolder.getOnItemClicked().invoke(viewHolder.getBindingAdapterPosition());
                    }
                    return;
                }
            case 18:
                {
                    boolean isEnable = SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L;
                    ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
                    if (isEnable) {
                        BenefitViewHolder viewHolder = (BenefitViewHolder) this.payload;
                        // This matches type 17 for benefit rows, and shares the same global
                        // timestamp. A footer click followed 300 ms later by a benefit click drops
                        // the second one.
                        viewHolder.getOnItemClicked().invoke(viewHolder.getBindingAdapterPosition());
                    }
                    return;
                }
            case 19:
                {
                    ConstraintLayout layout = (ConstraintLayout) this.target;
                    layout.setEnabled(false);
                    layout.postDelayed(new LayoutEnableRunnable(layout, 1), 1000L);
                    WheelSelector wheelSelector = (WheelSelector) this.payload;
                    // Without a listener, the click only disables the layout. With one, the
                    // wheel's current position is turned into an item type by the listener itself,
                    // and that type is passed straight back to it.
                    WheelSelectorListener listener = wheelSelector.getWheelSelectorListener();
                    if (listener != null) {
                        listener.onItemTypeSelected(listener.getItemType(wheelSelector.getCurrentPosition()));
                    }
                    return;
                }
            case 20:
                {
                    ScalaUITextView textView = (ScalaUITextView) this.target;
                    textView.setEnabled(false);
                    textView.postDelayed(new BannerTextEnabler(textView, 1), 1000L);
                    // Stopping goes through a static method of `CountInFragment` that receives the
                    // fragment, not through an instance call.
                    CountInFragment.stopCountIn((CountInFragment) this.payload);
                    return;
                }
            case 21:
                {
                    AppCompatImageView image = (AppCompatImageView) this.target;
                    image.setEnabled(false);
                    image.postDelayed(new EnableViewRunnable(4, image), 1000L);
                    // If the fragment has no reachable fragment manager, the helper returns null
                    // and the back press is skipped. The image is still disabled for the delay.
                    FragmentManager fragmentManager = ExtensionsKt.getFragmentManagerOrNull((CountInSelectorFragment) this.payload);
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                    return;
                }
            case 22:
                {
                    ScalaUIButton button = (ScalaUIButton) this.target;
                    button.setEnabled(false);
                    button.postDelayed(new ButtonEnableRunnable(button, 1), 1000L);
                    DeleteAccountReasonsFragment fragment = (DeleteAccountReasonsFragment) this.payload;
                    DeleteAccountReasonViewModel viewModel = fragment.getViewModel();
                    // With no selected reason, the value is null and no result is posted. The
                    // click then only disables the button for the delay.
                    Number num = viewModel.getSelectedReasonId().getValue();
                    if (num != null) {
                        Pair[] pairs = new Pair[1];
                        int index = num.intValue();
                        FragmentManager fragmentManager = fragment.getParentFragmentManager();
                        // The selected id is used directly as an index into `getReasons()`. Id 2
                        // picks the third reason, and an id outside the list's range throws
                        // `IndexOutOfBoundsException`.
                        Object reason = viewModel.getReasons().get(index);
                        pairs[0] = new Pair<>("DETAIL_DELETE_REASON_OBJECT", reason);
                        // The result goes to the parent fragment manager under
                        // "GO_TO_NEXT_STEP_RESULT". Its one entry, keyed
                        // "DETAIL_DELETE_REASON_OBJECT", holds the chosen reason object.
                        fragmentManager.setFragmentResult("GO_TO_NEXT_STEP_RESULT", BundleKt.bundleOf(pairs));
                    }
                    return;
                }
            case 23:
                {
                    View item = (View) this.target;
                    item.setEnabled(false);
                    item.postDelayed(new DeferredViewAction(6, item), 1000L);
                    DeleteAccountReasonViewHolder deleteAccountReasonViewHolder = (DeleteAccountReasonViewHolder) this.payload;
                    // As with other position-based holders, the current binding adapter position
                    // is passed, not the holder.
                    deleteAccountReasonViewHolder.getOnItemClicked().invoke(deleteAccountReasonViewHolder.getBindingAdapterPosition());
                    return;
                }
            case 24:
                {
                    TextFieldView textField = (TextFieldView) this.target;
                    textField.setEnabled(false);
                    textField.postDelayed(new DelayedViewAction(textField, 13), 1000L);
                    ((EditSongSectionsAdapter) this.payload).getOnBlockSectionClicked().invoke();
                    return;
                }
            case 25:
                {
                    Button button = (Button) this.target;
                    button.setEnabled(false);
                    button.postDelayed(new ButtonReenableRunnable(button, 2), 1000L);
                    ExportProgressFragment fragment = (ExportProgressFragment) this.payload;
                    // The export is cancelled through the view model before the close result is
                    // sent, so whoever handles "CLOSE_RESULT" sees the cancelled state.
                    fragment.getViewModel().cancelExport();
                    fragment.getParentFragmentManager().setFragmentResult("CLOSE_RESULT", BundleKt.bundleOf());
                    return;
                }
            case 26:
                {
                    AppCompatImageView image = (AppCompatImageView) this.target;
                    image.setEnabled(false);
                    image.postDelayed(new ImageViewEnableRunnable(image, 4), 1000L);
                    // Back navigation uses the Navigation component's controller found from this
                    // fragment, unlike types 21 and 27, which pop a fragment manager's back stack.
                    NavHostFragment.findNavController((FeaturesConfigsFragment) this.payload).popBackStack();
                    return;
                }
            case 27:
                {
                    AppCompatImageView image = (AppCompatImageView) this.target;
                    image.setEnabled(false);
                    image.postDelayed(new ImageViewEnableRunnable(image, 5), 1000L);
                    ((FollowUsFragment) this.payload).getParentFragmentManager().popBackStack();
                    return;
                }
            case 28:
                {
                    boolean isEnable = SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime >= 500L;
                    ClickThrottle.lastClickTime = SystemClock.elapsedRealtime();
                    if (isEnable) {
                        ((TaskHideViewHolder) this.payload).getOnClickHide().invoke();
                    }
                    return;
                }
            default:
                {
                    FrameLayout layout = (FrameLayout) this.target;
                    layout.setEnabled(false);
                    layout.postDelayed(new LayoutEnabler(layout, 0), 1000L);
                    ((TaskViewHolder) this.payload).getBinding().moreButton.callOnClick();
                    return;
                }
        }
    }
}
