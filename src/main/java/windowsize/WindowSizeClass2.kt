package windowsize

/** The width class of the window: compact (phones), medium, expanded (tablets). */
enum class WindowSizeClass2 { Compact, Medium, Expanded }
