package K0

/** Same as [label.MixInput]. */
typealias MixInput = label.MixInput
