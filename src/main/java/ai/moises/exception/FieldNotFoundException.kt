package ai.moises.exception

class FieldNotFoundException(val field: String) : Exception("Field not found: $field")
