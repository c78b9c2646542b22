/*
 * Gives typed, non-null access to the twelve named views of the view_payment_input_card_layout
 * layout. These include a PaymentTabLayout, two TextInputEditText fields and the TextViews beside
 * them. Both inflate overloads inflate the layout and pass its root to bind, which callers may
 * also call directly on an inflated view. bind resolves every id in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. Otherwise it casts the
 * root to ConstraintLayout and stores each view in a final field, the binding's only state.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import dbx.weltavan.R;
import dbx.weltavan.v9.payment.views.PaymentTabLayout;

public final class ViewPaymentInputCardLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout clPaymentInputCard;

  @NonNull
  public final TextInputEditText edSigningManualAmount;

  @NonNull
  public final TextInputEditText edSigningManualCarNo;

  @NonNull
  public final FrameLayout flDisablePayment;

  @NonNull
  public final ConstraintLayout llInputLayout;

  @NonNull
  public final PaymentTabLayout paymentTabLayout;

  /**
   * Bound from the id tv_disable_payment, whose spelling differs from the field name. Renaming
   * that id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final TextView tvDisablePayment;

  @NonNull
  public final TextView tvSigningManualAmount;

  @NonNull
  public final TextView tvSigningManualAmountError;

  @NonNull
  public final TextView tvSigningManualCarNo;

  @NonNull
  public final TextView tvSigningManualCarNoError;

  private ViewPaymentInputCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull ConstraintLayout clPaymentInputCard,
      @NonNull TextInputEditText edSigningManualAmount,
      @NonNull TextInputEditText edSigningManualCarNo, @NonNull FrameLayout flDisablePayment,
      @NonNull ConstraintLayout llInputLayout, @NonNull PaymentTabLayout paymentTabLayout,
      @NonNull TextView tvDisablePayment, @NonNull TextView tvSigningManualAmount,
      @NonNull TextView tvSigningManualAmountError, @NonNull TextView tvSigningManualCarNo,
      @NonNull TextView tvSigningManualCarNoError) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clPaymentInputCard = clPaymentInputCard;
    this.edSigningManualAmount = edSigningManualAmount;
    this.edSigningManualCarNo = edSigningManualCarNo;
    this.flDisablePayment = flDisablePayment;
    this.llInputLayout = llInputLayout;
    this.paymentTabLayout = paymentTabLayout;
    this.tvDisablePayment = tvDisablePayment;
    this.tvSigningManualAmount = tvSigningManualAmount;
    this.tvSigningManualAmountError = tvSigningManualAmountError;
    this.tvSigningManualCarNo = tvSigningManualCarNo;
    this.tvSigningManualCarNoError = tvSigningManualCarNoError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params from a parent are applied and nothing is attached.
   */
  @NonNull
  public static ViewPaymentInputCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentInputCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent only on request, so the binding
    // always wraps the inflated root itself. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_payment_input_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentInputCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this labeled block leaves id naming the
    // view that was not found. Later ids are not checked once one is missing.
    missingId: {
      id = R.id.checkBox;
      // findChildViewById returns the view cast to the declared local type. If the layout gives
      // checkBox a class that is not an AppCompatCheckBox, this assignment throws
      // ClassCastException instead of taking the missing-id path.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clPaymentInputCard;
      ConstraintLayout clPaymentInputCard = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentInputCard == null) {
        break missingId;
      }

      id = R.id.edSigningManualAmount;
      TextInputEditText edSigningManualAmount = ViewBindings.findChildViewById(rootView, id);
      if (edSigningManualAmount == null) {
        break missingId;
      }

      id = R.id.edSigningManualCarNo;
      TextInputEditText edSigningManualCarNo = ViewBindings.findChildViewById(rootView, id);
      if (edSigningManualCarNo == null) {
        break missingId;
      }

      id = R.id.flDisablePayment;
      FrameLayout flDisablePayment = ViewBindings.findChildViewById(rootView, id);
      if (flDisablePayment == null) {
        break missingId;
      }

      id = R.id.llInputLayout;
      ConstraintLayout llInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInputLayout == null) {
        break missingId;
      }

      id = R.id.paymentTabLayout;
      // The lookup only checks that this app view exists with this id and type. Nothing here
      // configures it.
      PaymentTabLayout paymentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_disable_payment;
      TextView tvDisablePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDisablePayment == null) {
        break missingId;
      }

      id = R.id.tvSigningManualAmount;
      TextView tvSigningManualAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSigningManualAmount == null) {
        break missingId;
      }

      id = R.id.tvSigningManualAmountError;
      TextView tvSigningManualAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvSigningManualAmountError == null) {
        break missingId;
      }

      id = R.id.tvSigningManualCarNo;
      TextView tvSigningManualCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSigningManualCarNo == null) {
        break missingId;
      }

      id = R.id.tvSigningManualCarNoError;
      TextView tvSigningManualCarNoError = ViewBindings.findChildViewById(rootView, id);
      if (tvSigningManualCarNoError == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share the
      // TextView or ConstraintLayout type, so a swap would still compile and would bind the wrong
      // views.
      return new ViewPaymentInputCardLayoutBinding((ConstraintLayout) rootView, checkBox,
          clPaymentInputCard, edSigningManualAmount, edSigningManualCarNo, flDisablePayment,
          llInputLayout, paymentTabLayout, tvDisablePayment, tvSigningManualAmount,
          tvSigningManualAmountError, tvSigningManualCarNo, tvSigningManualCarNoError);
    }
    // Reached only through a break. The message ends with the full resource name of the missing
    // id, for example one ending in id/tvSigningManualCarNoError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
