package action

/** What tapping a playlist header's video does: [app.paywall.model.OpenUrl] or [app.paywall.model.PlayVideo]. */
abstract class OpenVideoAction
