package stream

/** Same as [specifiers.StreamSpecifier]. */
typealias StreamSpecifier = specifiers.StreamSpecifier
