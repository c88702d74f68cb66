package ai.moises.data;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.P_2;

public abstract class ApiEndpoints {

    /** The backend's address: the system property backend.url (build.sh points it at stubs/backend). */
    private static final String host = System.getProperty("backend.url", "https://api.service.example/");

    public static final String graphqlUrl = host + "graphql/";

    public static final String v1BaseUrl = host + "v1/";

    public static final String v2BaseUrl = host + "v2/";

    public static final String v3BaseUrl = host + "v3/";

    public static final String downloadUrl = host + "v3/download";

    /**
     * Returns the suspension marker while the work is suspended. Otherwise the block's result is
     * dropped and Unit is returned, so callers learn only that it completed.
     */
    public static java.lang.Object uploadFileAsync(File file, Function1 function1, String str, kotlin.coroutines.c_2 continuation) {
        java.lang.Object result = kotlinx.coroutines.F_2.o(P_2.c, new UploadService$uploadFileAsync$2(file, function1, str, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
    }
}
