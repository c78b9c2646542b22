/*
 * Holds typed references to a ConstraintLayout-rooted sheet with three buttons, a description text
 * and an included title section. Inflation always ends in bind, which finds each child by id in a
 * fixed order. For the title it hands the found view to ViewPopupTitleBinding.bind, so the field
 * exposes that sub-layout's own binding instead of a bare View. A missing view stops binding with
 * an exception naming its resource; otherwise an immutable holder is returned whose root comes
 * from getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentBottomNotGetIntoCarConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCallCarAgain;

  @NonNull
  public final Button btnCancelOrder;

  @NonNull
  public final Button btnGetIntoCar;

  @NonNull
  public final TextView tvNotGetIntoCarDesc;

  /**
   * Nested binding of the included title layout; its inner views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private FragmentBottomNotGetIntoCarConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCallCarAgain, @NonNull Button btnCancelOrder,
      @NonNull Button btnGetIntoCar, @NonNull TextView tvNotGetIntoCarDesc,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.btnCallCarAgain = btnCallCarAgain;
    this.btnCancelOrder = btnCancelOrder;
    this.btnGetIntoCar = btnGetIntoCar;
    this.tvNotGetIntoCarDesc = tvNotGetIntoCarDesc;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNotGetIntoCarConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNotGetIntoCarConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the flag alone decides attachment, and a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_bottom_not_get_into_car_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNotGetIntoCarConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_call_car_again;
      Button btnCallCarAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCarAgain == null) {
        break missingId;
      }

      id = R.id.btn_cancel_order;
      Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_get_into_car;
      Button btnGetIntoCar = ViewBindings.findChildViewById(rootView, id);
      if (btnGetIntoCar == null) {
        break missingId;
      }

      id = R.id.tv_not_get_into_car_desc;
      TextView tvNotGetIntoCarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotGetIntoCarDesc == null) {
        break missingId;
      }

      id = R.id.viewPopupTitle;
      // Kept as a plain View because the included layout is typed by ViewPopupTitleBinding rather
      // than by this class.
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null; the constructor
      // stores its result rather than the raw view.
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentBottomNotGetIntoCarConfirmBinding((ConstraintLayout) rootView,
          btnCallCarAgain, btnCancelOrder, btnGetIntoCar, tvNotGetIntoCarDesc,
          binding_viewPopupTitle);
    }
    // For example, a layout without the cancel button yields a message ending in
    // id/btn_cancel_order, since only the call-again button is checked before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
