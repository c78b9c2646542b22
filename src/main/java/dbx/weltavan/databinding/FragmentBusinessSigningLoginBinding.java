/*
 * Gives a fragment typed references to the views of the business signing login layout: the
 * remember-ID check box, the employee ID and tax ID inputs with their wrapping layouts, the login
 * button, title bar, hint text and divider line. Both inflate methods inflate the layout and hand
 * the new root to bind, while bind can also be called on a view tree already inflated. bind looks
 * up every view by id and either returns a binding holding all of them or throws. The binding
 * keeps only these view references and holds no other state.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

/**
 * A view binding class for the layout {@code fragment_business_signing_login}.
 */
public final class FragmentBusinessSigningLoginBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the root view to ConstraintLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbRememberId;

  @NonNull
  public final TextInputEditText etEmployeeId;

  @NonNull
  public final TextInputEditText etTaxId;

  @NonNull
  public final BelowPrimaryButton loginButton;

  @NonNull
  public final TextInputLayout tlEmployeeId;

  @NonNull
  public final TextInputLayout tlTaxId;

  @NonNull
  public final TitleBarSubView toolbar;

  @NonNull
  public final TextView tvHintWebLink;

  @NonNull
  public final View vLine;

  /**
   * Private because only bind creates instances, and it does so after every lookup succeeded, so
   * each field here is non-null.
   */
  private FragmentBusinessSigningLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbRememberId, @NonNull TextInputEditText etEmployeeId,
      @NonNull TextInputEditText etTaxId, @NonNull BelowPrimaryButton loginButton,
      @NonNull TextInputLayout tlEmployeeId, @NonNull TextInputLayout tlTaxId,
      @NonNull TitleBarSubView toolbar, @NonNull TextView tvHintWebLink, @NonNull View vLine) {
    this.rootView = rootView;
    this.cbRememberId = cbRememberId;
    this.etEmployeeId = etEmployeeId;
    this.etTaxId = etTaxId;
    this.loginButton = loginButton;
    this.tlEmployeeId = tlEmployeeId;
    this.tlTaxId = tlTaxId;
    this.toolbar = toolbar;
    this.tvHintWebLink = tvHintWebLink;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessSigningLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessSigningLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that bind receives the layout's own root, which
    // would not be the case if the inflater attached it; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_business_signing_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessSigningLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each successful lookup falls through to the return inside this block, so the code after it
    // runs only on a break, with id holding the first missing view; for example, if only et_tax_id
    // is absent, id is R.id.et_tax_id.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing.
      id = R.id.cbRememberId;
      MaterialCheckBox cbRememberId = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberId == null) {
        break missingId;
      }

      id = R.id.et_employee_id;
      TextInputEditText etEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeeId == null) {
        break missingId;
      }

      id = R.id.et_tax_id;
      TextInputEditText etTaxId = ViewBindings.findChildViewById(rootView, id);
      if (etTaxId == null) {
        break missingId;
      }

      id = R.id.loginButton;
      BelowPrimaryButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tl_employee_id;
      TextInputLayout tlEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tlEmployeeId == null) {
        break missingId;
      }

      id = R.id.tl_tax_id;
      TextInputLayout tlTaxId = ViewBindings.findChildViewById(rootView, id);
      if (tlTaxId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBarSubView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint_web_link;
      TextView tvHintWebLink = ViewBindings.findChildViewById(rootView, id);
      if (tvHintWebLink == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new FragmentBusinessSigningLoginBinding((ConstraintLayout) rootView, cbRememberId,
          etEmployeeId, etTaxId, loginButton, tlEmployeeId, tlTaxId, toolbar, tvHintWebLink, vLine);
    }
    // The readable resource name makes the exception message point to the exact view id missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
