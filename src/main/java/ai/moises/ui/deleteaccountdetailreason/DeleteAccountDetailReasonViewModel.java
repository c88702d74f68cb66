package ai.moises.ui.deleteaccountdetailreason;

import ai.moises.data.model.DeleteAccountReason;

import androidx.lifecycle.s0_2;

public final class DeleteAccountDetailReasonViewModel extends s0_2 {

    /**
     * Public and mutable, and null until something assigns it. The view model holds nothing else.
     */
    public DeleteAccountReason reason;
}
