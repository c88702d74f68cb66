/*
 * Holds one shared a_2, built once at class load around ScalaButton's lambda singleton.
 */
package ai.moises.scalaui.compose.component;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ButtonComposableSingletons {
    public static final a_2 buttonContent = new a_2(-2009381200, ComposableSingletons$ScalaButtonKt$lambda_1$1.INSTANCE, false);
}
