/*
 * Wraps the fragment_amount_detail layout in a holder with one final field per required view: a
 * warning block, a divider, fare rows as LinearLayouts with their title and content text views,
 * and a nested binding for the popup button. inflate inflates the layout and passes its root to
 * bind. bind finds each view by id in a fixed order, stops at the first one that is absent and
 * throws with its name, and otherwise builds the holder. The fields are set once in the private
 * constructor, so a holder always refers to the views found at bind time.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentAmountDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWarningMessage;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries the divider6 id.
   */
  @NonNull
  public final View divider6;

  @NonNull
  public final ImageView ivWarningMessage;

  /**
   * Each ll field is cast to LinearLayout at its assignment in bind, so a view of another class
   * under that id throws ClassCastException there rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout llEstimatedFare;

  @NonNull
  public final LinearLayout llExtraFee;

  @NonNull
  public final LinearLayout llFinalEstimatedFare;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llTicketDiscount;

  @NonNull
  public final TextView tvAmountDetailTitle;

  @NonNull
  public final TextView tvEstimatedFareContent;

  @NonNull
  public final TextView tvEstimatedFareTitle;

  @NonNull
  public final TextView tvExtraFeeContent;

  @NonNull
  public final TextView tvExtraFeeTitle;

  /**
   * tvFinalEstimatedFare and tvFinalEstimatedFareContent are bound from separate ids,
   * tv_final_estimated_fare and tv_final_estimated_fare_content, so they are two different views.
   */
  @NonNull
  public final TextView tvFinalEstimatedFare;

  @NonNull
  public final TextView tvFinalEstimatedFareContent;

  @NonNull
  public final TextView tvRateContent;

  @NonNull
  public final TextView tvRateTitle;

  @NonNull
  public final TextView tvTicketDiscountContent;

  @NonNull
  public final TextView tvTicketDiscountTitle;

  @NonNull
  public final TextView tvWarningMessage;

  /**
   * Holds the nested binding built from the view with id view_super_app_popup_button, not the view
   * found under that id.
   */
  @NonNull
  public final ViewSuperAppPopupButtonBinding viewSuperAppPopupButton;

  /**
   * Private; bind is the only caller, and it passes each argument only after that argument's
   * lookup returned non-null.
   */
  private FragmentAmountDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWarningMessage, @NonNull View divider6,
      @NonNull ImageView ivWarningMessage, @NonNull LinearLayout llEstimatedFare,
      @NonNull LinearLayout llExtraFee, @NonNull LinearLayout llFinalEstimatedFare,
      @NonNull LinearLayout llRate, @NonNull LinearLayout llTicketDiscount,
      @NonNull TextView tvAmountDetailTitle, @NonNull TextView tvEstimatedFareContent,
      @NonNull TextView tvEstimatedFareTitle, @NonNull TextView tvExtraFeeContent,
      @NonNull TextView tvExtraFeeTitle, @NonNull TextView tvFinalEstimatedFare,
      @NonNull TextView tvFinalEstimatedFareContent, @NonNull TextView tvRateContent,
      @NonNull TextView tvRateTitle, @NonNull TextView tvTicketDiscountContent,
      @NonNull TextView tvTicketDiscountTitle, @NonNull TextView tvWarningMessage,
      @NonNull ViewSuperAppPopupButtonBinding viewSuperAppPopupButton) {
    this.rootView = rootView;
    this.clWarningMessage = clWarningMessage;
    this.divider6 = divider6;
    this.ivWarningMessage = ivWarningMessage;
    this.llEstimatedFare = llEstimatedFare;
    this.llExtraFee = llExtraFee;
    this.llFinalEstimatedFare = llFinalEstimatedFare;
    this.llRate = llRate;
    this.llTicketDiscount = llTicketDiscount;
    this.tvAmountDetailTitle = tvAmountDetailTitle;
    this.tvEstimatedFareContent = tvEstimatedFareContent;
    this.tvEstimatedFareTitle = tvEstimatedFareTitle;
    this.tvExtraFeeContent = tvExtraFeeContent;
    this.tvExtraFeeTitle = tvExtraFeeTitle;
    this.tvFinalEstimatedFare = tvFinalEstimatedFare;
    this.tvFinalEstimatedFareContent = tvFinalEstimatedFareContent;
    this.tvRateContent = tvRateContent;
    this.tvRateTitle = tvRateTitle;
    this.tvTicketDiscountContent = tvTicketDiscountContent;
    this.tvTicketDiscountTitle = tvTicketDiscountTitle;
    this.tvWarningMessage = tvWarningMessage;
    this.viewSuperAppPopupButton = viewSuperAppPopupButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as rootView, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentAmountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes have no parent to build
    // LayoutParams from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent while leaving
    // the adding to the step below; attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.fragment_amount_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmountDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // The lookups run in field order, and id is set before each one, so on a break it holds the
    // first absent view. For example, if both divider6 and tv_rate_title are absent, divider6 is
    // checked second and fails first, so only divider6 is named and tv_rate_title is never
    // searched.
    missingId: {
      id = R.id.cl_warning_message;
      // findChildViewById searches below rootView and skips rootView itself, and its generic
      // result is cast to the declared type at this assignment.
      ConstraintLayout clWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (clWarningMessage == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.iv_warning_message;
      ImageView ivWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningMessage == null) {
        break missingId;
      }

      id = R.id.ll_estimated_fare;
      LinearLayout llEstimatedFare = ViewBindings.findChildViewById(rootView, id);
      if (llEstimatedFare == null) {
        break missingId;
      }

      id = R.id.ll_extra_fee;
      LinearLayout llExtraFee = ViewBindings.findChildViewById(rootView, id);
      if (llExtraFee == null) {
        break missingId;
      }

      id = R.id.ll_final_estimated_fare;
      LinearLayout llFinalEstimatedFare = ViewBindings.findChildViewById(rootView, id);
      if (llFinalEstimatedFare == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.ll_ticket_discount;
      LinearLayout llTicketDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llTicketDiscount == null) {
        break missingId;
      }

      id = R.id.tv_amount_detail_title;
      TextView tvAmountDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_estimated_fare_content;
      TextView tvEstimatedFareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedFareContent == null) {
        break missingId;
      }

      id = R.id.tv_estimated_fare_title;
      TextView tvEstimatedFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedFareTitle == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee_content;
      TextView tvExtraFeeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFeeContent == null) {
        break missingId;
      }

      id = R.id.tv_extra_fee_title;
      TextView tvExtraFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_final_estimated_fare;
      TextView tvFinalEstimatedFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalEstimatedFare == null) {
        break missingId;
      }

      id = R.id.tv_final_estimated_fare_content;
      TextView tvFinalEstimatedFareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalEstimatedFareContent == null) {
        break missingId;
      }

      id = R.id.tv_rate_content;
      TextView tvRateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRateContent == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_ticket_discount_content;
      TextView tvTicketDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDiscountContent == null) {
        break missingId;
      }

      id = R.id.tv_ticket_discount_title;
      TextView tvTicketDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_message;
      TextView tvWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMessage == null) {
        break missingId;
      }

      id = R.id.view_super_app_popup_button;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from passing it to ViewSuperAppPopupButtonBinding.bind next.
      View viewSuperAppPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSuperAppPopupButton == null) {
        break missingId;
      }
      // This call sits outside the missing-id path: anything it throws passes straight out of this
      // method instead of reaching the message built below.
      ViewSuperAppPopupButtonBinding binding_viewSuperAppPopupButton = ViewSuperAppPopupButtonBinding.bind(viewSuperAppPopupButton);

      // The cast to ConstraintLayout comes only after all twenty-one lookups and the nested bind
      // call, so a root of another class passes every id check and then fails here with
      // ClassCastException.
      return new FragmentAmountDetailBinding((ConstraintLayout) rootView, clWarningMessage, divider6,
          ivWarningMessage, llEstimatedFare, llExtraFee, llFinalEstimatedFare, llRate,
          llTicketDiscount, tvAmountDetailTitle, tvEstimatedFareContent, tvEstimatedFareTitle,
          tvExtraFeeContent, tvExtraFeeTitle, tvFinalEstimatedFare, tvFinalEstimatedFareContent,
          tvRateContent, tvRateTitle, tvTicketDiscountContent, tvTicketDiscountTitle,
          tvWarningMessage, binding_viewSuperAppPopupButton);
    }
    // getResourceName gives the package:type/entry form, for example "dbx.weltavan:id/divider6",
    // which ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, which is why id is definitely assigned here; the
    // NullPointerException signals a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
