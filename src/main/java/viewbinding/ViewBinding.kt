package viewbinding

/** Same as [binding.RootBinding]. */
typealias ViewBinding = binding.RootBinding
