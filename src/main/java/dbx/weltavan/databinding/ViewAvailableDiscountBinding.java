/*
 * Binds the view tree of the view_available_discount layout to typed fields: two check boxes, a
 * text view and the root ConstraintLayout, which is exposed twice, through getRoot() and through
 * llContainer. Both inflate overloads end in bind. bind looks up each child once by id and either
 * returns a binding with every field set or throws naming the first id it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewAvailableDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbEnterAmountDiscount;

  @NonNull
  public final AppCompatCheckBox cbEnterAmountDiscountHint;

  /**
   * Same object as the root: bind assigns the root cast here instead of a child lookup, so no id
   * is checked for it.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvMore;

  private ViewAvailableDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbEnterAmountDiscount,
      @NonNull AppCompatCheckBox cbEnterAmountDiscountHint,
      @NonNull ConstraintLayout llContainer, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.cbEnterAmountDiscount = cbEnterAmountDiscount;
    this.cbEnterAmountDiscountHint = cbEnterAmountDiscountHint;
    this.llContainer = llContainer;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvailableDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params from the XML are not applied, and the root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvailableDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params. Attaching happens by
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_available_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order cbEnterAmountDiscount, cbEnterAmountDiscountHint, tvMore; if
   * several are absent, only the first one is reported. The root is cast only after the first two
   * lookups succeed, so a root that is not a ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  public static ViewAvailableDiscountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cbEnterAmountDiscount;
      AppCompatCheckBox cbEnterAmountDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cbEnterAmountDiscount == null) {
        break missingId;
      }

      id = R.id.cbEnterAmountDiscountHint;
      AppCompatCheckBox cbEnterAmountDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (cbEnterAmountDiscountHint == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout here means llContainer and getRoot() always return
      // the same view.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ViewAvailableDiscountBinding((ConstraintLayout) rootView, cbEnterAmountDiscount,
          cbEnterAmountDiscountHint, llContainer, tvMore);
    }
    // getResourceName returns the full name of the id that failed, for example
    // "dbx.weltavan:id/tvMore".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
