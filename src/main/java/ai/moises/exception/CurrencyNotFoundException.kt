package ai.moises.exception

/**
 * Thrown when the current offering has no annual product price to read a currency from.
 */
class CurrencyNotFoundException : Exception("Currency not found.")
