package di

/** Same as [checks.ProvisionChecks]. */
typealias ProvisionChecks = checks.ProvisionChecks
