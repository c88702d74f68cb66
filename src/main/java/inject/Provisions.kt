package inject

/** Same as [checks.ProvisionChecks]. */
typealias Provisions = checks.ProvisionChecks
