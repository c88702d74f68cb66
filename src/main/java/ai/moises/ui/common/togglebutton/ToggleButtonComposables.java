/*
 * Holds one cached composable lambda that wraps the toggle button content singleton, built once
 * when the class loads.
 */
package ai.moises.ui.common.togglebutton;

public abstract class ToggleButtonComposables {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda1;

    static {
        ComposableSingletons$ToggleButtonKt$lambda_1$1 content = ComposableSingletons$ToggleButtonKt$lambda_1$1.INSTANCE;
        lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-528981912, content, false);
    }
}
