package ai.moises.scalaui.compose.theme

import androidx.compose.ui.graphics.Color

/** The acqua accent (#00DAE8), the dark palette's accentAcqua, as a fixed colour. */
val AccentAcqua: Color = Color(4278246120L)

/** Background of small accent labels (the chords grid's beta tag): the acqua accent. */
val AccentContainer: Color = AccentAcqua

/** Text on [AccentContainer]: near black, readable on the acqua accent (value chosen). */
val OnAccentContainer: Color = Color(4279242768L)
