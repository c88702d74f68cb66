// A view binding merged by the original build: one class, many layouts, told apart by
// variant; each property is the argument that the constructor site for that variant passes.
package ai.moises.data.dao;

import android.view.View;

public final class SelectLanguageBinding implements androidx.viewbinding.ViewBinding {
    /** Which layout this binding was created for. */
    public final int variant;
    private final Object[] parts;

    public SelectLanguageBinding(Object... parts) {
        this.parts = parts;
        int found = -1;
        for (Object part : parts) {
            if (part instanceof Integer) {
                found = (Integer) part;
                break;
            }
        }
        variant = found;
    }

    private Object part(int index) {
        return index < parts.length ? parts[index] : null;
    }

    @Override
    public View getRoot() {
        Object root;
        switch (variant) {
            case 8: root = part(0); break;
            default: root = part(0);
        }
        return root instanceof View ? (View) root : null;
    }

    // Variant 8 (the mixer lyrics' select-language panel): root, button, scroll container, cancel.
    public android.widget.TextView getSelectLanguageButton() {
        return (android.widget.TextView) part(1);
    }

    public android.widget.ScrollView getSelectLanguageScrollContainer() {
        return (android.widget.ScrollView) part(2);
    }

    public android.widget.TextView getCancelButton() {
        return (android.widget.TextView) part(3);
    }
}
