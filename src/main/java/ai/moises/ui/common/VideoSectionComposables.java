/*
 * Holds three composable lambdas as static final fields. Each is built once at class load from its
 * lambda class's INSTANCE singleton, so every caller reuses the same three objects instead of
 * creating new ones per call.
 */
package ai.moises.ui.common;

public abstract class VideoSectionComposables {
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl videoSectionLambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1992124012, ComposableSingletons$VideoSectionKt$lambda_1$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl videoSectionLambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1880085223, ComposableSingletons$VideoSectionKt$lambda_2$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl videoSectionLambda3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1140640629, ComposableSingletons$VideoSectionKt$lambda_3$1.INSTANCE, false);
}
