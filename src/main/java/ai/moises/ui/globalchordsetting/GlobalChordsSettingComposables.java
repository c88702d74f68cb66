/*
 * Holds two shared a_2 instances built once at class initialization, each pairing a fixed integer
 * key with a ComposableSingletons lambda INSTANCE and false.
 */
package ai.moises.ui.globalchordsetting;

public abstract class GlobalChordsSettingComposables {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-71147816, ComposableSingletons$GlobalChordsSettingsFragmentKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(1433497278, ComposableSingletons$GlobalChordsSettingsFragmentKt$lambda_2$1.INSTANCE, false);
}
