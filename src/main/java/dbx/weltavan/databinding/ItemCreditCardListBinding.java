/*
 * Binds the item_credit_card_list layout, a ConstraintLayout root holding text views, nested
 * layouts and a radio button, to typed fields. Callers either inflate the layout through one of
 * the inflate overloads or pass an existing root straight to bind. In both cases bind resolves
 * each child by id in a fixed order. It creates the binding only once all of them are found, and
 * otherwise throws naming the first missing id. Each public field then refers directly to one view
 * in that tree, and getRoot yields the container to display.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemCreditCardListBinding implements ViewBinding {
  /**
   * The item's top view, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditBankBound;

  @NonNull
  public final TextView creditBankName;

  @NonNull
  public final LinearLayout creditBoundLayout;

  @NonNull
  public final LinearLayout creditExpiredLayout;

  @NonNull
  public final TextView creditExpiredTv;

  @NonNull
  public final TextView itemCreditName;

  @NonNull
  public final LinearLayout itemCreditNameContainer;

  @NonNull
  public final RadioButton itemCreditRadio;

  @NonNull
  public final RelativeLayout relativeLayout26;

  @NonNull
  public final TextView textView26;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private ItemCreditCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creditBankBound, @NonNull TextView creditBankName,
      @NonNull LinearLayout creditBoundLayout, @NonNull LinearLayout creditExpiredLayout,
      @NonNull TextView creditExpiredTv, @NonNull TextView itemCreditName,
      @NonNull LinearLayout itemCreditNameContainer, @NonNull RadioButton itemCreditRadio,
      @NonNull RelativeLayout relativeLayout26, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.creditBankBound = creditBankBound;
    this.creditBankName = creditBankName;
    this.creditBoundLayout = creditBoundLayout;
    this.creditExpiredLayout = creditExpiredLayout;
    this.creditExpiredTv = creditExpiredTv;
    this.itemCreditName = itemCreditName;
    this.itemCreditNameContainer = itemCreditNameContainer;
    this.itemCreditRadio = itemCreditRadio;
    this.relativeLayout26 = relativeLayout26;
    this.textView26 = textView26;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the view an adapter or container would
   * show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container-specific layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the item's own root. Whether to attach is
    // decided separately by attachToParent.
    View root = inflater.inflate(R.layout.item_credit_card_list, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every lookup even on a freshly inflated tree, so a layout lacking an id fails
    // here instead of later.
    return bind(root);
  }

  /**
   * Gathers each required child below rootView and stops at the first gap, never producing a
   * binding with null fields.
   */
  @NonNull
  public static ItemCreditCardListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id before every lookup keeps the failing id available after a break. For instance,
      // if credit_expired_tv is absent, the four lookups before it succeed and id equals
      // R.id.credit_expired_tv.
      id = R.id.credit_bank_bound;
      TextView creditBankBound = ViewBindings.findChildViewById(rootView, id);
      if (creditBankBound == null) {
        break missingId;
      }

      id = R.id.credit_bank_name;
      TextView creditBankName = ViewBindings.findChildViewById(rootView, id);
      if (creditBankName == null) {
        break missingId;
      }

      id = R.id.credit_bound_layout;
      LinearLayout creditBoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditBoundLayout == null) {
        break missingId;
      }

      id = R.id.credit_expired_layout;
      LinearLayout creditExpiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditExpiredLayout == null) {
        break missingId;
      }

      id = R.id.credit_expired_tv;
      TextView creditExpiredTv = ViewBindings.findChildViewById(rootView, id);
      if (creditExpiredTv == null) {
        break missingId;
      }

      id = R.id.item_credit_name;
      TextView itemCreditName = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditName == null) {
        break missingId;
      }

      id = R.id.item_credit_name_container;
      LinearLayout itemCreditNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditNameContainer == null) {
        break missingId;
      }

      id = R.id.item_credit_radio;
      RadioButton itemCreditRadio = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditRadio == null) {
        break missingId;
      }

      id = R.id.relativeLayout26;
      RelativeLayout relativeLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout26 == null) {
        break missingId;
      }

      // Last lookup in the sequence; reaching the constructor means all children were found.
      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Another root type throws
      // ClassCastException here.
      return new ItemCreditCardListBinding((ConstraintLayout) rootView, creditBankBound,
          creditBankName, creditBoundLayout, creditExpiredLayout, creditExpiredTv, itemCreditName,
          itemCreditNameContainer, itemCreditRadio, relativeLayout26, textView26);
    }
    // Converts the id left by the failed step into its resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
