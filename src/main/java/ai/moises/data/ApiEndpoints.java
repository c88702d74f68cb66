package ai.moises.data;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.P_2;

public abstract class ApiEndpoints {

    public static final String graphqlUrl = "https://api.service.example/graphql/";

    public static final String v1Url = "https://api.service.example/v1/";

    public static final String v2Url = "https://api.service.example/v2/";

    public static final String v3Url = "https://api.service.example/v3/";

    public static final String downloadUrl = "https://api.service.example/v3/download";

    /**
     * Returns the suspension marker while the work is suspended. Otherwise the block's result is
     * dropped and Unit is returned, so callers learn only that it completed.
     */
    public static java.lang.Object uploadFileAsync(File file, Function1 function1, String str, kotlin.coroutines.c_2 continuation) {
        java.lang.Object result = kotlinx.coroutines.F_2.o(P_2.c, new UploadService$uploadFileAsync$2(file, function1, str, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
    }
}
