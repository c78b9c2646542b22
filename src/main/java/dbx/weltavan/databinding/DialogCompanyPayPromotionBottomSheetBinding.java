/*
 * Binds the dialog_company_pay_promotion_bottom_sheet layout: an image and a text view, plus two
 * included sub-layouts wrapped in their own bindings, ViewPopupButtonBinding and
 * ViewPopupTitleBinding. inflate builds the tree and passes it to bind. bind looks up four ids in
 * order, and for each included sub-layout it hands the found view to the nested binding's bind
 * before moving on. Any absent view of the four ends the walk with a NullPointerException naming
 * its id.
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

public final class DialogCompanyPayPromotionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView textView4;

  /**
   * Nested binding for the view_popup_button sub-layout, so that sub-layout's children are reached
   * through this field rather than directly.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private DialogCompanyPayPromotionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView14, @NonNull TextView textView4,
      @NonNull ViewPopupButtonBinding viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.textView4 = textView4;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompanyPayPromotionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompanyPayPromotionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent provides layout params only, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_company_pay_promotion_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompanyPayPromotionBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      // Fetched as a plain View because it is the root of the included sub-layout, which the
      // nested binding then resolves.
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // The nested bind runs here, before the view_popup_title lookup. Whatever that call throws
      // propagates out of this method unchanged, and the later lookups do not run.
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      return new DialogCompanyPayPromotionBottomSheetBinding((ConstraintLayout) rootView,
          imageView14, textView4, binding_viewPopupButton, binding_viewPopupTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
