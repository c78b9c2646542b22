/*
 * Binds the dialog_confirm_price layout: three text views, a total, a plain underline view, two
 * buttons and two inner LinearLayout containers. The inflate overloads inflate the tree and
 * delegate to bind. bind finds each of the nine children in a fixed order and builds an instance
 * only when all are present, so none of the public fields is ever null. The root must be a
 * LinearLayout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogConfirmPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmPriceCancel;

  @NonNull
  public final TextView confirmPriceMeterPrice;

  @NonNull
  public final Button confirmPriceOk;

  @NonNull
  public final TextView confirmPriceRate;

  @NonNull
  public final TextView confirmPriceTip;

  @NonNull
  public final TextView confirmPriceTotal;

  @NonNull
  public final View confirmPriceUnderline;

  @NonNull
  public final LinearLayout linearLayoutConfirmButton;

  @NonNull
  public final LinearLayout linearLayoutConfirmPriceTotal;

  private DialogConfirmPriceBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmPriceCancel, @NonNull TextView confirmPriceMeterPrice,
      @NonNull Button confirmPriceOk, @NonNull TextView confirmPriceRate,
      @NonNull TextView confirmPriceTip, @NonNull TextView confirmPriceTotal,
      @NonNull View confirmPriceUnderline, @NonNull LinearLayout linearLayoutConfirmButton,
      @NonNull LinearLayout linearLayoutConfirmPriceTotal) {
    this.rootView = rootView;
    this.confirmPriceCancel = confirmPriceCancel;
    this.confirmPriceMeterPrice = confirmPriceMeterPrice;
    this.confirmPriceOk = confirmPriceOk;
    this.confirmPriceRate = confirmPriceRate;
    this.confirmPriceTip = confirmPriceTip;
    this.confirmPriceTotal = confirmPriceTotal;
    this.confirmPriceUnderline = confirmPriceUnderline;
    this.linearLayoutConfirmButton = linearLayoutConfirmButton;
    this.linearLayoutConfirmPriceTotal = linearLayoutConfirmPriceTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching; the result is a
    // detached tree with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_confirm_price, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmPriceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order written, so if both confirm_price_tip and confirm_price_total
      // were absent, the loop stops at confirm_price_tip and only that ID is reported.
      id = R.id.confirm_price_cancel;
      Button confirmPriceCancel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceCancel == null) {
        break missingId;
      }

      id = R.id.confirm_price_meter_price;
      TextView confirmPriceMeterPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceMeterPrice == null) {
        break missingId;
      }

      id = R.id.confirm_price_ok;
      Button confirmPriceOk = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceOk == null) {
        break missingId;
      }

      id = R.id.confirm_price_rate;
      TextView confirmPriceRate = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceRate == null) {
        break missingId;
      }

      id = R.id.confirm_price_tip;
      TextView confirmPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceTip == null) {
        break missingId;
      }

      id = R.id.confirm_price_total;
      TextView confirmPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceTotal == null) {
        break missingId;
      }

      id = R.id.confirm_price_underline;
      View confirmPriceUnderline = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceUnderline == null) {
        break missingId;
      }

      id = R.id.linearLayout_confirm_button;
      LinearLayout linearLayoutConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutConfirmButton == null) {
        break missingId;
      }

      id = R.id.linearLayout_confirm_price_total;
      LinearLayout linearLayoutConfirmPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutConfirmPriceTotal == null) {
        break missingId;
      }

      // Only runs after all nine views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogConfirmPriceBinding((LinearLayout) rootView, confirmPriceCancel,
          confirmPriceMeterPrice, confirmPriceOk, confirmPriceRate, confirmPriceTip,
          confirmPriceTotal, confirmPriceUnderline, linearLayoutConfirmButton,
          linearLayoutConfirmPriceTotal);
    }
    // The integer ID left over from the failed step is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
