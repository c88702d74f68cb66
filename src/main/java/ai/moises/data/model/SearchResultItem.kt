/*
 * Builds a fixed list of search results, each pairing a display title with a full video page URL
 * passed as its id. The list is held in one private top-level value, so only code in this same
 * file can reach it.
 */
package ai.moises.data.model

/**
 * Sixteen entries, where the last eight repeat the first eight in the same order, so every title
 * and id appears exactly twice. Since arrayListOf returns a mutable ArrayList, code in this file
 * can add or remove entries at runtime. Because two entries share each id, any lookup keyed on id
 * finds two matches.
 */
private val SearchMock = arrayListOf(
  SearchResultItem(
    title = "Henrique e Juliano - SE EU FOSSE VOCÊ - DVD Ao Vivo No Ibirapuera",
    id = "https://www.youtube.com/watch?v=tsyETGFUXiI",
  ), SearchResultItem(
    title = "Eric Land Feat. Xand Avião - Cidade Inteira (Clipe Oficial)",
    id = "https://www.youtube.com/watch?v=X82BOrgMeos",
  ), SearchResultItem(
    title = "Matheus & Kauan - Litrão (Ao Vivo Em Recife / 2020)",
    id = "https://www.youtube.com/watch?v=DfdN9tII0kw",
  ), SearchResultItem(
    title = "Lexa - Aquecimento da Lexa (Clipe Oficial)",
    id = "https://www.youtube.com/watch?v=sVasmPrzRMU",
  ), SearchResultItem(
    title = "Dua Lipa - Physical (Official Video)",
    id = "https://www.youtube.com/watch?v=9HDEHj2yzew",
  ), SearchResultItem(
    title = "Zé Neto e Cristiano - TRÊS OPÇÕES - DVD Por mais beijos ao vivo",
    id = "https://www.youtube.com/watch?v=VpEGn1UvTP4",
  ), SearchResultItem(
    title = "Henrique e Juliano - NÃO GOSTO EU AMO - DVD Ao Vivo No Ibirapuera",
    id = "https://www.youtube.com/watch?v=m5wGJ5Fbtjs",
  ), SearchResultItem(
    title = "Israel Novaes - Lapada de Saudade part. Wesley Safadão",
    id = "https://www.youtube.com/watch?v=hp5yc-UF98g",
  ), SearchResultItem(
    title = "Henrique e Juliano - SE EU FOSSE VOCÊ - DVD Ao Vivo No Ibirapuera",
    id = "https://www.youtube.com/watch?v=tsyETGFUXiI",
  ), SearchResultItem(
    title = "Eric Land Feat. Xand Avião - Cidade Inteira (Clipe Oficial)",
    id = "https://www.youtube.com/watch?v=X82BOrgMeos",
  ), SearchResultItem(
    title = "Matheus & Kauan - Litrão (Ao Vivo Em Recife / 2020)",
    id = "https://www.youtube.com/watch?v=DfdN9tII0kw",
  ), SearchResultItem(
    title = "Lexa - Aquecimento da Lexa (Clipe Oficial)",
    id = "https://www.youtube.com/watch?v=sVasmPrzRMU",
  ), SearchResultItem(
    title = "Dua Lipa - Physical (Official Video)",
    id = "https://www.youtube.com/watch?v=9HDEHj2yzew",
  ), SearchResultItem(
    title = "Zé Neto e Cristiano - TRÊS OPÇÕES - DVD Por mais beijos ao vivo",
    id = "https://www.youtube.com/watch?v=VpEGn1UvTP4",
  ), SearchResultItem(
    title = "Henrique e Juliano - NÃO GOSTO EU AMO - DVD Ao Vivo No Ibirapuera",
    id = "https://www.youtube.com/watch?v=m5wGJ5Fbtjs",
  ), SearchResultItem(
    title = "Israel Novaes - Lapada de Saudade part. Wesley Safadão",
    id = "https://www.youtube.com/watch?v=hp5yc-UF98g",
  )
)
