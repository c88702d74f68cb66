/*
 * Maps the banner-enabled flag to its inverse: disabled means hidden.
 */
package ai.moises.ui.home

fun isJamSessionBannerHidden(isJamSessionBannerEnabled: Boolean): Boolean =
    !isJamSessionBannerEnabled
