/*
 * OpenVideoAction variant with a title and video URL, unlike OpenUrl.
 */
package app.paywall.model

import action.OpenVideoAction

data class PlayVideo(
    val title: String,
    val videoUrl: String,
) : OpenVideoAction()
