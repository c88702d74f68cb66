/*
 * Holds two static a_2 values built once when the class initialises, each from a fixed int, the
 * INSTANCE of one ComposableSingletons lambda class, and false.
 */
package ai.moises.ui.recorder;

import androidx.compose.runtime.internal.a_2;

public abstract class RecordButtonComposables {
    public static final a_2 recordButtonLambda1;
    public static final a_2 recordButtonLambda2;

    static {
        ComposableSingletons$RecordButtonKt$lambda_1$1 block1 = ComposableSingletons$RecordButtonKt$lambda_1$1.INSTANCE;
        recordButtonLambda1 = new a_2(664872412, block1, false);
        ComposableSingletons$RecordButtonKt$lambda_2$1 block2 = ComposableSingletons$RecordButtonKt$lambda_2$1.INSTANCE;
        recordButtonLambda2 = new a_2(-398631159, block2, false);
    }
}
