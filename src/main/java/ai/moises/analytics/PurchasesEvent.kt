/*
 * Groups the purchase analytics enums Plan, BillingCycle and Feature, each pairing a constant with
 * a lowercase string in value. Renaming a constant leaves that string unchanged, but editing the
 * string changes what any code reading value gets.
 */
package ai.moises.analytics

class PurchasesEvent {
    enum class Plan(val value: String) {
        Free("free"),
        Premium("premium"),
        Pro("pro"),
    }

    enum class BillingCycle(val value: String) {
        Monthly("monthly"),
        Yearly("yearly"),
    }

    enum class Feature(val value: String) {
        BillingCycleSwitch("billing_cycle_switch"),
        PremiumShowDetails("premium_show_details"),
        ProShowDetails("pro_show_details"),
        FreeShowDetails("free_show_details"),
        PremiumHideDetails("premium_hide_details"),
        ProHideDetails("pro_hide_details"),
        FreeHideDetails("free_hide_details"),
        CompareAllPlan("compare_all_plan"),
        RestoreSubscription("restore_subscription"),
        RedeemCoupon("redeem_coupon"),
        TermsConditions("terms_conditions"),
        PrivacyPolicy("privacy_policy"),
    }
}
