/*
 * Gives typed access to the views of the item_signing_company layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree and hands it to bind, which looks up each
 * required child by id and builds the binding only when all are present. The included company-info
 * view is not stored raw; it is wrapped by ViewCompanyInfoBinding.bind, so this class and that
 * binding share the same subtree. The fields are final and set once, so a binding always reflects
 * the tree it was built from.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSigningCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemSigning;

  @NonNull
  public final FrameLayout flCompanyInfo;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ImageView imgPromotion;

  @NonNull
  public final ViewCompanyInfoBinding includeCompanyInfo;

  private ItemSigningCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSigning, @NonNull FrameLayout flCompanyInfo,
      @NonNull FrameLayout flShadow, @NonNull ImageView imgPromotion,
      @NonNull ViewCompanyInfoBinding includeCompanyInfo) {
    this.rootView = rootView;
    this.clItemSigning = clItemSigning;
    this.flCompanyInfo = flCompanyInfo;
    this.flShadow = flShadow;
    this.imgPromotion = imgPromotion;
    this.includeCompanyInfo = includeCompanyInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSigningCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSigningCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToParent false so the root still takes layout params from parent;
    // attaching is done below by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_signing_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSigningCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id being looked up before searching; on a miss the break leaves id
    // naming that view. For example, if fl_shadow is absent, flShadow is null, the block exits
    // with id set to R.id.fl_shadow, and the message names that resource.
    missingId: {
      id = R.id.clItemSigning;
      ConstraintLayout clItemSigning = ViewBindings.findChildViewById(rootView, R.id.clItemSigning);
      if (clItemSigning == null) {
        break missingId;
      }

      id = R.id.flCompanyInfo;
      FrameLayout flCompanyInfo = ViewBindings.findChildViewById(rootView, R.id.flCompanyInfo);
      if (flCompanyInfo == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, R.id.fl_shadow);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.img_promotion;
      ImageView imgPromotion = ViewBindings.findChildViewById(rootView, R.id.img_promotion);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.include_company_info;
      View includeCompanyInfo = ViewBindings.findChildViewById(rootView, R.id.include_company_info);
      if (includeCompanyInfo == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding; any failure raised by that bind
      // propagates out of this method.
      ViewCompanyInfoBinding binding_includeCompanyInfo = ViewCompanyInfoBinding.bind(includeCompanyInfo);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemSigningCompanyBinding((ConstraintLayout) rootView, clItemSigning, flCompanyInfo,
          flShadow, imgPromotion, binding_includeCompanyInfo);
    }
    // getResourceName turns the int id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
