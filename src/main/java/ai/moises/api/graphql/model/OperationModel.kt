/*
 * Pairs each operation model constant with the string it sends.
 */
package ai.moises.api.graphql.model

enum class OperationModel(val value: String) {
    HP4Band3090("HP_4BAND_3090"),
    MoisesV1BgVocals("MOISES-v1-bg-vocal");
}
