/*
 * Exposes the views of the fragment_manual_pay_edit layout as public final fields of a
 * ConstraintLayout-rooted binding. inflate creates the view tree without attaching it, optionally
 * adds it to a parent, and then calls bind. bind makes eight required lookups in a fixed order and
 * returns a new instance only when all of them succeed. Several of the fields are custom payment
 * widgets, and their internal state is managed by those classes, not by this binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.payment.views.PaymentInputCardView;
import dbx.weltavan.v9.payment.views.PaymentReasonItemView;
import dbx.weltavan.v9.payment.views.PaymentSettingCompanyItemView;
import dbx.weltavan.v9.payment.views.PaymentTipSettingItemsView;

public final class FragmentManualPayEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  /**
   * Its name starts with cl, but it is typed as PaymentInputCardView, and the lookup casts to that
   * type.
   */
  @NonNull
  public final PaymentInputCardView clPaymentCard;

  /**
   * The flShadow lookup uses the underscore id fl_shadow while most ids in this layout are camel
   * case, so the exact spelling matters when editing the XML.
   */
  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PaymentSettingCompanyItemView paymentSettingItemView;

  @NonNull
  public final PaymentTipSettingItemsView paymentTipSettingItemsView;

  @NonNull
  public final PaymentReasonItemView reasonView;

  @NonNull
  public final TitleBarView titleBar;

  private FragmentManualPayEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull PaymentInputCardView clPaymentCard, @NonNull FrameLayout flShadow,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull PaymentSettingCompanyItemView paymentSettingItemView,
      @NonNull PaymentTipSettingItemsView paymentTipSettingItemsView,
      @NonNull PaymentReasonItemView reasonView, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.clPaymentCard = clPaymentCard;
    this.flShadow = flShadow;
    this.nestedScrollView = nestedScrollView;
    this.paymentSettingItemView = paymentSettingItemView;
    this.paymentTipSettingItemsView = paymentTipSettingItemsView;
    this.reasonView = reasonView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualPayEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent, in which case the root gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualPayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root, so bind can cast
    // it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_manual_pay_edit, parent, false);
    if (attachToParent) {
      // Manual attach: parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualPayEditBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so a break always leaves it pointing at the failed
    // one.
    int id;
    missingId: {
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.clPaymentCard;
      PaymentInputCardView clPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentCard == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.paymentSettingItemView;
      // As with every lookup here, a view found under this id but of another type throws
      // ClassCastException at the assignment instead of taking the missing-view path.
      PaymentSettingCompanyItemView paymentSettingItemView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSettingItemView == null) {
        break missingId;
      }

      id = R.id.paymentTipSettingItemsView;
      PaymentTipSettingItemsView paymentTipSettingItemsView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTipSettingItemsView == null) {
        break missingId;
      }

      id = R.id.reason_view;
      PaymentReasonItemView reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast here after all eight lookups succeed, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentManualPayEditBinding((ConstraintLayout) rootView, belowPrimaryButton,
          clPaymentCard, flShadow, nestedScrollView, paymentSettingItemView,
          paymentTipSettingItemsView, reasonView, titleBar);
    }
    // getResourceName gives a package:id/name string. If the id were not a known resource, it
    // would throw Resources.NotFoundException before the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
