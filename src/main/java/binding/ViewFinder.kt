package binding

/** Same as [viewutil.ViewFinder]. */
typealias ViewFinder = viewutil.ViewFinder
