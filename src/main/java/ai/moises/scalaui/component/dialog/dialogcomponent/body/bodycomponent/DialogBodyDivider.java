/*
 * Declares nothing of its own, so all its behaviour comes from ScalaUiUtils.
 */
package ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent;

import ai.moises.scalaui.util.ScalaUiUtils;

public final class DialogBodyDivider extends ScalaUiUtils {
}
