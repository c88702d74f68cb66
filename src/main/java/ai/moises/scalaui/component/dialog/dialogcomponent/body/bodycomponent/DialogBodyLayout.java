/*
 * Abstract LinearLayoutCompat base whose constructor always passes null attributes, so subclasses
 * are built from code rather than inflated with XML attributes.
 */
package ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent;

import android.content.Context;
import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class DialogBodyLayout extends LinearLayoutCompat {
    /**
     * Zero is LinearLayout's HORIZONTAL constant.
     */
    public static final int DEFAULT_ORIENTATION = 0;

    protected DialogBodyLayout(Context context) {
        super(context, null);
    }
}
