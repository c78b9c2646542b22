/*
 * Binds the item_company_info layout: a company container, a nested company-info section with its
 * own binding, and an overlay view. The inflate overloads create the tree and hand it to bind.
 * bind resolves each child by ID, wraps the nested section in ViewCompanyInfoBinding, and throws
 * naming the first ID it cannot find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCompany;

  /**
   * Holds a binding for the included section, built from the view found under company_info, rather
   * than a raw view reference.
   */
  @NonNull
  public final ViewCompanyInfoBinding companyInfo;

  @NonNull
  public final View viewDisableOverlay;

  private ItemCompanyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCompany, @NonNull ViewCompanyInfoBinding companyInfo,
      @NonNull View viewDisableOverlay) {
    this.rootView = rootView;
    this.clCompany = clCompany;
    this.companyInfo = companyInfo;
    this.viewDisableOverlay = viewDisableOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clCompany;
      ConstraintLayout clCompany = ViewBindings.findChildViewById(rootView, id);
      if (clCompany == null) {
        break missingId;
      }

      id = R.id.company_info;
      View companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }
      // The nested bind runs before viewDisableOverlay is looked up. If it throws, the exception
      // propagates out first and the overlay is never checked.
      ViewCompanyInfoBinding binding_companyInfo = ViewCompanyInfoBinding.bind(companyInfo);

      id = R.id.viewDisableOverlay;
      View viewDisableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableOverlay == null) {
        break missingId;
      }

      return new ItemCompanyInfoBinding((ConstraintLayout) rootView, clCompany, binding_companyInfo,
          viewDisableOverlay);
    }
    // getResourceName gives the full package:type/entry form of the failed ID. For example, the
    // message ends in id/clCompany when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
