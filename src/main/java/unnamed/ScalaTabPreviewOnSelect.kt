/*
 * A click handler for the preview that ignores the index.
 */
package unnamed

internal val ScalaTabPreviewOnSelect: (Int) -> Unit = { }
