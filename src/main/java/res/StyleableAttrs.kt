package res

import ai.moises.R

/** The styleable attribute sets that views read by hand. */
object StyleableAttrs {
    /** ui/common/UploadOption: 0 subtitle, 1 icon (thumbnail), 2 title. */
    @JvmField val UPLOAD_OPTION: IntArray = R.styleable.UploadOption
}
