/*
 * Feeds a RecyclerView with an optional header, up to limit benefit rows and, when there are more
 * benefits than limit, one footer row. getItemCount and getItemViewType share one position layout:
 * the header is at 0 when headerTextRes is set, the footer is last when hasMoreItems is true, and
 * benefits sit between them. onBindViewHolder shifts positions back past the header to index the
 * list. Item and footer holders receive the same onItemClicked callback.
 */
package ai.moises.ui.common.premiumbenefitslist

import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.premiumgate.PremiumGateBenefit

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class PremiumBenefitAdapter(
    listPremiumBenefit: List<PremiumGateBenefit>,
    limit: Int,
    onItemClicked: (Int) -> Unit,
    headerTextRes: Int?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val benefits: List<PremiumGateBenefit> = listPremiumBenefit
    val limit: Int = limit
    val onItemClicked: (Int) -> Unit = onItemClicked
    val headerTextRes: Int? = headerTextRes
    /**
     * Computed once from the constructor list: limit 3 with five benefits gives true, and limit 5
     * with five benefits gives false.
     */
    val hasMoreItems: Boolean = limit < listPremiumBenefit.size

    override fun getItemCount(): Int {
        // With more items, only limit benefits are shown, plus one slot for the footer; otherwise
        // all benefits are shown. For example, five benefits with limit 3 and a header set give 3
        // + 1 + 1 = 5 rows.
        val count = if (hasMoreItems) {
            limit + 1
        } else {
            benefits.size
        }

        return if (headerTextRes != null) count + 1 else count
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && headerTextRes != null) {
            ItemType.HEADER.ordinal
        } else if (hasMoreItems && position == getItemCount() - 1) {
            ItemType.FOOTER.ordinal
        } else {
            ItemType.ITEM.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerTextRes = this.headerTextRes
        if (holder is BenefitViewHolder) {
            // The header occupies position 0, so with a header, position 1 maps to benefits[0].
            val index = if (headerTextRes != null) position - 1 else position
            val benefit = benefits[index]
            val binding = holder.binding
            (binding.tertiary as ScalaUITextView).setText(benefit.titleRes)
            val isWeb = benefit.isWeb
            val isSoon = benefit.isSoon
            val rightIconContainer = binding.quaternary as ConstraintLayout
            rightIconContainer.visibility = if (isWeb) View.VISIBLE else View.GONE
            val rightSoonContainer = binding.quinary as ConstraintLayout
            rightSoonContainer.visibility = if (isSoon) View.VISIBLE else View.GONE
            val divider = binding.secondary as AppCompatImageView
            // The divider shows only when both the web and soon markers are visible.
            divider.visibility = if (isWeb && isSoon) View.VISIBLE else View.GONE
        } else if (holder is HeaderViewHolder && headerTextRes != null) {
            (holder.binding.secondary as ScalaUITextView).setText(headerTextRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val onItemClicked = this.onItemClicked
        return if (viewType == ItemType.ITEM.ordinal) {
            BenefitViewHolder(parent.inflateView(2131558594, false), onItemClicked)
        } else if (viewType == ItemType.HEADER.ordinal) {
            HeaderViewHolder(parent.inflateView(2131558581, false))
        } else {
            // Any type other than ITEM and HEADER, which here means FOOTER, gets the footer
            // layout.
            FooterViewHolder(parent.inflateView(2131558727, false), onItemClicked)
        }
    }

    /**
     * Ordinals double as the view type ints, and both getItemViewType and onCreateViewHolder
     * compare against them.
     */
    private enum class ItemType {
        ITEM,
        FOOTER,
        HEADER
    }
}
