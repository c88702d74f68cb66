package ai.moises.ui.common

import android.content.Context

/** Traduz rótulos de seção para o texto localizado. */
object SectionLabels {

    /** Se o rótulo cru estiver no mapa, devolve string localizada; senão, fallback = rótulo cru. */
    fun localizeSection(
        context: Context,
        label: String
    ): String = SectionToLocalizedSection.entries.find { it.key == label }
        ?.let { context.getString(it.localizedId) }
        ?: label
}
