/*
 * Declares a final class with an empty body and no behaviour.
 */
package ai.moises.api.graphql;

public final class GraphqlOperationsB {
}
