/*
 * Enumerates chord styles: a default, plus jazz and pop variants that are each Complex, Simple or
 * Basic.
 */
package ai.moises.data.model

enum class ChordType {
    Default,
    JazzComplex,
    JazzSimple,
    JazzBasic,
    PopComplex,
    PopSimple,
    PopBasic
}
