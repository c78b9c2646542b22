/*
 * Binds the fare-result layout to typed fields, holding references to nineteen child views of a
 * LinearLayout root: two buttons, an image, six linear layouts, a toolbar and nine text views. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each child by id
 * in a fixed order and builds the binding through the private constructor only when none is
 * missing; otherwise it throws a NullPointerException naming the first absent id. No state is kept
 * beyond these final references.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityBusinessSigningFareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFailBack;

  @NonNull
  public final Button btnSuccessBack;

  @NonNull
  public final ImageView ivFareBack;

  @NonNull
  public final LinearLayout llFareFail;

  @NonNull
  public final LinearLayout llFareSuccess;

  @NonNull
  public final LinearLayout llSigningFareLicPlteNbr;

  @NonNull
  public final LinearLayout lyDriverName;

  @NonNull
  public final LinearLayout lyEmployeeId;

  @NonNull
  public final LinearLayout lyOrderNo;

  @NonNull
  public final Toolbar settingAddressToolbar;

  @NonNull
  public final TextView tvFailMsg;

  @NonNull
  public final TextView tvFareAmount;

  @NonNull
  public final TextView tvFareCarNo;

  @NonNull
  public final TextView tvFareDate;

  @NonNull
  public final TextView tvFareDriver;

  @NonNull
  public final TextView tvFareEmployeeId;

  @NonNull
  public final TextView tvFareOrderNo;

  @NonNull
  public final TextView tvFareStatus;

  @NonNull
  public final TextView tvSigningFareLicPlteNbr;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected any null view;
   * callers can use every public field without null checks.
   */
  private ActivityBusinessSigningFareBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFailBack, @NonNull Button btnSuccessBack, @NonNull ImageView ivFareBack,
      @NonNull LinearLayout llFareFail, @NonNull LinearLayout llFareSuccess,
      @NonNull LinearLayout llSigningFareLicPlteNbr, @NonNull LinearLayout lyDriverName,
      @NonNull LinearLayout lyEmployeeId, @NonNull LinearLayout lyOrderNo,
      @NonNull Toolbar settingAddressToolbar, @NonNull TextView tvFailMsg,
      @NonNull TextView tvFareAmount, @NonNull TextView tvFareCarNo, @NonNull TextView tvFareDate,
      @NonNull TextView tvFareDriver, @NonNull TextView tvFareEmployeeId,
      @NonNull TextView tvFareOrderNo, @NonNull TextView tvFareStatus,
      @NonNull TextView tvSigningFareLicPlteNbr) {
    this.rootView = rootView;
    this.btnFailBack = btnFailBack;
    this.btnSuccessBack = btnSuccessBack;
    this.ivFareBack = ivFareBack;
    this.llFareFail = llFareFail;
    this.llFareSuccess = llFareSuccess;
    this.llSigningFareLicPlteNbr = llSigningFareLicPlteNbr;
    this.lyDriverName = lyDriverName;
    this.lyEmployeeId = lyEmployeeId;
    this.lyOrderNo = lyOrderNo;
    this.settingAddressToolbar = settingAddressToolbar;
    this.tvFailMsg = tvFailMsg;
    this.tvFareAmount = tvFareAmount;
    this.tvFareCarNo = tvFareCarNo;
    this.tvFareDate = tvFareDate;
    this.tvFareDriver = tvFareDriver;
    this.tvFareEmployeeId = tvFareEmployeeId;
    this.tvFareOrderNo = tvFareOrderNo;
    this.tvFareStatus = tvFareStatus;
    this.tvSigningFareLicPlteNbr = tvSigningFareLicPlteNbr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessSigningFareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached;
    // the caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose. The parent only shapes the root's layout params, and
    // attaching happens below with addView, so the view handed to bind is the layout's top view
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_business_signing_fare, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a missing view throws even though root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningFareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records its id before the lookup, so a break leaves id pointing at the view that
    // was not found. Example: if only tv_fare_status is missing, the seventeen lookups before it
    // pass, id holds R.id.tv_fare_status, and tv_signing_fare_lic_plte_nbr is never checked.
    missingId: {
      id = R.id.btn_fail_back;
      Button btnFailBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFailBack == null) {
        break missingId;
      }

      id = R.id.btn_success_back;
      Button btnSuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessBack == null) {
        break missingId;
      }

      id = R.id.iv_fare_back;
      ImageView ivFareBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFareBack == null) {
        break missingId;
      }

      id = R.id.ll_fare_fail;
      LinearLayout llFareFail = ViewBindings.findChildViewById(rootView, id);
      if (llFareFail == null) {
        break missingId;
      }

      id = R.id.ll_fare_success;
      LinearLayout llFareSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llFareSuccess == null) {
        break missingId;
      }

      id = R.id.ll_signing_fare_lic_plte_nbr;
      LinearLayout llSigningFareLicPlteNbr = ViewBindings.findChildViewById(rootView, id);
      if (llSigningFareLicPlteNbr == null) {
        break missingId;
      }

      id = R.id.ly_driver_name;
      LinearLayout lyDriverName = ViewBindings.findChildViewById(rootView, id);
      if (lyDriverName == null) {
        break missingId;
      }

      id = R.id.ly_employee_id;
      LinearLayout lyEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (lyEmployeeId == null) {
        break missingId;
      }

      id = R.id.ly_order_no;
      LinearLayout lyOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (lyOrderNo == null) {
        break missingId;
      }

      // The toolbar field is filled from the id setting_address_toolbar, so the layout must give
      // its toolbar that id for bind to succeed.
      id = R.id.setting_address_toolbar;
      Toolbar settingAddressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingAddressToolbar == null) {
        break missingId;
      }

      id = R.id.tv_fail_msg;
      TextView tvFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFailMsg == null) {
        break missingId;
      }

      id = R.id.tv_fare_amount;
      TextView tvFareAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFareAmount == null) {
        break missingId;
      }

      id = R.id.tv_fare_car_no;
      TextView tvFareCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFareCarNo == null) {
        break missingId;
      }

      id = R.id.tv_fare_date;
      TextView tvFareDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDate == null) {
        break missingId;
      }

      id = R.id.tv_fare_driver;
      TextView tvFareDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDriver == null) {
        break missingId;
      }

      id = R.id.tv_fare_employee_id;
      TextView tvFareEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvFareEmployeeId == null) {
        break missingId;
      }

      id = R.id.tv_fare_order_no;
      TextView tvFareOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFareOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_fare_status;
      TextView tvFareStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFareStatus == null) {
        break missingId;
      }

      id = R.id.tv_signing_fare_lic_plte_nbr;
      TextView tvSigningFareLicPlteNbr = ViewBindings.findChildViewById(rootView, id);
      if (tvSigningFareLicPlteNbr == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's type. A ViewGroup root of another
      // type can pass every lookup and then fail here with ClassCastException, while a root that
      // is not a ViewGroup fails the first lookup, since findChildViewById returns null for it.
      return new ActivityBusinessSigningFareBinding((LinearLayout) rootView, btnFailBack,
          btnSuccessBack, ivFareBack, llFareFail, llFareSuccess, llSigningFareLicPlteNbr,
          lyDriverName, lyEmployeeId, lyOrderNo, settingAddressToolbar, tvFailMsg, tvFareAmount,
          tvFareCarNo, tvFareDate, tvFareDriver, tvFareEmployeeId, tvFareOrderNo, tvFareStatus,
          tvSigningFareLicPlteNbr);
    }
    // Only a break reaches this line. getResourceName maps the stored id to a name of the form
    // package:id/entry, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
