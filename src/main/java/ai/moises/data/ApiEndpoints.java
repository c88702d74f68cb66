package ai.moises.data;

public abstract class ApiEndpoints {

    public static final String graphqlUrl = "https://api.service.example/graphql/";

    public static final String v1Url = "https://api.service.example/v1/";

    public static final String v2Url = "https://api.service.example/v2/";

    public static final String v3Url = "https://api.service.example/v3/";

    public static final String downloadUrl = "https://api.service.example/v3/download";
}
