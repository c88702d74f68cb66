/*
 * Re-exports the view lookup object here under three alias names.
 */
package viewutils

/** Same as [viewutil.ViewFinder]. */
typealias ViewFinder = viewutil.ViewFinder
typealias ViewUtils = viewutil.ViewFinder
typealias ViewBindingUtils = viewutil.ViewFinder
