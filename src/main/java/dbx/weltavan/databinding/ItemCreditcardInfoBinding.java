/*
 * Binds the item_creditcard_info layout: a credit-card container plus an included section exposed
 * through a nested ViewCreditCardInfoBinding. bind resolves the container, then the included view,
 * and hands the included view to the nested binding before building this one. A missing ID stops
 * the sequence and throws with that ID's resource name.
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

public final class ItemCreditcardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreditCard;

  /**
   * Nested binding built from the view found under R.id.credit_card_info.
   */
  @NonNull
  public final ViewCreditCardInfoBinding creditCardInfo;

  private ItemCreditcardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreditCard, @NonNull ViewCreditCardInfoBinding creditCardInfo) {
    this.rootView = rootView;
    this.clCreditCard = clCreditCard;
    this.creditCardInfo = creditCardInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditcardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditcardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_creditcard_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditcardInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clCreditCard;
      ConstraintLayout clCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (clCreditCard == null) {
        break missingId;
      }

      id = R.id.credit_card_info;
      // Held as a plain View because only the nested bind needs it. A null here breaks out before
      // the nested bind is tried.
      View creditCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInfo == null) {
        break missingId;
      }
      ViewCreditCardInfoBinding binding_creditCardInfo = ViewCreditCardInfoBinding.bind(creditCardInfo);

      // The root cast requires a ConstraintLayout root; clCreditCard is a separate child found by
      // ID.
      return new ItemCreditcardInfoBinding((ConstraintLayout) rootView, clCreditCard,
          binding_creditCardInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
