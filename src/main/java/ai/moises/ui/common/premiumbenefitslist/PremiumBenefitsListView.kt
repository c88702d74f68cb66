/*
 * Compound view that inflates a layout holding a TopBottomFadeRecyclerView and lists premium
 * benefits in it through PremiumBenefitAdapter. A limit can be set beforehand with setMaxBenefits
 * or passed to setup. Rows appear only after setup runs, because setup creates the adapter.
 */
package ai.moises.ui.common.premiumbenefitslist

import app.accessibility.AttributeApplier
import ai.moises.data.dao.MultiTypeHolder
import ai.moises.ui.common.TopBottomFadeRecyclerView
import ai.moises.ui.premiumgate.PremiumGateBenefit
import viewutil.ViewFinder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

class PremiumBenefitsListView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    val binding: MultiTypeHolder
    /**
     * Null means no limit: setup then passes benefits.size, so every benefit is shown and there is
     * no footer.
     */
    private var maxBenefits: Int? = null

    init {
        LayoutInflater.from(context).inflate(2131558731, this)
        val premiumBenefit = ViewFinder.findChildViewById(2131362785, this) as TopBottomFadeRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362785))
        binding = MultiTypeHolder(15, this, premiumBenefit)
        AttributeApplier(21, this, this).applyAttributes(attrs)
    }

    fun setMaxBenefits(max: Int) {
        maxBenefits = max
    }

    /**
     * Reassigning layoutParams, not only changing them, makes the view request a new layout.
     */
    fun setPremiumBenefitListHeight(newHeight: Int) {
        val premiumBenefit = binding.second as TopBottomFadeRecyclerView
        val layoutParams = premiumBenefit.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = newHeight
        premiumBenefit.layoutParams = layoutParams
    }

    fun setup(
        benefits: List<PremiumGateBenefit>,
        maxBenefits: Int?,
        headerTextRes: Int?,
        onMoreClicked: ((Int) -> Unit)?
    ) {
        // A null argument keeps any earlier value. For example, setMaxBenefits(3) followed by
        // setup(fiveBenefits, null, ...) still limits the list to 3.
        if (maxBenefits != null) {
            this.maxBenefits = maxBenefits
        }

        (binding.second as TopBottomFadeRecyclerView).adapter = PremiumBenefitAdapter(
            benefits,
            this.maxBenefits ?: benefits.size,
            { index -> onMoreClicked?.invoke(index) },
            headerTextRes
        )
    }

    companion object {
        const val NO_LIMIT = 0
    }
}
