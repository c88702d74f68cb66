/*
 * Holds two a_2 instances created once at class initialization, each from a fixed integer key, a
 * ComposableSingletons lambda INSTANCE and false, so every reader shares the same two objects.
 */
package ai.moises.ui.globalchordnotationsetting;

public abstract class GlobalChordNotationSettingComposables {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1450577297, ComposableSingletons$GlobalChordNotationSettingsFragmentKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-76843959, ComposableSingletons$GlobalChordNotationSettingsFragmentKt$lambda_2$1.INSTANCE, false);
}
