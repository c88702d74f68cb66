package ai.moises.data

/**
 * How far a feature is open to the user, as the feature buttons and their interactors tell it:
 * shown or hidden, enabled, locked behind premium or not available for the song.
 */
enum class FeatureAccess {
    Default,
    Available,
    Locked,
    Blocked,
    Disabled,
    Hidden,
    Visible,
    Animated,
    MiniSync,
    DEFAULT,
    ENABLED,
    DISABLED,
    VISUAL_ONLY,
    HIDDEN,
    PREMIUM,
    READY,
    UNAVAILABLE,
}

/** The state a feature button starts in. */
val DefaultFeatureAccess = FeatureAccess.Default

/** The upgrade-separation interactor names the same access states a feature state. */
typealias FeatureState = FeatureAccess

/** The section edit button's interactor names the same access states a feature availability. */
typealias FeatureAvailability = FeatureAccess
