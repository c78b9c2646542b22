/*
 * Wraps the ride payment-detail layout so callers can reach its views without their own lookups.
 * inflate builds the view tree from the layout resource and hands it to bind. bind finds
 * twenty-one required child views by id and stores them in public final fields next to the root.
 * Callers fill in the fare, fee, tip, point, rate, ticket, payment-method and caution views
 * through those fields and attach the tree through getRoot. If any one id is absent, bind throws,
 * so this class and the layout must declare the same set of ids.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSuperAppRideCarPaymentDatailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the inflated root to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found below the root. It is a different view from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clPaymentDetail;

  @NonNull
  public final ImageView ivPaymentCaution;

  @NonNull
  public final TextView tvEstimateFare;

  @NonNull
  public final TextView tvEstimateFareTitle;

  @NonNull
  public final TextView tvExtraFee;

  @NonNull
  public final TextView tvExtraFeeTitle;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvFareTitle;

  @NonNull
  public final TextView tvPaymentCaution;

  @NonNull
  public final TextView tvPaymentDetailTitle;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointTitle;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateTitle;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * The only CardView in the binding. bind looks it up last, so a layout that lacks it fails only
   * after the other twenty lookups have succeeded.
   */
  @NonNull
  public final CardView viewPaymentCaution;

  private ItemSuperAppRideCarPaymentDatailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPaymentDetail, @NonNull ImageView ivPaymentCaution,
      @NonNull TextView tvEstimateFare, @NonNull TextView tvEstimateFareTitle,
      @NonNull TextView tvExtraFee, @NonNull TextView tvExtraFeeTitle, @NonNull TextView tvFare,
      @NonNull TextView tvFareTitle, @NonNull TextView tvPaymentCaution,
      @NonNull TextView tvPaymentDetailTitle, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentMethodTitle, @NonNull TextView tvPoint,
      @NonNull TextView tvPointTitle, @NonNull TextView tvRate, @NonNull TextView tvRateTitle,
      @NonNull TextView tvTicket, @NonNull TextView tvTicketTitle, @NonNull TextView tvTip,
      @NonNull TextView tvTipTitle, @NonNull CardView viewPaymentCaution) {
    this.rootView = rootView;
    this.clPaymentDetail = clPaymentDetail;
    this.ivPaymentCaution = ivPaymentCaution;
    this.tvEstimateFare = tvEstimateFare;
    this.tvEstimateFareTitle = tvEstimateFareTitle;
    this.tvExtraFee = tvExtraFee;
    this.tvExtraFeeTitle = tvExtraFeeTitle;
    this.tvFare = tvFare;
    this.tvFareTitle = tvFareTitle;
    this.tvPaymentCaution = tvPaymentCaution;
    this.tvPaymentDetailTitle = tvPaymentDetailTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPoint = tvPoint;
    this.tvPointTitle = tvPointTitle;
    this.tvRate = tvRate;
    this.tvRateTitle = tvRateTitle;
    this.tvTicket = tvTicket;
    this.tvTicketTitle = tvTicketTitle;
    this.tvTip = tvTip;
    this.tvTipTitle = tvTipTitle;
    this.viewPaymentCaution = viewPaymentCaution;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root gets no LayoutParams from a container, and the
   * caller must add it to a view group.
   */
  @NonNull
  public static ItemSuperAppRideCarPaymentDatailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppRideCarPaymentDatailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams from the
    // parent and leaves the attaching to the next step. attachToParent true needs a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_super_app_ride_car_payment_datail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the root is already inside the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppRideCarPaymentDatailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores the id in id before searching, so after a break id holds exactly the lookup
    // that failed. For example, if tv_fare and tv_tip are both absent, the first six lookups
    // succeed, tv_fare fails seventh, the message names tv_fare, and tv_tip is never checked.
    missingId: {
      id = R.id.cl_payment_detail;
      // findChildViewById returns null when no view below the root carries the id. The result is
      // typed by the local variable, so a view of the wrong class at that id ends in a
      // ClassCastException instead of the null branch.
      ConstraintLayout clPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentDetail == null) {
        break missingId;
      }

      id = R.id.iv_payment_caution;
      ImageView ivPaymentCaution = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentCaution == null) {
        break missingId;
      }

      id = R.id.tv_estimate_fare;
      TextView tvEstimateFare = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateFare == null) {
        break missingId;
      }

      id = R.id.tv_estimate_fare_title;
      TextView tvEstimateFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateFareTitle == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee;
      TextView tvExtraFee = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFee == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee_title;
      TextView tvExtraFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_fare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tv_fare_title;
      TextView tvFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFareTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_caution;
      TextView tvPaymentCaution = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCaution == null) {
        break missingId;
      }

      id = R.id.tv_payment_detail_title;
      TextView tvPaymentDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetailTitle == null) {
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

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_title;
      TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTitle == null) {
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

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket_title;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.view_payment_caution;
      CardView viewPaymentCaution = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentCaution == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The cast throws ClassCastException
      // if the view passed in is not a ConstraintLayout.
      return new ItemSuperAppRideCarPaymentDatailBinding((ConstraintLayout) rootView,
          clPaymentDetail, ivPaymentCaution, tvEstimateFare, tvEstimateFareTitle, tvExtraFee,
          tvExtraFeeTitle, tvFare, tvFareTitle, tvPaymentCaution, tvPaymentDetailTitle,
          tvPaymentMethod, tvPaymentMethodTitle, tvPoint, tvPointTitle, tvRate, tvRateTitle,
          tvTicket, tvTicketTitle, tvTip, tvTipTitle, viewPaymentCaution);
    }
    // Control gets here only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
