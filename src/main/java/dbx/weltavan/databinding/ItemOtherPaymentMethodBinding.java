/*
 * Wraps a layout whose root is itself a RadioButton. bind does no child lookup; it only checks and
 * casts the root, so rootView and rbPaymentMethod always refer to the same object.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dbx.weltavan.R;

public final class ItemOtherPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbPaymentMethod;

  private ItemOtherPaymentMethodBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton rbPaymentMethod) {
    this.rootView = rootView;
    this.rbPaymentMethod = rbPaymentMethod;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherPaymentMethodBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" here, because the casts below would otherwise let a null
    // pass into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException, and the cast in the next
    // statement repeats the check on the same object.
    RadioButton rbPaymentMethod = (RadioButton) rootView;

    return new ItemOtherPaymentMethodBinding((RadioButton) rootView, rbPaymentMethod);
  }
}
