package ai.moises.domain.playlistusubscriber

// The names the view models and the graph use for the unsubscriber and its states.
typealias PlaylistSubscriber = PlaylistUnsubscriber
typealias UnsubscribeState = PlaylistSubscriptionState
typealias UnsubscribeInProgress = InProgress
typealias UnsubscribeSuccess = Success
typealias UnsubscribeFailure = Fail
