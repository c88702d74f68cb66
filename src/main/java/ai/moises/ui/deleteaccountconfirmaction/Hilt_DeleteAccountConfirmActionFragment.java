package ai.moises.ui.deleteaccountconfirmaction;

import ai.moises.ui.PlainHiltFragment;

/** Hilt base of {@link DeleteAccountConfirmActionFragment}: the fragment has no injected fields. */
public abstract class Hilt_DeleteAccountConfirmActionFragment extends PlainHiltFragment {
}
