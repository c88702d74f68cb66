// A view binding merged by the original build: one class, many layouts, told apart by
// variant; each property is the argument that the constructor site for that variant passes.
package app.util;

import android.view.View;

/**
 * Each getter picks its slot from the variant, so the same getter can read different constructor
 * arguments for different layouts; a getter returns null for every variant it does not list.
 */
public final class EditSongSectionsBinding implements androidx.viewbinding.ViewBinding {
    /** Which layout this binding was created for. */
    public final int variant;
    /**
     * The constructor arguments in the order given; the array is stored as passed, not copied.
     */
    private final Object[] parts;

    public EditSongSectionsBinding(Object... parts) {
        this.parts = parts;
        // Stays -1 when no argument is an Integer, so every getter except getRoot then returns
        // null.
        int found = -1;
        for (Object part : parts) {
            // Only the first Integer argument counts and later ones are ignored; that Integer
            // still occupies its own slot index.
            if (part instanceof Integer) {
                found = (Integer) part;
                break;
            }
        }
        variant = found;
    }

    private Object part(int index) {
        // An index past the end gives null instead of throwing, so a shorter argument list makes
        // the affected getters return null.
        return index < parts.length ? parts[index] : null;
    }

    @Override
    public View getRoot() {
        Object root;
        // Every variant, listed or not, takes slot 0 as the root.
        switch (variant) {
            case 4: root = part(0); break;
            case 5: root = part(0); break;
            case 7: root = part(0); break;
            case 8: root = part(0); break;
            case 12: root = part(0); break;
            default: root = part(0);
        }
        // A slot 0 that is not a View, including null, gives a null root.
        return root instanceof View ? (View) root : null;
    }

    public Object getActionButton() {
        switch (variant) {
            case 12: return part(1);
            default: return null;
        }
    }

    /**
     * Variants 4 and 7 keep this in slot 1, but variant 12 uses slot 2 because its slot 1 holds
     * the action button.
     */
    public Object getCloseButton() {
        switch (variant) {
            case 4: return part(1);
            case 7: return part(1);
            case 12: return part(2);
            default: return null;
        }
    }

    public Object getCountInSelector() {
        switch (variant) {
            case 5: return part(2);
            default: return null;
        }
    }

    public Object getHeadText() {
        switch (variant) {
            case 8: return part(3);
            default: return null;
        }
    }

    public Object getResetButton() {
        switch (variant) {
            case 5: return part(3);
            default: return null;
        }
    }

    public Object getSecondaryText() {
        switch (variant) {
            case 8: return part(2);
            default: return null;
        }
    }

    public Object getSectionsList() {
        switch (variant) {
            case 4: return part(3);
            default: return null;
        }
    }

    public Object getSectionsView() {
        switch (variant) {
            case 8: return part(1);
            default: return null;
        }
    }

    public Object getText() {
        switch (variant) {
            case 12: return part(3);
            default: return null;
        }
    }

    public Object getTitle() {
        switch (variant) {
            case 7: return part(3);
            default: return null;
        }
    }
}
