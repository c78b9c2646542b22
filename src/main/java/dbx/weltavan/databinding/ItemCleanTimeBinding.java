/*
 * Wraps the item_clean_time layout, whose root is itself a RadioButton, so bind stores that one
 * view as both rootView and rbPaymentMethod without any child lookup.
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

public final class ItemCleanTimeBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbPaymentMethod;

  private ItemCleanTimeBinding(@NonNull RadioButton rootView, @NonNull RadioButton rbPaymentMethod) {
    this.rootView = rootView;
    this.rbPaymentMethod = rbPaymentMethod;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCleanTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCleanTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps parent's layout params on the root, and
    // bind gets the RadioButton itself.
    View root = inflater.inflate(R.layout.item_clean_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCleanTimeBinding bind(@NonNull View rootView) {
    // The only null guard, since there is no id lookup that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    RadioButton rbPaymentMethod = (RadioButton) rootView;

    return new ItemCleanTimeBinding((RadioButton) rootView, rbPaymentMethod);
  }
}
