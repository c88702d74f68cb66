// A view binding merged by the original build: one class, many layouts, told apart by
// variant; each property is the argument that the constructor site for that variant passes.
package app.util;

import android.view.View;

public final class ChordLevelItemBinding implements androidx.viewbinding.ViewBinding {
    /** Which layout this binding was created for. */
    public final int variant;
    private final Object[] parts;

    public ChordLevelItemBinding(Object... parts) {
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
            case 10: root = part(1); break;
            case 11: root = part(1); break;
            case 13: root = part(1); break;
            case 18: root = part(1); break;
            default: root = part(0);
        }
        return root instanceof View ? (View) root : null;
    }

    public Object getScalaUiTextView() {
        switch (variant) {
            case 13: return part(2);
            default: return null;
        }
    }

    public Object getCreateAccount() {
        switch (variant) {
            case 10: return part(2);
            default: return null;
        }
    }
}
