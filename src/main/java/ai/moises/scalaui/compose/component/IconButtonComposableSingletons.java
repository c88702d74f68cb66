/*
 * Holds one shared a_2, created once at class load from a fixed key and ScalaIconButton's lambda
 * singleton.
 */
package ai.moises.scalaui.compose.component;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class IconButtonComposableSingletons {
    public static final a_2 iconButtonContent = new a_2(-104045066, ComposableSingletons$ScalaIconButtonKt$lambda_1$1.INSTANCE, false);
}
