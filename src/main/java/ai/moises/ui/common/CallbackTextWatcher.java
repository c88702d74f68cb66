/*
 * Adapts a TextWatcher to three callback objects, and each event is passed on unchanged, with the
 * same arguments, to its own callback. afterTextChanged goes to a Function1 that takes the
 * Editable, while the before and on change events go to InsetsPaddingListener objects invoked with
 * the text and three ints.
 */
package ai.moises.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

import callbacks.InsetsPaddingListener;
import kotlin.jvm.functions.Function1;

public final class CallbackTextWatcher implements TextWatcher {
   public final Function1 afterTextChangedCallback;
   public final InsetsPaddingListener beforeTextChangedCallback;
   public final InsetsPaddingListener onTextChangedCallback;

   public CallbackTextWatcher(Function1 afterTextChangedCallback, InsetsPaddingListener beforeTextChangedCallback, InsetsPaddingListener onTextChangedCallback) {
      this.afterTextChangedCallback = afterTextChangedCallback;
      this.beforeTextChangedCallback = beforeTextChangedCallback;
      this.onTextChangedCallback = onTextChangedCallback;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // There is no null check here, so a null callback throws NullPointerException on the first
      // matching event.
      this.afterTextChangedCallback.invoke(editable);
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      this.beforeTextChangedCallback.invoke(text, start, count, after);
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      this.onTextChangedCallback.invoke(text, start, before, count);
   }
}
