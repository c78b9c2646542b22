/*
 * Turns the payment statement dialog layout into an object with one typed field for each required
 * child view, so callers reach those views without repeated lookups. Callers either inflate the
 * layout through one of the two inflate methods, both of which end in bind, or pass an already
 * inflated root straight to bind. bind finds every required child under the root and wraps the two
 * included popup views in their own binding objects. It then hands everything to the private
 * constructor, and if any child is absent it throws rather than return a partly filled binding.
 * Once built, the object only holds final references and does no further work.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Each public field is final and set once in the constructor, so a binding stays tied to the view
 * tree it was built from; a new inflation needs a new binding.
 */
public final class FragmentPaymentStatementDialogBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts whatever root it is given to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAmount;

  @NonNull
  public final ConstraintLayout clStatement;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers must cast to use
   * anything beyond View methods.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final TextView tvBabySeatFare;

  @NonNull
  public final TextView tvBabySeatFareTitle;

  @NonNull
  public final TextView tvCarLicNum;

  @NonNull
  public final TextView tvCarLicNumTitle;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverNameTitle;

  @NonNull
  public final TextView tvOriginAmount;

  @NonNull
  public final TextView tvOriginAmountTitle;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateTitle;

  @NonNull
  public final TextView tvRatioCaution;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final TextView tvReserveFee;

  @NonNull
  public final TextView tvReserveFeeTitle;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvServiceFeeTitle;

  @NonNull
  public final TextView tvTaskFee;

  @NonNull
  public final TextView tvTaskFeeTitle;

  /**
   * Nested binding for an included layout; its inner children are reached through this object's
   * own fields, not through fields of this class.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the assignments below copy references with no checks of their own.
   */
  private FragmentPaymentStatementDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAmount, @NonNull ConstraintLayout clStatement,
      @NonNull View guideLine, @NonNull TextView tvBabySeatFare,
      @NonNull TextView tvBabySeatFareTitle, @NonNull TextView tvCarLicNum,
      @NonNull TextView tvCarLicNumTitle, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverNameTitle, @NonNull TextView tvOriginAmount,
      @NonNull TextView tvOriginAmountTitle, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentMethodTitle,
      @NonNull TextView tvPaymentTitle, @NonNull TextView tvRate, @NonNull TextView tvRateTitle,
      @NonNull TextView tvRatioCaution, @NonNull TextView tvReason,
      @NonNull TextView tvReasonTitle, @NonNull TextView tvReserveFee,
      @NonNull TextView tvReserveFeeTitle, @NonNull TextView tvServiceFee,
      @NonNull TextView tvServiceFeeTitle, @NonNull TextView tvTaskFee,
      @NonNull TextView tvTaskFeeTitle, @NonNull ViewPopupButtonBinding viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.clAmount = clAmount;
    this.clStatement = clStatement;
    this.guideLine = guideLine;
    this.tvBabySeatFare = tvBabySeatFare;
    this.tvBabySeatFareTitle = tvBabySeatFareTitle;
    this.tvCarLicNum = tvCarLicNum;
    this.tvCarLicNumTitle = tvCarLicNumTitle;
    this.tvDriverName = tvDriverName;
    this.tvDriverNameTitle = tvDriverNameTitle;
    this.tvOriginAmount = tvOriginAmount;
    this.tvOriginAmountTitle = tvOriginAmountTitle;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvRate = tvRate;
    this.tvRateTitle = tvRateTitle;
    this.tvRatioCaution = tvRatioCaution;
    this.tvReason = tvReason;
    this.tvReasonTitle = tvReasonTitle;
    this.tvReserveFee = tvReserveFee;
    this.tvReserveFeeTitle = tvReserveFeeTitle;
    this.tvServiceFee = tvServiceFee;
    this.tvServiceFeeTitle = tvServiceFeeTitle;
    this.tvTaskFee = tvTaskFee;
    this.tvTaskFeeTitle = tvTaskFeeTitle;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStatementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStatementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_payment_statement_dialog, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since it is dereferenced
    // here despite the @Nullable mark.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStatementDialogBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump to one error path with id still holding the
    // id that was last tried; only a lookup where every view is found reaches the return inside
    // the block.
    missingId: {
      id = R.id.cl_amount;
      // The generic return type is inferred from the local variable, so a view of another class
      // under this id fails here with a ClassCastException rather than reaching the null check.
      ConstraintLayout clAmount = ViewBindings.findChildViewById(rootView, id);
      if (clAmount == null) {
        break missingId;
      }

      id = R.id.cl_statement;
      ConstraintLayout clStatement = ViewBindings.findChildViewById(rootView, id);
      if (clStatement == null) {
        break missingId;
      }

      id = R.id.guideLine;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tv_baby_seat_fare;
      TextView tvBabySeatFare = ViewBindings.findChildViewById(rootView, id);
      if (tvBabySeatFare == null) {
        break missingId;
      }

      id = R.id.tv_baby_seat_fare_title;
      TextView tvBabySeatFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBabySeatFareTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_lic_num;
      TextView tvCarLicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicNum == null) {
        break missingId;
      }

      id = R.id.tv_car_lic_num_title;
      TextView tvCarLicNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_name_title;
      TextView tvDriverNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_origin_amount;
      TextView tvOriginAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginAmount == null) {
        break missingId;
      }

      id = R.id.tv_origin_amount_title;
      TextView tvOriginAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_title;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_title;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_ratio_caution;
      TextView tvRatioCaution = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioCaution == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_reserve_fee;
      TextView tvReserveFee = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveFee == null) {
        break missingId;
      }

      id = R.id.tv_reserve_fee_title;
      TextView tvReserveFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_fee;
      TextView tvServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_service_fee_title;
      TextView tvServiceFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_fee;
      TextView tvTaskFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFee == null) {
        break missingId;
      }

      id = R.id.tv_task_fee_title;
      TextView tvTaskFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFeeTitle == null) {
        break missingId;
      }

      // Looked up as a plain View because it is an included layout; only its presence is checked
      // here.
      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // Inner children of the included layout are resolved by ViewPopupButtonBinding.bind, outside
      // the missing-id path of this method.
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      // Same pattern as the popup button: presence checked above, inner views resolved by the
      // nested binding's own bind.
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      // The cast runs only after every child was found, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException, not with the missing-view message.
      return new FragmentPaymentStatementDialogBinding((ConstraintLayout) rootView, clAmount,
          clStatement, guideLine, tvBabySeatFare, tvBabySeatFareTitle, tvCarLicNum,
          tvCarLicNumTitle, tvDriverName, tvDriverNameTitle, tvOriginAmount, tvOriginAmountTitle,
          tvPaymentAmount, tvPaymentMethod, tvPaymentMethodTitle, tvPaymentTitle, tvRate,
          tvRateTitle, tvRatioCaution, tvReason, tvReasonTitle, tvReserveFee, tvReserveFeeTitle,
          tvServiceFee, tvServiceFeeTitle, tvTaskFee, tvTaskFeeTitle, binding_viewPopupButton,
          binding_viewPopupTitle);
    }
    // Converts the failing numeric id back into its full package:type/entry name, so that a
    // missing tv_rate, for example, is reported by that name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches callers of both inflate methods and of bind
    // without any declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
