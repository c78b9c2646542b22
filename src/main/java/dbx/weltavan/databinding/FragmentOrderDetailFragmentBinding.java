/*
 * Inflates or binds the order-detail layout and holds direct references to its root
 * ConstraintLayout, a RecyclerView and a TitleBarSubView. Both inflate overloads end in bind. bind
 * looks up each child by id and throws if one is absent, so any instance returned has all three
 * views set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentOrderDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOrderDetail;

  @NonNull
  public final TitleBarSubView titleBar;

  private FragmentOrderDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOrderDetail, @NonNull TitleBarSubView titleBar) {
    this.rootView = rootView;
    this.rvOrderDetail = rvOrderDetail;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added afterwards, so root stays the layout's own
    // top view, which bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_order_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailFragmentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error if it is missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error code below.
    // Reaching the return means both views exist.
    missingId: {
      id = R.id.rv_order_detail;
      RecyclerView rvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderDetail == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new FragmentOrderDetailFragmentBinding((ConstraintLayout) rootView, rvOrderDetail,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
