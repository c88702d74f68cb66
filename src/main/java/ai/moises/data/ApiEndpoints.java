package ai.moises.data;

public abstract class ApiEndpoints {

    /** The backend's address: the system property backend.url (build.sh points it at stubs/backend). */
    private static final String host = System.getProperty("backend.url", "https://api.service.example/");

    public static final String graphqlUrl = host + "graphql/";

    public static final String v1BaseUrl = host + "v1/";

    public static final String v2BaseUrl = host + "v2/";

    public static final String v3BaseUrl = host + "v3/";

    public static final String downloadUrl = host + "v3/download";
}
