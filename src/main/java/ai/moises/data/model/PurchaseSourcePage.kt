package ai.moises.data.model

/**
 * The screen a separation-type purchase starts from; its prefix starts the purchase source value.
 */
enum class PurchaseSourcePage(val prefix: String) {
    UPLOAD("Stems"),
    DEFAULT_SEPARATION("DefaultSeparation"),
    CHANGE("ChangeSeparation"),
}
