/*
 * Binds the views of the fragment_list_dialog layout, whose root is a RelativeLayout. It holds a
 * button, a nested scroll view, a recycler view, a tab layout and a title bar. Inflation and
 * binding follow the same path as the other bindings: inflate builds the tree, and bind makes five
 * id lookups and then constructs the object. None of the entries is a nested binding, so each
 * field holds a view found directly under the root.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.payment.views.PaymentTabLayout;

public final class FragmentListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * This is the root itself under a second name, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final PaymentTabLayout statusTabLayout;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlLayout,
      @NonNull RecyclerView rvList, @NonNull PaymentTabLayout statusTabLayout,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.nestedScrollView = nestedScrollView;
    this.rlLayout = rlLayout;
    this.rvList = rvList;
    this.statusTabLayout = statusTabLayout;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This calls the three-argument overload with no parent and attach false, so the caller must
    // add the returned root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is always the layout's
    // own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_list_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDialogBinding bind(@NonNull View rootView) {
    // id holds the most recent lookup, which is what the exception reports.
    int id;
    missingId: {
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-RelativeLayout root fails with
      // ClassCastException at this point.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.statusTabLayout;
      PaymentTabLayout statusTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusTabLayout == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // rootView and rlLayout are passed as the same object.
      return new FragmentListDialogBinding((RelativeLayout) rootView, belowPrimaryButton,
          nestedScrollView, rlLayout, rvList, statusTabLayout, viewPopupTitle);
    }
    // If, say, rvList is missing, the two earlier lookups succeed, the break comes at rvList, and
    // this line names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
