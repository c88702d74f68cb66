package ai.moises.ui.common.scalabletextureview

/** How the video is scaled into the texture view, as ImageView.ScaleType scales an image. */
enum class ScalableType { NONE, FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_CROP, CENTER_INSIDE }
