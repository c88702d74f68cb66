package contextcompat

/** Same as [compat.ContextColors]. */
typealias ContextColors = compat.ContextColors
