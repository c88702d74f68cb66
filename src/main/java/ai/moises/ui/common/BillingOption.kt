/*
 * Shows one billing plan as a card built from the billing_option layout. The constructor inflates
 * that layout, looks up each required child view by ID, and stores them in a binding that every
 * setter uses. The setters fill in text and show or hide views. The campaign title and the old
 * price each pick the Regular or Campaign background, but for different containers: the title sets
 * the offer content and the old price sets the price container. setBillingValue also switches
 * several views to wrap-content width and reveals the price views and the choose-plan icon.
 */
package ai.moises.ui.common

import app.accessibility.AttributeApplier
import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ai.moises.databinding.BillingOptionBinding
import viewutil.ViewFinder

class BillingOption : ConstraintLayout {

    private val binding: BillingOptionBinding

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs, 0) {
        // With attachToRoot false, inflate returns the layout's own root rather than this view,
        // which is why the cast at root works; addView then makes that root the only direct child.
        val view = LayoutInflater.from(context).inflate(R.layout.billing_option, this, false)
        addView(view)

        // Error for a view that the inflated layout lacks
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // Each lookup casts to a nullable type and throws a NullPointerException naming the
        // missing resource, so a layout without a required view fails here at construction. A view
        // of the wrong type throws a ClassCastException instead.
        val billingCampaignTitle = ViewFinder.findChildView(2131361957, view) as ScalaUITextView?
            ?: throw missingView(2131361957)
        val billingDescription = ViewFinder.findChildView(2131361958, view) as ScalaUITextView?
            ?: throw missingView(2131361958)
        val billingOfferContent = ViewFinder.findChildView(2131361959, view) as LinearLayoutCompat?
            ?: throw missingView(2131361959)
        val billingOldPrice = ViewFinder.findChildView(2131361960, view) as ScalaUITextView?
            ?: throw missingView(2131361960)
        val billingPeriod = ViewFinder.findChildView(2131361961, view) as ScalaUITextView?
            ?: throw missingView(2131361961)
        val billingValue = ViewFinder.findChildView(2131361962, view) as ScalaUITextView?
            ?: throw missingView(2131361962)
        // The inflated view itself is the root, so this cast is unchecked and throws if the
        // layout's root is not a LinearLayoutCompat.
        val root = view as LinearLayoutCompat
        val iconChoosePlan = ViewFinder.findChildView(2131362421, view) as AppCompatImageView?
            ?: throw missingView(2131362421)
        val priceContainer = ViewFinder.findChildView(2131362792, view) as LinearLayoutCompat?
            ?: throw missingView(2131362792)
        val regularPriceContainer = ViewFinder.findChildView(2131362825, view) as ConstraintLayout?
            ?: throw missingView(2131362825)
        val typePlan = ViewFinder.findChildView(2131363150, view) as ScalaUITextView?
            ?: throw missingView(2131363150)
        val typePlanContainer = ViewFinder.findChildView(2131363151, view) as LinearLayoutCompat?
            ?: throw missingView(2131363151)

        binding = BillingOptionBinding(
            root,
            billingCampaignTitle,
            billingDescription,
            billingOfferContent,
            billingOldPrice,
            billingPeriod,
            billingValue,
            iconChoosePlan,
            priceContainer,
            regularPriceContainer,
            typePlan,
            typePlanContainer,
        )
        AttributeApplier(9, this).applyAttributeSet(attrs)
        // OR-ing the flag adds strike-through and keeps the paint flags already set.
        billingOldPrice.paintFlags = billingOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The root and its children are clipped to the outline of the root's background, so
        // nothing draws past that shape.
        root.outlineProvider = ViewOutlineProvider.BACKGROUND
        root.clipToOutline = true
    }

    /**
     * This is only an alias of View.isSelected and keeps no state of its own.
     */
    var isSelect: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    private fun setBillingOfferContentBillingType(billingType: BillingOptionType) {
        binding.billingOfferContent.setBackgroundResource(billingType.billingOfferStyle)
    }

    fun setBillingCampaignTitle(value: String?) {
        // Null, empty or whitespace-only titles hide the view and choose Regular. For example, "
        // " gives a hidden title and the Regular offer background.
        val hasBillingCampaignTitle = !value.isNullOrBlank()
        val billingType = if (hasBillingCampaignTitle) {
            BillingOptionType.Campaign
        } else {
            BillingOptionType.Regular
        }
        binding.billingCampaignTitle.apply {
            text = value
            isVisible = hasBillingCampaignTitle
        }
        setBillingOfferContentBillingType(billingType)
    }

    fun setBillingDescription(description: Int) {
        binding.billingDescription.apply {
            // This overload shows the view on every call, even if the resource's text is empty.
            isVisible = true
            setText(description)
        }
    }

    fun setBillingDescription(description: CharSequence?) {
        binding.billingDescription.apply {
            // A blank description hides the view, but the text is still assigned.
            isVisible = !description.isNullOrBlank()
            text = description
        }
    }

    fun setBillingName(text: String) {
        binding.typePlan.apply {
            this.text = text
        }
    }

    private fun setPriceContainerBillingType(billingType: BillingOptionType) {
        binding.priceContainer.setBackgroundResource(billingType.priceContainerStyle)
    }

    fun setBillingOldPrice(value: String?) {
        // This is independent of the campaign title. A title with no old price gives Campaign
        // offer content next to a Regular price container.
        val hasOldPrice = !value.isNullOrBlank()
        val billingType =
            if (hasOldPrice) BillingOptionType.Campaign else BillingOptionType.Regular
        binding.billingOldPrice.apply {
            text = value
            isVisible = hasOldPrice
        }
        setPriceContainerBillingType(billingType)
    }

    fun setBillingPeriod(value: String?) {
        binding.billingPeriod.apply { text = value }
    }

    /**
     * This is the only setter shown that makes the price container, regular price container,
     * period and value visible. Until it is called, those views stay as the layout defines them.
     */
    fun setBillingValue(value: String?) {
        binding.billingValue.apply {
            text = value
            applyWrapContentWidth(this)
        }
        applyWrapContentWidth(binding.regularPriceContainer)
        applyWrapContentWidth(binding.typePlan)
        applyWrapContentWidth(binding.typePlanContainer)
        // This forces the icon visible on every call, so hiding it needs
        // setChoosePlanIconVisibility(false) after setBillingValue.
        setChoosePlanIconVisibility(true)
        binding.priceContainer.isVisible = true
        binding.regularPriceContainer.isVisible = true
        binding.billingPeriod.isVisible = true
        binding.billingValue.isVisible = true
    }

    fun applyWrapContentWidth(view: View) {
        val layoutParams = view.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // The layout params are assigned back because mutating the width alone does not request a
        // new layout.
        view.layoutParams = layoutParams
    }

    fun setChoosePlanIconVisibility(isVisible: Boolean) {
        binding.iconChoosePlan.apply {
            visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each type pairs drawable resources, set as backgrounds, for the price container and the
     * offer content.
     */
    enum class BillingOptionType(
        val priceContainerStyle: Int,
        val billingOfferStyle: Int
    ) {
        /**
         * Chosen when the campaign title or old price is null or blank.
         */
        Regular(
            R.drawable.billing_option_price_container_rounded,
            R.drawable.billing_option_offer_content_rounded,
        ),
        /**
         * Chosen when the campaign title or old price has non-blank text.
         */
        Campaign(
            R.drawable.billing_option_price_container_offer_rounded,
            R.drawable.billing_option_offer_content_offer_rounded,
        )
    }
}
