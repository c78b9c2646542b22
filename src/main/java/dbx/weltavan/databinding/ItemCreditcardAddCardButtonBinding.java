/*
 * Binds the item_creditcard_add_card_button layout, a ConstraintLayout root holding one
 * PaymentButton. Both inflate overloads create the tree and pass it to bind. bind looks the button
 * up by ID and returns the binding, or throws naming the missing ID.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.payment.views.PaymentButton;

public final class ItemCreditcardAddCardButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project view type. The lookup result is cast to it, so the view under R.id.paymentButton
   * must be a PaymentButton.
   */
  @NonNull
  public final PaymentButton paymentButton;

  private ItemCreditcardAddCardButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentButton paymentButton) {
    this.rootView = rootView;
    this.paymentButton = paymentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditcardAddCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditcardAddCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent, then adds the root when asked.
    // Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_creditcard_add_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditcardAddCardButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentButton;
      PaymentButton paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      return new ItemCreditcardAddCardButtonBinding((ConstraintLayout) rootView, paymentButton);
    }
    // With a single lookup, this message can only name paymentButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
