package com.google.zxing.qrcode.decoder.pk

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object WAgHBKvGVSwhL {
    const val CiVOUpDFo = "edges" // TracksListV2Query_ResponseAdapter reads it as "edges"
    const val JeZYgEFZwQokiA = "JeZYgEFZwQokiA"
    const val aPSWHLQYUAUL = "aPSWHLQYUAUL"
    const val escuXXcooaIR = "escuXXcooaIR"
    const val kBGQMiIDQHWbA = "kBGQMiIDQHWbA"
    const val uNLKuH = "id" // CampaignQuery_ResponseAdapter reads the campaign's id as "id"
    const val ycAjE = "__typename" // ReleasesQuery_ResponseAdapter reads it as "__typename"
    const val zmOsJGWjn = "ARG_PLAYLIST" // PlaylistMoreOptionsClickListener hands the leave dialog its playlist as "ARG_PLAYLIST"
    const val zqkfrDBYRg = "zqkfrDBYRg"
}
