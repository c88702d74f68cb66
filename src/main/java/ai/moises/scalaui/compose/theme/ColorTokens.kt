package ai.moises.scalaui.compose.theme

import androidx.compose.ui.graphics.Color

/** The acqua accent (#00DAE8), the dark palette's accentAcqua, as a fixed colour. */
val AccentAcqua: Color = Color(4278246120L)
