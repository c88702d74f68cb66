// View binding of res/layout/scala_uiicon_toggle_013a.xml, inflated into the ScalaUIIconToggle itself (the views are looked up there).
package ai.moises.scalaui.databinding;

import android.view.View;

import ai.moises.scalaui.component.button.ScalaUIIconButton;

public final class ScalaUiiconToggleBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final View iconToggleBadge;
    public final ScalaUIIconButton iconToggleButton;

    public ScalaUiiconToggleBinding(View rootView, View iconToggleBadge, ScalaUIIconButton iconToggleButton) {
        this.rootView = rootView;
        this.iconToggleBadge = iconToggleBadge;
        this.iconToggleButton = iconToggleButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
