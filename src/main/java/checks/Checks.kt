package checks

/** Argument, state and null checks: each throws when its condition does not hold. */
object Checks {
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

    @JvmStatic fun checkArgument(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    @JvmStatic fun checkState(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }
}

/** Null checks on the dependencies that the graph provides; each returns its value or throws. */
object ProvisionChecks {
    @JvmStatic fun <T> checkNotNull(value: T?): T = Checks.checkNotNull(value)

    @JvmStatic fun <T> requireProvided(value: T?): T = Checks.checkNotNull(value)

    @JvmStatic fun <T> checkProvided(value: T?): T = Checks.checkNotNull(value)

    @JvmStatic fun <T> check(value: T?): T = Checks.checkNotNull(value)
}

typealias Provisions = ProvisionChecks
