/*
 * Holds two static Compose lambda wrappers, each built once from a singleton lambda object and an
 * integer key, so callers share one instance.
 */
package ai.moises.ui.common.compose;

public abstract class TopBarLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1969807568, ComposableSingletons$TopBarKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(574010241, ComposableSingletons$TopBarKt$lambda_2$1.INSTANCE, false);
}
