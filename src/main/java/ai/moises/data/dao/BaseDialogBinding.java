// A view binding merged by the original build: one class, many layouts, told apart by
// variant; each property is the argument that the constructor site for that variant passes.
package ai.moises.data.dao;

import android.view.View;

public final class BaseDialogBinding implements androidx.viewbinding.ViewBinding {
    /** Which layout this binding was created for. */
    public final int variant;
    private final Object[] parts;

    public BaseDialogBinding(Object... parts) {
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
            case 5: root = part(0); break;
            case 6: root = part(0); break;
            case 7: root = part(0); break;
            case 8: root = part(0); break;
            case 10: root = part(0); break;
            case 26: root = part(0); break;
            default: root = part(0);
        }
        return root instanceof View ? (View) root : null;
    }

    public Object getBlueDot() {
        switch (variant) {
            case 10: return part(2);
            default: return null;
        }
    }

    public Object getCallback() {
        switch (variant) {
            case 26: return part(2);
            default: return null;
        }
    }

    public Object getCloseButton() {
        switch (variant) {
            case 5: return part(2);
            default: return null;
        }
    }

    public Object getContainer() {
        switch (variant) {
            case 5: case 10: return part(3);
            default: return null;
        }
    }

    public Object getService() {
        switch (variant) {
            case 26: return part(0);
            default: return null;
        }
    }

    // Variant 7 (track export): the save-to-device and share buttons.
    public Object getPrimaryButton() {
        switch (variant) {
            case 7: return part(2);
            default: return null;
        }
    }

    public Object getSecondaryButton() {
        switch (variant) {
            case 7: return part(3);
            default: return null;
        }
    }
}
