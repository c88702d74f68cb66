/*
 * A ScalaUIButton subclass that adds nothing, with a constructor that forwards the context and
 * attributes unchanged.
 */
package ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent;

import ai.moises.scalaui.component.button.ScalaUIButton;

import android.content.Context;
import android.util.AttributeSet;

public final class DialogFooterButton extends ScalaUIButton {
    public DialogFooterButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
