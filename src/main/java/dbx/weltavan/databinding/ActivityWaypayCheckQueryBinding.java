/*
 * Gives typed access to the views of the activity_waypay_check_query layout, so callers reach them
 * through final fields instead of repeated id lookups. Callers either inflate, which builds the
 * view tree from the layout and hands it to bind, or call bind on a tree they already have. bind
 * looks up sixteen child views by id in a fixed order and builds an instance only when every one
 * is found; otherwise it throws, naming the first id it could not find. Every field is final and
 * set once in the private constructor.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Instances are made only through bind, directly or by way of inflate, so a successful call means
 * all sixteen public views were present.
 */
public final class ActivityWaypayCheckQueryBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to RelativeLayout there, and returned unchanged
   * by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkMemberLayout;

  @NonNull
  public final LinearLayout linearLayoutConfirmPrice;

  @NonNull
  public final ImageView payBack;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final LinearLayout waypayBtnLayout;

  @NonNull
  public final TextView waypayCancelBtn;

  @NonNull
  public final TextView waypayCarNum;

  @NonNull
  public final TextView waypayCheckDriverName;

  @NonNull
  public final TextView waypayCheckLicenseNum;

  @NonNull
  public final TextView waypayCheckMoney;

  @NonNull
  public final TextView waypayCheckTransaction;

  @NonNull
  public final TextView waypayConfirmBtn;

  @NonNull
  public final TextView waypayTicketTv;

  /**
   * Private so the only way in is bind, which has already checked that no argument is null.
   */
  private ActivityWaypayCheckQueryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout checkMemberLayout, @NonNull LinearLayout linearLayoutConfirmPrice,
      @NonNull ImageView payBack, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView textView39, @NonNull RelativeLayout toolbar,
      @NonNull LinearLayout waypayBtnLayout, @NonNull TextView waypayCancelBtn,
      @NonNull TextView waypayCarNum, @NonNull TextView waypayCheckDriverName,
      @NonNull TextView waypayCheckLicenseNum, @NonNull TextView waypayCheckMoney,
      @NonNull TextView waypayCheckTransaction, @NonNull TextView waypayConfirmBtn,
      @NonNull TextView waypayTicketTv) {
    this.rootView = rootView;
    this.checkMemberLayout = checkMemberLayout;
    this.linearLayoutConfirmPrice = linearLayoutConfirmPrice;
    this.payBack = payBack;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView39 = textView39;
    this.toolbar = toolbar;
    this.waypayBtnLayout = waypayBtnLayout;
    this.waypayCancelBtn = waypayCancelBtn;
    this.waypayCarNum = waypayCarNum;
    this.waypayCheckDriverName = waypayCheckDriverName;
    this.waypayCheckLicenseNum = waypayCheckLicenseNum;
    this.waypayCheckMoney = waypayCheckMoney;
    this.waypayCheckTransaction = waypayCheckTransaction;
    this.waypayConfirmBtn = waypayConfirmBtn;
    this.waypayTicketTv = waypayTicketTv;
  }

  /**
   * Return type is narrowed from View to RelativeLayout, so callers can use RelativeLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no parent and no attaching; the caller is expected to add getRoot()
   * to a window or container itself.
   */
  @NonNull
  public static ActivityWaypayCheckQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaypayCheckQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the returned view, since inflating with true
    // returns the parent instead; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_waypay_check_query, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws even though the root may already
    // sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWaypayCheckQueryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code below, so only one
    // throw site is needed for all sixteen views.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // For example, if both pay_back and toolbar were absent, the message would name pay_back,
      // since it is checked first.
      id = R.id.check_member_layout;
      LinearLayout checkMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkMemberLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_confirm_price;
      LinearLayout linearLayoutConfirmPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutConfirmPrice == null) {
        break missingId;
      }

      id = R.id.pay_back;
      ImageView payBack = ViewBindings.findChildViewById(rootView, id);
      if (payBack == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      // Unlike most of these lookups, the toolbar is typed as a RelativeLayout, so the view with
      // this id has to be one.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waypay_btn_layout;
      LinearLayout waypayBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (waypayBtnLayout == null) {
        break missingId;
      }

      id = R.id.waypay_cancel_btn;
      TextView waypayCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (waypayCancelBtn == null) {
        break missingId;
      }

      id = R.id.waypay_car_num;
      TextView waypayCarNum = ViewBindings.findChildViewById(rootView, id);
      if (waypayCarNum == null) {
        break missingId;
      }

      id = R.id.waypay_check_driver_name;
      TextView waypayCheckDriverName = ViewBindings.findChildViewById(rootView, id);
      if (waypayCheckDriverName == null) {
        break missingId;
      }

      id = R.id.waypay_check_license_num;
      TextView waypayCheckLicenseNum = ViewBindings.findChildViewById(rootView, id);
      if (waypayCheckLicenseNum == null) {
        break missingId;
      }

      id = R.id.waypay_check_money;
      TextView waypayCheckMoney = ViewBindings.findChildViewById(rootView, id);
      if (waypayCheckMoney == null) {
        break missingId;
      }

      id = R.id.waypay_check_transaction;
      TextView waypayCheckTransaction = ViewBindings.findChildViewById(rootView, id);
      if (waypayCheckTransaction == null) {
        break missingId;
      }

      id = R.id.waypay_confirm_btn;
      TextView waypayConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (waypayConfirmBtn == null) {
        break missingId;
      }

      id = R.id.waypay_ticket_tv;
      TextView waypayTicketTv = ViewBindings.findChildViewById(rootView, id);
      if (waypayTicketTv == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a RelativeLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ActivityWaypayCheckQueryBinding((RelativeLayout) rootView, checkMemberLayout,
          linearLayoutConfirmPrice, payBack, textView21, textView22, textView39, toolbar,
          waypayBtnLayout, waypayCancelBtn, waypayCarNum, waypayCheckDriverName,
          waypayCheckLicenseNum, waypayCheckMoney, waypayCheckTransaction, waypayConfirmBtn,
          waypayTicketTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name such as the package, type and entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break, so id is always one of the sixteen ids looked up
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
