/*
 * Matches an EditSectionItem whose id equals the given initial id.
 */
package ai.moises.ui.editsection

import ai.moises.ui.editsection.adapter.EditSectionItem

internal class InitialSectionPredicate(private val initialId: Long): Function1<EditSectionItem, Boolean> {
    override fun invoke(it: EditSectionItem) = it.id == initialId
}
