/*
 * Names four strategies that pair local and remote sources, either by order or alone.
 */
package ai.moises.data

public enum class DataFetchStrategy {
    LocalFirst, RemoteFirst, LocalOnly, RemoteOnly
}
