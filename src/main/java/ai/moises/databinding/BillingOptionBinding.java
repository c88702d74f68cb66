// View binding of res/layout/billing_option.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Holds typed references to the views of one billing option row, whose root is a
 * LinearLayoutCompat. The inflate overloads create the row from R.layout.billing_option and pass
 * its root to bind. bind finds each child by id and hands all of them to the public constructor in
 * a fixed order. Callers that already hold the views can call the constructor directly, and no
 * view is checked for null.
 */
public final class BillingOptionBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView billingCampaignTitle;
    public final ai.moises.scalaui.component.textview.ScalaUITextView billingDescription;
    /**
     * Declared as a LinearLayoutCompat, so bind fails with ClassCastException if the view under
     * billing_offer_content_00a7 is of another type.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat billingOfferContent;
    public final ai.moises.scalaui.component.textview.ScalaUITextView billingOldPrice;
    public final ai.moises.scalaui.component.textview.ScalaUITextView billingPeriod;
    public final ai.moises.scalaui.component.textview.ScalaUITextView billingValue;
    public final androidx.appcompat.widget.AppCompatImageView iconChoosePlan;
    public final androidx.appcompat.widget.LinearLayoutCompat priceContainer;
    /**
     * This is the only ConstraintLayout field besides the root; its view comes from
     * regular_price_container_0409.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout regularPriceContainer;
    public final ai.moises.scalaui.component.textview.ScalaUITextView typePlan;
    public final androidx.appcompat.widget.LinearLayoutCompat typePlanContainer;

    /**
     * Several adjacent parameters share the ScalaUITextView type, for example billingOldPrice,
     * billingPeriod and billingValue, so passing two of them in swapped order still compiles and
     * binds the wrong views. The assignments below keep each argument in the field of the same
     * name.
     */
    public BillingOptionBinding(androidx.appcompat.widget.LinearLayoutCompat rootView, ai.moises.scalaui.component.textview.ScalaUITextView billingCampaignTitle, ai.moises.scalaui.component.textview.ScalaUITextView billingDescription, androidx.appcompat.widget.LinearLayoutCompat billingOfferContent, ai.moises.scalaui.component.textview.ScalaUITextView billingOldPrice, ai.moises.scalaui.component.textview.ScalaUITextView billingPeriod, ai.moises.scalaui.component.textview.ScalaUITextView billingValue, androidx.appcompat.widget.AppCompatImageView iconChoosePlan, androidx.appcompat.widget.LinearLayoutCompat priceContainer, androidx.constraintlayout.widget.ConstraintLayout regularPriceContainer, ai.moises.scalaui.component.textview.ScalaUITextView typePlan, androidx.appcompat.widget.LinearLayoutCompat typePlanContainer) {
        this.rootView = rootView;
        this.billingCampaignTitle = billingCampaignTitle;
        this.billingDescription = billingDescription;
        this.billingOfferContent = billingOfferContent;
        this.billingOldPrice = billingOldPrice;
        this.billingPeriod = billingPeriod;
        this.billingValue = billingValue;
        this.iconChoosePlan = iconChoosePlan;
        this.priceContainer = priceContainer;
        this.regularPriceContainer = regularPriceContainer;
        this.typePlan = typePlan;
        this.typePlanContainer = typePlanContainer;
    }

    @Override
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static BillingOptionBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so the row is created standalone and must be
        // added to a hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    public static BillingOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params; attaching is done separately below
        // so this method returns the binding of the new root, not the parent.
        View root = inflater.inflate(R.layout.billing_option, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BillingOptionBinding bind(View rootView) {
        // Argument positions match the constructor's parameters one for one. For example, the
        // fifth lookup, billing_period_00a9, becomes billingPeriod, and the last,
        // type_plan_container_054f, becomes typePlanContainer. A missing id yields null for that
        // field, while a view of the wrong type throws ClassCastException.
        return new BillingOptionBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.billing_campaign_title_00a5), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.billing_description_00a6), (androidx.appcompat.widget.LinearLayoutCompat) rootView.findViewById(R.id.billing_offer_content_00a7), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.billing_old_price_00a8), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.billing_period_00a9), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.billing_value_00aa), (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.icon_choose_plan_0275), (androidx.appcompat.widget.LinearLayoutCompat) rootView.findViewById(R.id.price_container_03e8), (androidx.constraintlayout.widget.ConstraintLayout) rootView.findViewById(R.id.regular_price_container_0409), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.type_plan_054e), (androidx.appcompat.widget.LinearLayoutCompat) rootView.findViewById(R.id.type_plan_container_054f));
    }
}
