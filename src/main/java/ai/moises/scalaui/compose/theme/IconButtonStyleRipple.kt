package ai.moises.scalaui.compose.theme

/** Creates the ripple of an [IconButtonStyle] from its ripple and content colors. */
internal class IconButtonStyleRipple(
    private val style: IconButtonStyle,
) : () -> g1.a_2 {
    override fun invoke(): g1.a_2 {
        // Each call builds a new instance, taking the ripple color first and then the content
        // color.
        return g1.a_2(
            style.rippleColor,
            style.contentColor
        )
    }
}
