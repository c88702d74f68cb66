/*
 * Presets of four navigation animation resource ids, in the order enter, exit, pop enter and pop
 * exit, where 0 leaves that transition without an animation resource.
 */
package ai.moises.utils

import ai.moises.R

enum class NavAnimation(
    val enter: Int,
    val exit: Int,
    val popEnter: Int,
    val popExit: Int,
) {
    DEFAULT_NAV_ANIMATION(R.anim.nav_default_enter, 0, 0, R.anim.slide_out_right),
    NULL_ENTER_SLIDE_EXIT(0,0,0, R.anim.slide_out_right),
    ENTER_RIGHT_NAV_ANIMATION(R.anim.slide_in_right, 0, 0, R.anim.nav_pop_exit),
    /**
     * The only preset that sets all four transitions.
     */
    HORIZONTAL_TRANSITION_NAV_ANIMATION(
        R.anim.slide_in_right,
        R.anim.slide_out_left,
        R.anim.slide_in_left,
        R.anim.nav_pop_exit
    ),
    FADE_NAV_ANIMATION(R.anim.fade, 0, 0, R.anim.scale_out_animation),
    FADE_OUT_NAV_ANIMATION(0,0,0, R.anim.scale_out_animation)

}
