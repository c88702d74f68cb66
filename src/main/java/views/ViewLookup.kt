package views

/** Same as [viewutil.ViewFinder]. */
typealias ViewLookup = viewutil.ViewFinder
typealias ViewFinder = viewutil.ViewFinder
