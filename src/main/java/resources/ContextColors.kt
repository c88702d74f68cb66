package resources

/** Same as [compat.ContextColors]. */
typealias ContextColors = compat.ContextColors
