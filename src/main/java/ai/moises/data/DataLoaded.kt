package ai.moises.data

/**
 * Represents data loaded from an external source.
 *
 * @property value loaded data value.
 */
data class DataLoaded<T>(val value: T?) : SessionState() {
    /**
     * A null value is still a loaded state, printed as Loaded(value=null).
     */
    override fun toString() = "Loaded(value=$value)"
}
