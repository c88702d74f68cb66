/*
 * Keeps two shared a_2 instances, one for each ScalaDropdownMenuItem lambda singleton, each
 * created once at class load with its own fixed integer key and false.
 */
package ai.moises.scalaui.compose.component.dropdownmenu;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DropdownMenuItemComposableSingletons {
    public static final a_2 dropdownMenuItemContentPrimary = new a_2(-1072775034, ComposableSingletons$ScalaDropdownMenuItemKt$lambda_1$1.INSTANCE, false);
    public static final a_2 dropdownMenuItemContentSecondary = new a_2(1937795406, ComposableSingletons$ScalaDropdownMenuItemKt$lambda_2$1.INSTANCE, false);
}
