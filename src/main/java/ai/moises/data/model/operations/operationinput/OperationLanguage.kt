/*
 * Wraps one language string as a typed value; equality compares value.
 */
package ai.moises.data.model.operations.operationinput

data class OperationLanguage(val value: String)
