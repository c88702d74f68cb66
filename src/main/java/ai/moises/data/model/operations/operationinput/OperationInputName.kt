/*
 * Lists the operation inputs the app can request, each with a string value, and maps each constant
 * to its generated GraphQL OperationName.
 */
package ai.moises.data.model.operations.operationinput

import ai.moises.graphql.generated.type.OperationName

import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL

enum class OperationInputName(val value: String) {
    SeparateA("SEPARATE_A"),
    SeparateB("SEPARATE_B"),
    SeparateC("SEPARATE_C"),
    SeparateD("SEPARATE_D"),
    BeatsChordsA("BEATSCHORDS_A"),
    BPMDetectA("BPMDETECT_A"),
    LyricsB("LYRICS_B"),
    /**
     * Unlike the others, this value is read from a constant in another class instead of a literal.
     */
    SegmentationC(WAgHBKvGVSwhL.zqkfrDBYRg);

    /**
     * The when has no else branch, so adding a constant will not compile until it is mapped here.
     */
    fun toOperationName() = when(this) {
        SeparateA -> OperationName.SEPARATE_A
        SeparateB -> OperationName.SEPARATE_B
        SeparateC -> OperationName.SEPARATE_C
        SeparateD -> OperationName.SEPARATE_D
        BeatsChordsA -> OperationName.BEATSCHORDS_A
        BPMDetectA -> OperationName.BPMDETECT_A
        LyricsB -> OperationName.LYRICS_B
        SegmentationC -> OperationName.SEGMENTATION_C
    }
}
