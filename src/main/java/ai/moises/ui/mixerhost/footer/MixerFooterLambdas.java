/*
 * Holds one static a_2 instance, built once when the class loads from a fixed number and a
 * singleton lambda.
 */
package ai.moises.ui.mixerhost.footer;

public abstract class MixerFooterLambdas {
    public static final androidx.compose.runtime.internal.a_2 footerLambda = new androidx.compose.runtime.internal.a_2(-254074609, ComposableSingletons$MixerFooterKt$lambda_1$1.INSTANCE, false);
}
