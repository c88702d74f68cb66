// View binding of res/layout/view_header_toolbar.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to the views of view_header_toolbar; the root is kept as a plain View with no
 * cast, so bind accepts a root of any type and getRoot returns View.
 */
public final class ViewHeaderToolbarBinding implements androidx.viewbinding.ViewBinding {
    private final android.view.View rootView;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView expandedTitle;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.FrameLayout viewCustomHeaderHolder;
    /**
     * Filled from the view with id collapsed_title, so the field name and the layout id differ.
     */
    public final ai.moises.scalaui.component.textview.ScalaUITextView textViewTitleCollapsed;

    public ViewHeaderToolbarBinding(android.view.View rootView, androidx.appcompat.widget.AppCompatImageButton backButton, ai.moises.scalaui.component.textview.ScalaUITextView expandedTitle, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.FrameLayout viewCustomHeaderHolder, ai.moises.scalaui.component.textview.ScalaUITextView textViewTitleCollapsed) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.expandedTitle = expandedTitle;
        this.toolbar = toolbar;
        this.viewCustomHeaderHolder = viewCustomHeaderHolder;
        this.textViewTitleCollapsed = textViewTitleCollapsed;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates detached, with no parent and no attaching; the caller places
     * getRoot() itself.
     */
    public static ViewHeaderToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView keeps the returned root equal to
     * the inflated layout rather than the parent; attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static ViewHeaderToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_header_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is found by id under rootView and cast to its field type; a child of the wrong
     * type throws ClassCastException, and a missing id leaves null in that field.
     */
    public static ViewHeaderToolbarBinding bind(View rootView) {
        return new ViewHeaderToolbarBinding(rootView, (androidx.appcompat.widget.AppCompatImageButton) rootView.findViewById(R.id.back_button), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.expanded_title), (com.google.android.material.appbar.MaterialToolbar) rootView.findViewById(R.id.toolbar), (android.widget.FrameLayout) rootView.findViewById(R.id.view_custom_header_holder), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.collapsed_title));
    }
}
