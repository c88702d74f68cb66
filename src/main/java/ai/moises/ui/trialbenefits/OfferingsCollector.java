package ai.moises.ui.trialbenefits;

import ai.moises.data.model.PurchaseState;
import ai.moises.purchase.Offering2;
import ai.moises.purchase.PurchaseOfferingType;
import ai.moises.purchase.SubscriptionOffer;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.G_2;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class OfferingsCollector implements FlowCollector {
    public final TrialBenefitsContainerViewModel viewModel;

    public OfferingsCollector(TrialBenefitsContainerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Only one Offering2 is taken from the emitted list; the cast fails if that element is
        // another type.
        Offering2 offering2 = (Offering2) G_2.M((List) obj);
        // The yearly offer becomes pending and the monthly offer becomes selected; either is null
        // when not found.
        this.viewModel.pendingOffering = TrialBenefitsContainerViewModel.findOfferingByType(this.viewModel, offering2, PurchaseOfferingType.YEARLY);
        this.viewModel.selectedOffering = TrialBenefitsContainerViewModel.findOfferingByType(this.viewModel, offering2, PurchaseOfferingType.MONTHLY);
        TrialBenefitsContainerViewModel trialBenefitsContainerViewModel = this.viewModel;
        SubscriptionOffer subscriptionOffer = trialBenefitsContainerViewModel.pendingOffering;
        // With no yearly offer, purchaseSession is cleared to null rather than keeping an earlier
        // value.
        trialBenefitsContainerViewModel.purchaseSession = subscriptionOffer != null ? subscriptionOffer.purchaseOffering : null;
        // OfferingsSuccess is passed on only after all three fields are assigned, so readers see
        // them filled.
        trialBenefitsContainerViewModel.purchaseStateMutable.i(PurchaseState.OfferingsSuccess.INSTANCE);
        return Unit.INSTANCE;
    }
}
