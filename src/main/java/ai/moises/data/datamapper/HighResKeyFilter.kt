package ai.moises.data.datamapper

/**
 * The match is a case-sensitive substring test, so "highres" does not pass.
 */
internal object HighResKeyFilter : (String) -> Boolean by { it.contains("HighRes") }
