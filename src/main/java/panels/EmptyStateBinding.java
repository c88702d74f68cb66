// A view binding merged by the original build: one class, many layouts, told apart by
// variant; each property is the argument that the constructor site for that variant passes.
package panels;

import android.view.View;

public final class EmptyStateBinding implements androidx.viewbinding.ViewBinding {
    /** Which layout this binding was created for. */
    public final int variant;
    private final Object[] parts;

    public EmptyStateBinding(Object... parts) {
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
            case 15: root = part(1); break;
            default: root = part(0);
        }
        return root instanceof View ? (View) root : null;
    }

    // Variant 15 (the mixer lyrics' empty state): the subtitle the bottom margin moves.
    public View getEmptyStateSubtitle() {
        return (View) part(2);
    }
}
