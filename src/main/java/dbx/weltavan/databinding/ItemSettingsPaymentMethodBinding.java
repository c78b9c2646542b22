/*
 * Wraps the item_settings_payment_method layout, whose whole content is a single RadioButton that
 * serves as both rootView and rbPaymentMethod. inflate creates it, and bind wraps the given view
 * without any child lookup.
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

public final class ItemSettingsPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RadioButton rbPaymentMethod;

  private ItemSettingsPaymentMethodBinding(@NonNull RadioButton rootView,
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
  public static ItemSettingsPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_settings_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsPaymentMethodBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only checks are this null test and the casts below, which
    // throw ClassCastException for a view that is not a RadioButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadioButton rbPaymentMethod = (RadioButton) rootView;

    return new ItemSettingsPaymentMethodBinding((RadioButton) rootView, rbPaymentMethod);
  }
}
