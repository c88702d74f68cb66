package ai.moises.scalaui.compose.theme

/** The fixed brand colours of [ScalaColors] under the names the screens read. */
object ScalaColorsHolder {
    val ColorBrandBlue = ScalaColors.colorBrandBlue
    val ColorBlack = ScalaColors.colorBlack
}
