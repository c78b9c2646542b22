/*
 * Holds typed references to a ConstraintLayout-rooted confirmation layout with a title bar, a
 * description text and a primary button. bind looks the three children up by id and returns an
 * immutable holder only if all exist; otherwise it throws with the resource name of the first
 * missing one. The inflate overloads differ only in whether a parent supplies layout parameters
 * and receives the view.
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

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentBottomNotGetIntoCarConfirmSuperAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvNotGetIntoCarDesc;

  /**
   * Private so instances exist only through bind, which has already null-checked each argument.
   */
  private FragmentBottomNotGetIntoCarConfirmSuperAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull TitleBarView titleBar,
      @NonNull TextView tvNotGetIntoCarDesc) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.titleBar = titleBar;
    this.tvNotGetIntoCarDesc = tvNotGetIntoCarDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNotGetIntoCarConfirmSuperAppBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNotGetIntoCarConfirmSuperAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the explicit addView below does that and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_bottom_not_get_into_car_confirm_super_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNotGetIntoCarConfirmSuperAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing all three views reports below_primary_button.
      id = R.id.below_primary_button;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_not_get_into_car_desc;
      TextView tvNotGetIntoCarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotGetIntoCarDesc == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other root type throws ClassCastException at this
      // point.
      return new FragmentBottomNotGetIntoCarConfirmSuperAppBinding((ConstraintLayout) rootView,
          belowPrimaryButton, titleBar, tvNotGetIntoCarDesc);
    }
    // getResourceName turns the int id back into its package:id/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
