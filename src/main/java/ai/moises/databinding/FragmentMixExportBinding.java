// View binding of the mix export screen's layout, written as the Android build generates it.
package ai.moises.databinding;

/**
 * Groups the export screen's root ConstraintLayout with its close button, the container of export
 * options, the save-to-device and share items and the title text. No inflate or bind exists here:
 * whoever inflates the layout looks the views up and passes them to the public constructor.
 */
public final class FragmentMixExportBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    public final androidx.appcompat.widget.LinearLayoutCompat exportOptionsContainer;
    public final ai.moises.ui.common.SettingNavigationItemView exportSaveToDeviceButton;
    public final ai.moises.ui.common.SettingNavigationItemView exportShareButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView fragmentMixExportTitle;

    /**
     * No lookup or null check happens here, so each field holds exactly the reference passed in,
     * and getRoot returns the first argument. The two SettingNavigationItemView parameters share a
     * type, so their order alone decides which one is the share item.
     */
    public FragmentMixExportBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.appcompat.widget.AppCompatImageButton closeButton, androidx.appcompat.widget.LinearLayoutCompat exportOptionsContainer, ai.moises.ui.common.SettingNavigationItemView exportSaveToDeviceButton, ai.moises.ui.common.SettingNavigationItemView exportShareButton, ai.moises.scalaui.component.textview.ScalaUITextView fragmentMixExportTitle) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.exportOptionsContainer = exportOptionsContainer;
        this.exportSaveToDeviceButton = exportSaveToDeviceButton;
        this.exportShareButton = exportShareButton;
        this.fragmentMixExportTitle = fragmentMixExportTitle;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
