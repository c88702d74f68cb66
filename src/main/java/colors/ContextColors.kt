package colors

/** Same as [compat.ContextColors]. */
typealias ContextColors = compat.ContextColors
