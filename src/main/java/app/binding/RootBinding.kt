package app.binding

/** Same as [binding.RootBinding]. */
typealias RootBinding = binding.RootBinding
