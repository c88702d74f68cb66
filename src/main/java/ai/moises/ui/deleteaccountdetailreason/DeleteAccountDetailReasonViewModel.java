/*
 * View model that only holds a publicly writable reason, which stays null until something assigns
 * it.
 */
package ai.moises.ui.deleteaccountdetailreason;

import ai.moises.data.model.DeleteAccountReason;

import androidx.lifecycle.ViewModel;

public final class DeleteAccountDetailReasonViewModel extends ViewModel {

    public DeleteAccountReason reason;
}
