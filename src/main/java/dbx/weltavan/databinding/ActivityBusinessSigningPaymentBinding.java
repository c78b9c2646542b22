/*
 * Binds the activity_business_signing_payment layout: inflate builds the view tree and passes it
 * to bind, which resolves each required child by ID and throws if any is absent. The result holds
 * final references to those children plus the root, and is built only through the private
 * constructor once every lookup has succeeded. No lookup happens after construction, so the fields
 * reflect the tree as it was when bind ran.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ActivityBusinessSigningPaymentBinding implements ViewBinding {
  /**
   * Only this private field and getRoot expose the root; unlike the other signing bindings, no
   * public field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPaymentConfirm;

  @NonNull
  public final EditText edMemberNo;

  @NonNull
  public final EditText edTransactionNo;

  @NonNull
  public final ImageView ivPaymentBack;

  @NonNull
  public final LinearLayout llSigningPaymentLicPlteNbrTitle;

  @NonNull
  public final LinearLayout lyDriverName;

  /**
   * Expected to be an androidx.appcompat Toolbar; any other type under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Toolbar signingToolbar;

  @NonNull
  public final TextInputLayout tilPaymentEmployeeId;

  @NonNull
  public final TextInputLayout tilPaymentTaxId;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentCarNo;

  @NonNull
  public final TextView tvPaymentDriver;

  @NonNull
  public final TextView tvSigningPaymentLicPlteNbr;

  /**
   * Called only by bind once all thirteen child lookups have found a view, so none of these fields
   * is ever null.
   */
  private ActivityBusinessSigningPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPaymentConfirm, @NonNull EditText edMemberNo,
      @NonNull EditText edTransactionNo, @NonNull ImageView ivPaymentBack,
      @NonNull LinearLayout llSigningPaymentLicPlteNbrTitle, @NonNull LinearLayout lyDriverName,
      @NonNull Toolbar signingToolbar, @NonNull TextInputLayout tilPaymentEmployeeId,
      @NonNull TextInputLayout tilPaymentTaxId, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentCarNo, @NonNull TextView tvPaymentDriver,
      @NonNull TextView tvSigningPaymentLicPlteNbr) {
    this.rootView = rootView;
    this.btnPaymentConfirm = btnPaymentConfirm;
    this.edMemberNo = edMemberNo;
    this.edTransactionNo = edTransactionNo;
    this.ivPaymentBack = ivPaymentBack;
    this.llSigningPaymentLicPlteNbrTitle = llSigningPaymentLicPlteNbrTitle;
    this.lyDriverName = lyDriverName;
    this.signingToolbar = signingToolbar;
    this.tilPaymentEmployeeId = tilPaymentEmployeeId;
    this.tilPaymentTaxId = tilPaymentTaxId;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentCarNo = tvPaymentCarNo;
    this.tvPaymentDriver = tvPaymentDriver;
    this.tvSigningPaymentLicPlteNbr = tvSigningPaymentLicPlteNbr;
  }

  /**
   * Returns the root as a RelativeLayout rather than a plain View, so no cast is needed at the
   * call site.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityBusinessSigningPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attach is always false here; when
    // attachToParent is true the root is added below, and that step throws if parent is null.
    View root = inflater.inflate(R.layout.activity_business_signing_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the ID being looked up, so a break exits with id still
    // naming the view that was not found; only the first missing view in field order is reported.
    missingId: {
      id = R.id.btn_payment_confirm;
      Button btnPaymentConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentConfirm == null) {
        break missingId;
      }

      id = R.id.ed_member_no;
      EditText edMemberNo = ViewBindings.findChildViewById(rootView, id);
      if (edMemberNo == null) {
        break missingId;
      }

      id = R.id.ed_transaction_no;
      EditText edTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (edTransactionNo == null) {
        break missingId;
      }

      id = R.id.iv_payment_back;
      ImageView ivPaymentBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentBack == null) {
        break missingId;
      }

      id = R.id.ll_signing_payment_lic_plte_nbr_title;
      LinearLayout llSigningPaymentLicPlteNbrTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSigningPaymentLicPlteNbrTitle == null) {
        break missingId;
      }

      id = R.id.ly_driver_name;
      LinearLayout lyDriverName = ViewBindings.findChildViewById(rootView, id);
      if (lyDriverName == null) {
        break missingId;
      }

      id = R.id.signing_toolbar;
      Toolbar signingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signingToolbar == null) {
        break missingId;
      }

      id = R.id.til_payment_employee_id;
      TextInputLayout tilPaymentEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentEmployeeId == null) {
        break missingId;
      }

      id = R.id.til_payment_tax_id;
      TextInputLayout tilPaymentTaxId = ViewBindings.findChildViewById(rootView, id);
      if (tilPaymentTaxId == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_car_no;
      TextView tvPaymentCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCarNo == null) {
        break missingId;
      }

      id = R.id.tv_payment_driver;
      TextView tvPaymentDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDriver == null) {
        break missingId;
      }

      id = R.id.tv_signing_payment_lic_plte_nbr;
      TextView tvSigningPaymentLicPlteNbr = ViewBindings.findChildViewById(rootView, id);
      if (tvSigningPaymentLicPlteNbr == null) {
        break missingId;
      }

      // Unlike the manual-pay and password bindings, the root is first cast here, after all
      // lookups, so a root that is not a RelativeLayout but contains every ID throws
      // ClassCastException at this point.
      return new ActivityBusinessSigningPaymentBinding((RelativeLayout) rootView, btnPaymentConfirm,
          edMemberNo, edTransactionNo, ivPaymentBack, llSigningPaymentLicPlteNbrTitle, lyDriverName,
          signingToolbar, tilPaymentEmployeeId, tilPaymentTaxId, tvPaymentAmount, tvPaymentCarNo,
          tvPaymentDriver, tvSigningPaymentLicPlteNbr);
    }
    // The integer ID becomes its package:type/entry resource name, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
