/*
 * Exposes the three required children of the fragment_coupon_list layout as final fields: an
 * empty-content view, a progress bar and a RecyclerView. Inflating routes through bind, which
 * finds each one by id in order and throws before any instance exists, naming the first view that
 * is missing.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.EmptyContentView;

public final class FragmentCouponListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCouponList;

  /**
   * Reached only from bind, once all three views have been found.
   */
  private FragmentCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContentView emptyContentView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCouponList) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
    this.progressBar = progressBar;
    this.rvCouponList = rvCouponList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that bind gets the layout root; the optional parent only supplies layout
    // params, and attaching follows as a separate step.
    View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Example: if progressBar is absent, emptyContentView is found, id is then set to
    // R.id.progressBar, the break fires, and rvCouponList is never searched.
    missingId: {
      id = R.id.emptyContentView;
      EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCouponList;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails this cast.
      return new FragmentCouponListBinding((ConstraintLayout) rootView, emptyContentView,
          progressBar, rvCouponList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
