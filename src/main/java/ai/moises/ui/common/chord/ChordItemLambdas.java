package ai.moises.ui.common.chord;

/**
 * Each field is built once when the class loads and then reused, so every caller shares one
 * instance per lambda.
 */
public abstract class ChordItemLambdas {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(45879523, ComposableSingletons$ChordItemKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(1564574092, ComposableSingletons$ChordItemKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(-464091668, ComposableSingletons$ChordItemKt$lambda_3$1.INSTANCE, false);
}
