/*
 * Holds one composable lambda as a static final field, built once at class load and shared by all
 * callers.
 */
package ai.moises.ui.common;

public abstract class LimitedCompassesEmptyMessageComposables {
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl limitedCompassesLambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1432546364, ComposableSingletons$LimitedCompassesEmptyMessageKt$lambda_1$1.INSTANCE, false);
}
