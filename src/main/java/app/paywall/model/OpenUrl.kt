/*
 * OpenVideoAction variant carrying only a URL, unlike PlayVideo's title.
 */
package app.paywall.model

import action.OpenVideoAction

data class OpenUrl(val url: String) : OpenVideoAction()
