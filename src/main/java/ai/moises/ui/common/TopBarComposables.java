/*
 * Holds two composable lambdas as static final fields, each built once at class load from its
 * lambda class's INSTANCE and shared by every caller.
 */
package ai.moises.ui.common;

public abstract class TopBarComposables {
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl topBarLambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1751911412, ComposableSingletons$TopBarKt$lambda_1$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl topBarLambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1112793179, ComposableSingletons$TopBarKt$lambda_2$1.INSTANCE, false);
}
