package mixinput

/** Same as [label.MixInput]. */
typealias MixInput = label.MixInput

/** Same as [specifiers.MediaSpecifierGroup]. */
typealias ValueListSource = specifiers.MediaSpecifierGroup
