/*
 * Casts each value received by b to Integer and passes it to
 * ScalaUIDialogBodyProgressView$progressObserver$2.a.
 */
package ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent;

import androidx.lifecycle.Observer;

public final class ProgressObserver implements W_2 {
    @Override
    public final void b(Object obj) {
        ScalaUIDialogBodyProgressView$progressObserver$2.a((Integer) obj);
    }
}
