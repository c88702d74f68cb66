package ai.moises.ui.common.scalabletextureview

/**
 * How the video is scaled into the texture view: the upper-case entries are ImageView.ScaleType's
 * (VideoPlayerView maps them), the others are the ones SimpleVideoPlayer builds a matrix for.
 */
enum class ScalableType {
    NONE, FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_CROP, CENTER_INSIDE,
    None, FitXY, Fill, FillTop, FillBottom, LeftTop, LeftCenter, LeftBottom, CenterTop, Center, CenterBottom,
    RightTop, RightCenter, RightBottom, TopFill, TopCenterFit, TopFit, CenterVerticalTopFill, CenterFit,
    CenterVerticalBottomFill, BottomTopFill, BottomCenterFit, BottomFit, AdaptiveFillTop, AdaptiveFillCenter, AdaptiveFillBottom
}
