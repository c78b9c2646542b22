/*
 * Wraps one inflation of the activity_business_signing_manual_pay layout in an object whose final
 * fields hold its required child views. Callers use inflate, which inflates the layout and passes
 * the root to bind, or call bind directly on a root inflated elsewhere. bind looks up every
 * required ID and calls the private constructor only when all of them are found. The binding keeps
 * no state beyond these references, so each call yields a new binding over whatever view tree it
 * was given.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ActivityBusinessSigningManualPayBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts it to RelativeLayout
   * without checking its type first.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnManualCancel;

  @NonNull
  public final Button btnManualConfirm;

  @NonNull
  public final CheckBox cbSigningVoiceOn;

  @NonNull
  public final EditText edAmount;

  @NonNull
  public final EditText edCarNo;

  @NonNull
  public final ImageView ivManualBack;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout llManualContainer;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up by ID, so no missing-ID check covers it.
   */
  @NonNull
  public final RelativeLayout rlManualLayout;

  /**
   * Typed as a RelativeLayout here, while the password and payment bindings type the same ID as a
   * Toolbar; each binding follows its own layout, and a type mismatch makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final RelativeLayout signingToolbar;

  @NonNull
  public final ScrollView svManualContainer;

  @NonNull
  public final TextInputLayout tilManualAmount;

  @NonNull
  public final TextInputLayout tilManualCarNo;

  @NonNull
  public final TextView tvManualBizChange;

  @NonNull
  public final TextView tvManualBizName;

  @NonNull
  public final TextView tvManualDate;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each public field stays
   * non-null for the life of the binding.
   */
  private ActivityBusinessSigningManualPayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnManualCancel, @NonNull Button btnManualConfirm,
      @NonNull CheckBox cbSigningVoiceOn, @NonNull EditText edAmount, @NonNull EditText edCarNo,
      @NonNull ImageView ivManualBack, @NonNull LinearLayout llBtnLayout,
      @NonNull LinearLayout llManualContainer, @NonNull RelativeLayout rlManualLayout,
      @NonNull RelativeLayout signingToolbar, @NonNull ScrollView svManualContainer,
      @NonNull TextInputLayout tilManualAmount, @NonNull TextInputLayout tilManualCarNo,
      @NonNull TextView tvManualBizChange, @NonNull TextView tvManualBizName,
      @NonNull TextView tvManualDate) {
    this.rootView = rootView;
    this.btnManualCancel = btnManualCancel;
    this.btnManualConfirm = btnManualConfirm;
    this.cbSigningVoiceOn = cbSigningVoiceOn;
    this.edAmount = edAmount;
    this.edCarNo = edCarNo;
    this.ivManualBack = ivManualBack;
    this.llBtnLayout = llBtnLayout;
    this.llManualContainer = llManualContainer;
    this.rlManualLayout = rlManualLayout;
    this.signingToolbar = signingToolbar;
    this.svManualContainer = svManualContainer;
    this.tilManualAmount = tilManualAmount;
    this.tilManualCarNo = tilManualCarNo;
    this.tvManualBizChange = tvManualBizChange;
    this.tvManualBizName = tvManualBizName;
    this.tvManualDate = tvManualDate;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the root gets no layout params from a container, which suits
   * a view later handed to an activity as its whole content.
   */
  @NonNull
  public static ActivityBusinessSigningManualPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningManualPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToParent is always false here, so the parent only supplies
    // layout params and attachment happens through addView below; attachToParent true with a null
    // parent fails at that addView call.
    View root = inflater.inflate(R.layout.activity_business_signing_manual_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningManualPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view; for example, if both ed_amount and ed_car_no are absent, only ed_amount is
    // reported.
    missingId: {
      id = R.id.btn_manual_cancel;
      Button btnManualCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnManualCancel == null) {
        break missingId;
      }

      id = R.id.btn_manual_confirm;
      Button btnManualConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnManualConfirm == null) {
        break missingId;
      }

      id = R.id.cb_signing_voice_on;
      CheckBox cbSigningVoiceOn = ViewBindings.findChildViewById(rootView, id);
      if (cbSigningVoiceOn == null) {
        break missingId;
      }

      id = R.id.ed_amount;
      EditText edAmount = ViewBindings.findChildViewById(rootView, id);
      if (edAmount == null) {
        break missingId;
      }

      id = R.id.ed_car_no;
      EditText edCarNo = ViewBindings.findChildViewById(rootView, id);
      if (edCarNo == null) {
        break missingId;
      }

      id = R.id.iv_manual_back;
      ImageView ivManualBack = ViewBindings.findChildViewById(rootView, id);
      if (ivManualBack == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_manual_container;
      LinearLayout llManualContainer = ViewBindings.findChildViewById(rootView, id);
      if (llManualContainer == null) {
        break missingId;
      }

      // The root is taken directly as this field, and the cast throws ClassCastException if it is
      // not a RelativeLayout, before the remaining lookups run.
      RelativeLayout rlManualLayout = (RelativeLayout) rootView;

      id = R.id.signing_toolbar;
      RelativeLayout signingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signingToolbar == null) {
        break missingId;
      }

      id = R.id.sv_manual_container;
      ScrollView svManualContainer = ViewBindings.findChildViewById(rootView, id);
      if (svManualContainer == null) {
        break missingId;
      }

      id = R.id.til_manual_amount;
      TextInputLayout tilManualAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilManualAmount == null) {
        break missingId;
      }

      id = R.id.til_manual_car_no;
      TextInputLayout tilManualCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tilManualCarNo == null) {
        break missingId;
      }

      id = R.id.tv_manual_biz_change;
      TextView tvManualBizChange = ViewBindings.findChildViewById(rootView, id);
      if (tvManualBizChange == null) {
        break missingId;
      }

      id = R.id.tv_manual_biz_name;
      TextView tvManualBizName = ViewBindings.findChildViewById(rootView, id);
      if (tvManualBizName == null) {
        break missingId;
      }

      id = R.id.tv_manual_date;
      TextView tvManualDate = ViewBindings.findChildViewById(rootView, id);
      if (tvManualDate == null) {
        break missingId;
      }

      return new ActivityBusinessSigningManualPayBinding((RelativeLayout) rootView, btnManualCancel,
          btnManualConfirm, cbSigningVoiceOn, edAmount, edCarNo, ivManualBack, llBtnLayout,
          llManualContainer, rlManualLayout, signingToolbar, svManualContainer, tilManualAmount,
          tilManualCarNo, tvManualBizChange, tvManualBizName, tvManualDate);
    }
    // Reached only by a break; getResourceName turns the integer ID into its full
    // package:type/entry name, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
