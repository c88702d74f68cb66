/*
 * Holds two shared a_2 instances for the phone upload progress cell. Each one is built once, when
 * the class loads, from a singleton content object, a fixed numeric key and false.
 */
package ai.moises.ui.upload;

import androidx.compose.runtime.internal.a_2;

public abstract class UploadProgressCellPhoneLambdas {

    public static final a_2 lambda1;

    public static final a_2 lambda2;

    static {
        ComposableSingletons$UploadProgressCellPhoneKt$lambda_1$1 content = ComposableSingletons$UploadProgressCellPhoneKt$lambda_1$1.INSTANCE;
        lambda1 = new a_2(-759421517, content, false);
        ComposableSingletons$UploadProgressCellPhoneKt$lambda_2$1 content2 = ComposableSingletons$UploadProgressCellPhoneKt$lambda_2$1.INSTANCE;
        lambda2 = new a_2(-1460339016, content2, false);
    }
}
