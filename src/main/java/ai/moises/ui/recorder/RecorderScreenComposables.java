/*
 * Holds five static a_2 values, recorderScreenLambda1 to recorderScreenLambda5, each built from a
 * fixed int, the INSTANCE of the matching ComposableSingletons lambda class, and false.
 */
package ai.moises.ui.recorder;

import androidx.compose.runtime.internal.a_2;

public abstract class RecorderScreenComposables {
    public static final a_2 recorderScreenLambda1;
    public static final a_2 recorderScreenLambda2;
    public static final a_2 recorderScreenLambda3;
    public static final a_2 recorderScreenLambda4;
    public static final a_2 recorderScreenLambda5;

    static {
        // The static block runs once, when this class is first initialised, so every read of these
        // fields sees the same five objects. Lambda N always pairs with the lambda_N class.
        ComposableSingletons$RecorderScreenKt$lambda_1$1 block1 = ComposableSingletons$RecorderScreenKt$lambda_1$1.INSTANCE;
        recorderScreenLambda1 = new a_2(-1832112566, block1, false);
        ComposableSingletons$RecorderScreenKt$lambda_2$1 block2 = ComposableSingletons$RecorderScreenKt$lambda_2$1.INSTANCE;
        recorderScreenLambda2 = new a_2(1472358717, block2, false);
        ComposableSingletons$RecorderScreenKt$lambda_3$1 block3 = ComposableSingletons$RecorderScreenKt$lambda_3$1.INSTANCE;
        recorderScreenLambda3 = new a_2(-2018620570, block3, false);
        ComposableSingletons$RecorderScreenKt$lambda_4$1 block4 = ComposableSingletons$RecorderScreenKt$lambda_4$1.INSTANCE;
        recorderScreenLambda4 = new a_2(-50708757, block4, false);
        ComposableSingletons$RecorderScreenKt$lambda_5$1 block5 = ComposableSingletons$RecorderScreenKt$lambda_5$1.INSTANCE;
        recorderScreenLambda5 = new a_2(-784786202, block5, false);
    }
}
