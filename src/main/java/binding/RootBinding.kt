package binding

/** A layout's binding class, which hands out its root view: androidx's [androidx.viewbinding.ViewBinding]. */
typealias RootBinding = androidx.viewbinding.ViewBinding
typealias ViewRootBinding = androidx.viewbinding.ViewBinding
