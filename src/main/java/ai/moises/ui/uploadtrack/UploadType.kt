/*
 * Lists four upload kinds: local file, gallery, record and URL.
 */
package ai.moises.ui.uploadtrack

enum class UploadType{ LocalFile, Gallery, Record, Url}
