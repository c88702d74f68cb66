/*
 * Text watcher for the send-feedback form. Its kind picks what it checks: kind 0 checks that the
 * text is an email address, and any other kind checks the length of the review text. On each
 * change it stores the result in SendFeedbackFragment and then asks the fragment to refresh the
 * submit button, which reads the stored flag. The before- and after-change callbacks go to empty
 * handlers and have no effect.
 */
package ai.moises.ui.sendfeedback;

import ai.moises.extension.StringUtils;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.CharsKt;

public final class FeedbackTextWatcher implements TextWatcher {
    /**
     * 0 selects email validation; every other value selects review-text validation.
     */
    public final int kind;
    public final SendFeedbackFragment fragment;

    public FeedbackTextWatcher(SendFeedbackFragment sendFeedbackFragment, int kind) {
        this.kind = kind;
        this.fragment = sendFeedbackFragment;
    }

    private final void onAfterTextEdited(Editable editable) {
    }

    private final void onAfterTextEditedAlt(Editable editable) {
    }

    private final void onBeforeTextEdited(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onBeforeTextEditedAlt(int start, int count, int after, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                onAfterTextEdited(editable);
                return;
            default:
                onAfterTextEditedAlt(editable);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                onBeforeTextEdited(start, count, after, charSequence);
                return;
            default:
                onBeforeTextEditedAlt(start, count, after, charSequence);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int kind = this.kind;
        // valid starts true, so in the review branch only null text or a short count can set it
        // false.
        boolean valid = true;
        SendFeedbackFragment sendFeedbackFragment = this.fragment;
        switch (kind) {
            case 0:
                // Null text, or a null toString result, counts as not an email address.
                if (charSequence != null) {
                    String string = charSequence.toString();
                    if (string != null) {
                        valid = StringUtils.isEmailAddress(string);
                    } else {
                        valid = false;
                    }
                } else {
                    valid = false;
                }
                sendFeedbackFragment.setHasUserEmail(valid);
                sendFeedbackFragment.updateSubmitButton();
                break;
            default:
                // Counts characters for which CharsKt.isWhitespace is false. The text is valid only above 20:
                // 20 such characters fails, 21 passes. Null text fails.
                if (charSequence != null) {
                    int length = charSequence.length();
                    int counted = 0;
                    // Example: "  hello world  " counts 10 and fails; empty text counts 0 and
                    // fails.
                    for (int index = 0; index < length; index++) {
                        if (!CharsKt.isWhitespace(charSequence.charAt(index))) {
                            counted++;
                        }
                    }
                    if (counted <= 20) {
                        valid = false;
                    }
                } else {
                    valid = false;
                }
                sendFeedbackFragment.setHasReviewText(valid);
                sendFeedbackFragment.updateSubmitButton();
                break;
        }
    }
}
