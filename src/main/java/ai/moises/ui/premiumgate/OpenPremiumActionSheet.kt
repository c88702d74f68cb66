/*
 * Index callback that shows a new premium gate action sheet in the gate fragment's child fragment
 * manager, tagged with the sheet's class name.
 */
package ai.moises.ui.premiumgate

internal class OpenPremiumActionSheet(
    private val fragment: PremiumGateFragment,
) : Function1<Int, Unit> {
    override fun invoke(selectedIndex: Int) {
        val fragment2 = fragment
        PremiumGateActionSheetFragment()
            .show(fragment2.childFragmentManager,
                "ai.moises.ui.premiumgate.PremiumGateActionSheetFragment")
    }
}
