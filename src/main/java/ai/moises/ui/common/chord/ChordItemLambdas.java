/*
 * Holds three static Compose lambda wrappers, each built once from a singleton lambda object and
 * an integer key, so every caller shares the same instance instead of allocating a new one for
 * each use.
 */
package ai.moises.ui.common.chord;

public abstract class ChordItemLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(45879523, ComposableSingletons$ChordItemKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1564574092, ComposableSingletons$ChordItemKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-464091668, ComposableSingletons$ChordItemKt$lambda_3$1.INSTANCE, false);
}
