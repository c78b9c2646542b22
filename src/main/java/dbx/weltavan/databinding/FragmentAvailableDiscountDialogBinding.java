/*
 * Binds the fragment_available_discount_dialog layout, whose top element is a RelativeLayout,
 * exposing a BelowPrimaryButton, a RecyclerView and a TitleBarView, plus rlLayout. Both inflate
 * overloads route through bind. bind resolves the three children by ID and stops with
 * NullPointerException on the first that is absent. rlLayout is not looked up: it is the root
 * itself, so rlLayout and getRoot() return the same object.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentAvailableDiscountDialogBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns a RelativeLayout rather than the ConstraintLayout
   * used by the other bindings here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RecyclerView rvDiscountList;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentAvailableDiscountDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull RelativeLayout rlLayout,
      @NonNull RecyclerView rvDiscountList, @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.rlLayout = rlLayout;
    this.rvDiscountList = rvDiscountList;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableDiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when attachToParent is true, so parent
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_available_discount_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableDiscountDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id tracks the current lookup, so a break leaves the missing view's ID for the message below.
    missingId: {
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      // rlLayout is the root rather than a child, and findChildViewById searches only children, so
      // the root is cast directly and needs no null check or id update.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.rvDiscountList;
      RecyclerView rvDiscountList = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscountList == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as rlLayout.
      return new FragmentAvailableDiscountDialogBinding((RelativeLayout) rootView,
          belowPrimaryButton, rlLayout, rvDiscountList, viewPopupTitle);
    }
    // Reached only through a break; the resource name makes the failure say which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
