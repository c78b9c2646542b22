/*
 * Wraps the item_credit_card_edit layout, a LinearLayout root with text views as its children. The
 * inflate methods create the layout and delegate to bind. bind resolves each child by id, in
 * order, and builds the binding only when all of them exist. Otherwise it reports the first absent
 * id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemCreditCardEditBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditEditDel;

  @NonNull
  public final TextView creditEditExpired;

  @NonNull
  public final TextView creditEditFix;

  @NonNull
  public final TextView itemCreditCn;

  @NonNull
  public final TextView itemCreditName;

  @NonNull
  public final TextView textView26;

  /**
   * Reachable only from bind, so each argument has already passed its null check.
   */
  private ItemCreditCardEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditEditDel, @NonNull TextView creditEditExpired,
      @NonNull TextView creditEditFix, @NonNull TextView itemCreditCn,
      @NonNull TextView itemCreditName, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.creditEditDel = creditEditDel;
    this.creditEditExpired = creditEditExpired;
    this.creditEditFix = creditEditFix;
    this.itemCreditCn = itemCreditCn;
    this.itemCreditName = itemCreditName;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Adding the view to the parent happens
    // just below, and only on request.
    View root = inflater.inflate(R.layout.item_credit_card_edit, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose subtree holds the required ids, including a root inflated elsewhere, as
   * long as it is a LinearLayout.
   */
  @NonNull
  public static ItemCreditCardEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so a break leaves the failing id in id.
      id = R.id.credit_edit_del;
      TextView creditEditDel = ViewBindings.findChildViewById(rootView, id);
      if (creditEditDel == null) {
        break missingId;
      }

      id = R.id.credit_edit_expired;
      TextView creditEditExpired = ViewBindings.findChildViewById(rootView, id);
      if (creditEditExpired == null) {
        break missingId;
      }

      id = R.id.credit_edit_fix;
      TextView creditEditFix = ViewBindings.findChildViewById(rootView, id);
      if (creditEditFix == null) {
        break missingId;
      }

      id = R.id.item_credit_cn;
      TextView itemCreditCn = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditCn == null) {
        break missingId;
      }

      id = R.id.item_credit_name;
      TextView itemCreditName = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditName == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when every earlier child was found.
      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the root has another type.
      return new ItemCreditCardEditBinding((LinearLayout) rootView, creditEditDel,
          creditEditExpired, creditEditFix, itemCreditCn, itemCreditName, textView26);
    }
    // Only a break reaches this, and id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
