package ai.moises.utils

/** The name the main activity uses for the app's helper object [PermissionHelper]. */
typealias AppUtils = PermissionHelper
