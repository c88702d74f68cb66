/*
 * Holds two composable lambdas as static final fields. Each is built once when the class loads, so
 * every use shares the same instances instead of creating new ones.
 */
package ai.moises.ui.chordsgrid;

public abstract class ChordsGridComposables {
   public static final androidx.compose.runtime.internal.a_2 chordsGridLambda1 = new androidx.compose.runtime.internal.a_2(-1345292513, ComposableSingletons$ChordsGridKt$lambda_1$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.a_2 chordsGridLambda2 = new androidx.compose.runtime.internal.a_2(342259044, ComposableSingletons$ChordsGridKt$lambda_2$1.INSTANCE, false);
}
