package buttonstate

import ai.moises.scalaui.R

/** The states of a section button, each with the style of its text. */
sealed class SectionButtonState(val styleRes: Int) {
    data object Primary : SectionButtonState(R.style.ScalaUI_SectionButton_Primary)

    data object Secondary : SectionButtonState(R.style.ScalaUI_SectionButton_Secondary)

    data object Selected : SectionButtonState(R.style.ScalaUI_SectionButton_Selected)
}
