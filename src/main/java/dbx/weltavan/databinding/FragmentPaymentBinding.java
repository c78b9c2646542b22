/*
 * Binds the payment section layout and exposes its root ConstraintLayout and eighteen child views:
 * three nested ConstraintLayouts, an ImageView, three plain Views, a ServiceTitleView, a
 * RecyclerView, a ShimmerFrameLayout and eight TextViews. inflate produces the view tree and
 * passes its root to bind. bind looks up every child by id in a fixed order and builds the binding
 * only if all are present; otherwise it throws with the missing id's name. Fields are final and
 * set once in the private constructor, so callers can read them but cannot swap views.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.ServiceTitleView;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddPayment;

  @NonNull
  public final ConstraintLayout clBoundPayment;

  @NonNull
  public final ConstraintLayout clPayment;

  @NonNull
  public final ImageView ivPaymentIcon;

  /**
   * These fields are typed only as View, so any widget class may carry this id without a cast
   * failure in bind.
   */
  @NonNull
  public final View paymentDividerLeft;

  @NonNull
  public final View paymentDividerRight;

  @NonNull
  public final View paymentEmptyPadding;

  @NonNull
  public final ServiceTitleView paymentTitle;

  @NonNull
  public final RecyclerView rvOtherPayments;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvAddPayment;

  @NonNull
  public final TextView tvBindPayment;

  @NonNull
  public final TextView tvCardExpiredHint;

  @NonNull
  public final TextView tvCardLastNumber;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvOtherPayments;

  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddPayment, @NonNull ConstraintLayout clBoundPayment,
      @NonNull ConstraintLayout clPayment, @NonNull ImageView ivPaymentIcon,
      @NonNull View paymentDividerLeft, @NonNull View paymentDividerRight,
      @NonNull View paymentEmptyPadding, @NonNull ServiceTitleView paymentTitle,
      @NonNull RecyclerView rvOtherPayments, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView tvAddPayment, @NonNull TextView tvBindPayment,
      @NonNull TextView tvCardExpiredHint, @NonNull TextView tvCardLastNumber,
      @NonNull TextView tvCardName, @NonNull TextView tvChange, @NonNull TextView tvDivider,
      @NonNull TextView tvOtherPayments) {
    this.rootView = rootView;
    this.clAddPayment = clAddPayment;
    this.clBoundPayment = clBoundPayment;
    this.clPayment = clPayment;
    this.ivPaymentIcon = ivPaymentIcon;
    this.paymentDividerLeft = paymentDividerLeft;
    this.paymentDividerRight = paymentDividerRight;
    this.paymentEmptyPadding = paymentEmptyPadding;
    this.paymentTitle = paymentTitle;
    this.rvOtherPayments = rvOtherPayments;
    this.shimmerLayout = shimmerLayout;
    this.tvAddPayment = tvAddPayment;
    this.tvBindPayment = tvBindPayment;
    this.tvCardExpiredHint = tvCardExpiredHint;
    this.tvCardLastNumber = tvCardLastNumber;
    this.tvCardName = tvCardName;
    this.tvChange = tvChange;
    this.tvDivider = tvDivider;
    this.tvOtherPayments = tvOtherPayments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Adding the view afterwards keeps bind working on the
    // layout root, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error if it is missing.
    int id;
    // All eighteen lookups share this block. The first null leaves id at that view's id and jumps
    // to the error, so later views are not searched.
    missingId: {
      id = R.id.cl_add_payment;
      // findChildViewById returns an unchecked generic type, so the cast to ConstraintLayout
      // happens on assignment. A view of the wrong class throws ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout clAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (clAddPayment == null) {
        break missingId;
      }

      id = R.id.cl_bound_payment;
      ConstraintLayout clBoundPayment = ViewBindings.findChildViewById(rootView, id);
      if (clBoundPayment == null) {
        break missingId;
      }

      id = R.id.cl_payment;
      ConstraintLayout clPayment = ViewBindings.findChildViewById(rootView, id);
      if (clPayment == null) {
        break missingId;
      }

      id = R.id.iv_payment_icon;
      ImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      // This lookup and the two after it need only a View, so whatever class the layout uses for
      // these ids passes.
      id = R.id.payment_divider_left;
      View paymentDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (paymentDividerLeft == null) {
        break missingId;
      }

      id = R.id.payment_divider_right;
      View paymentDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (paymentDividerRight == null) {
        break missingId;
      }

      id = R.id.payment_empty_padding;
      View paymentEmptyPadding = ViewBindings.findChildViewById(rootView, id);
      if (paymentEmptyPadding == null) {
        break missingId;
      }

      id = R.id.payment_title;
      ServiceTitleView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.rv_other_payments;
      RecyclerView rvOtherPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherPayments == null) {
        break missingId;
      }

      // ShimmerFrameLayout comes from the shimmer library imported above and is looked up like any
      // other child.
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_payment;
      TextView tvAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPayment == null) {
        break missingId;
      }

      id = R.id.tv_bind_payment;
      TextView tvBindPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPayment == null) {
        break missingId;
      }

      // For example, if tv_card_expired_hint were absent, the twelve lookups before it succeed and
      // the exception names this id, even if later ids are also absent.
      id = R.id.tv_card_expired_hint;
      TextView tvCardExpiredHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpiredHint == null) {
        break missingId;
      }

      id = R.id.tv_card_last_number;
      TextView tvCardLastNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLastNumber == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_other_payments;
      // This is the last lookup, so a failure here means all seventeen other children were found.
      TextView tvOtherPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPayments == null) {
        break missingId;
      }

      // Reached only when all eighteen children are non-null. The unchecked cast requires the
      // layout's top view to be a ConstraintLayout.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, clAddPayment, clBoundPayment,
          clPayment, ivPaymentIcon, paymentDividerLeft, paymentDividerRight, paymentEmptyPadding,
          paymentTitle, rvOtherPayments, shimmerLayout, tvAddPayment, tvBindPayment,
          tvCardExpiredHint, tvCardLastNumber, tvCardName, tvChange, tvDivider, tvOtherPayments);
    }
    // getResourceName returns the full resource name, for example dbx.weltavan:id/tv_change, so
    // the message identifies the view by its layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
