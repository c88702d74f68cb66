package ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CenteredTextView subclass with no behaviour of its own, only a constructor forwarding the
 * context and attributes.
 */
public final class DialogBodyTextView extends CenteredTextView {
    public DialogBodyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
