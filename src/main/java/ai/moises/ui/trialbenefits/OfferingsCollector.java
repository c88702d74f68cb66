/*
 * Reacts to an emitted list of offerings. It takes the first Offering and looks up its yearly and
 * monthly subscription offers on the view model. It then derives the purchase session from the
 * yearly one and marks the purchase state as a successful offerings load, so observers of that
 * state see the offers already in place.
 */
package ai.moises.ui.trialbenefits;

import ai.moises.data.model.PurchaseState;
import ai.moises.purchase.Offering;
import ai.moises.purchase.PurchaseOfferingType;
import ai.moises.purchase.SubscriptionOffer;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class OfferingsCollector implements FlowCollector {
    public final TrialBenefitsContainerViewModel viewModel;

    public OfferingsCollector(TrialBenefitsContainerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Only one Offering is taken from the emitted list; the cast fails if that element is
        // another type.
        Offering offering2 = (Offering) CollectionsKt.first((List) obj);
        // The yearly offer goes to pendingOffering and the monthly one to selectedOffering. If
        // first() gets an empty list, it throws NoSuchElementException before any field changes.
        this.viewModel.pendingOffering = this.viewModel.findOfferingByType(offering2, PurchaseOfferingType.YEARLY);
        this.viewModel.selectedOffering = this.viewModel.findOfferingByType(offering2, PurchaseOfferingType.MONTHLY);
        TrialBenefitsContainerViewModel trialBenefitsContainerViewModel = this.viewModel;
        SubscriptionOffer subscriptionOffer = trialBenefitsContainerViewModel.pendingOffering;
        // This reads pendingOffering, which was written just above, so the session always matches
        // the yearly offer. If no yearly offer was found, the session is null.
        trialBenefitsContainerViewModel.purchaseSession = subscriptionOffer != null ? subscriptionOffer.getPurchaseOffering() : null;
        // The success state is set last, after every field is assigned, so anything reacting to it
        // sees the final offers and session.
        trialBenefitsContainerViewModel.purchaseStateMutable.setValue(PurchaseState.OfferingsSuccess.INSTANCE);
        return Unit.INSTANCE;
    }
}
