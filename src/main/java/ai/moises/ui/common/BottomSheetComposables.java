/*
 * Holds two composable lambdas as static final fields, each built once at class load from its
 * lambda class's INSTANCE, so every caller reuses the same two objects.
 */
package ai.moises.ui.common;

public abstract class BottomSheetComposables {
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl bottomSheetLambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1649572125, ComposableSingletons$BottomSheetKt$lambda_1$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl bottomSheetLambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-332120582, ComposableSingletons$BottomSheetKt$lambda_2$1.INSTANCE, false);
}
