package ai.moises.scalaui.compose.theme

/** Design tokens for the colors of the color scheme. */
public enum class `ColorScheme$Token` {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes those values.
     */
    AccentAcqua,
    Element00,
    Element07,
    Transparent,
    Alpha15,
    AlphaInvert10,
    AlphaInvert15,
    AlphaInvert25,
    AccentGradient,
}
