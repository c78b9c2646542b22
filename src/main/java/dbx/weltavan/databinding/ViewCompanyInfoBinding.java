/*
 * Binds the view_company_info layout to an ImageView and five TextViews that are looked up by id,
 * with the root ConstraintLayout returned by getRoot(). inflate creates the tree and bind resolves
 * all six children once; the binding keeps those references and changes nothing about the views.
 * bind either returns a binding whose fields are all set or throws, so callers never see a null
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyId;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvEmployeeId;

  @NonNull
  public final TextView tvTitle;

  private ViewCompanyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvCompany, @NonNull TextView tvCompanyId, @NonNull TextView tvEmployee,
      @NonNull TextView tvEmployeeId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCompany = tvCompany;
    this.tvCompanyId = tvCompanyId;
    this.tvEmployee = tvEmployee;
    this.tvEmployeeId = tvEmployeeId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true, addView attaches the root, and
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in field order: ivIcon, tvCompany, tvCompanyId, tvEmployee, tvEmployeeId,
   * tvTitle. A break at any step skips all later ones, so the message names the first missing
   * view.
   */
  @NonNull
  public static ViewCompanyInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is stored in id before its lookup so the code after the block knows which one
      // failed.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvCompanyId;
      TextView tvCompanyId = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyId == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tvEmployeeId;
      TextView tvEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeId == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new ViewCompanyInfoBinding((ConstraintLayout) rootView, ivIcon, tvCompany,
          tvCompanyId, tvEmployee, tvEmployeeId, tvTitle);
    }
    // For example, a missing employee id view is reported as "dbx.weltavan:id/tvEmployeeId".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
