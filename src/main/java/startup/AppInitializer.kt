package startup

/** A component that androidx.startup creates at launch: [androidx.startup.Initializer]. */
typealias AppInitializer = androidx.startup.Initializer<Any>
