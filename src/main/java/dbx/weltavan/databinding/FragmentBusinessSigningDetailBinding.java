/*
 * Holds typed references to a CoordinatorLayout-rooted screen: a title bar, a company title text,
 * an included company block, a RecyclerView for details, an empty-state text and a loading overlay
 * with a progress bar. bind checks eight children in declaration order and stops at the first
 * absent one, throwing with its resource name. The company block's found view is handed to
 * ViewCompanyInfoBinding.bind, so its field holds that nested binding. Every field is final and
 * set once in the private constructor, so a caller gets either a complete binding or an exception.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentBusinessSigningDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout flCompanyInfo;

  @NonNull
  public final FrameLayout flProgressLoading;

  /**
   * Nested binding of the included company layout, not a view; its children are reached through
   * it.
   */
  @NonNull
  public final ViewCompanyInfoBinding layoutCompanyInfo;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView rvSigningDetail;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  @NonNull
  public final TextView tvCompanyTitle;

  @NonNull
  public final TextView tvSigningNotDetail;

  private FragmentBusinessSigningDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout flCompanyInfo, @NonNull FrameLayout flProgressLoading,
      @NonNull ViewCompanyInfoBinding layoutCompanyInfo, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView rvSigningDetail, @NonNull TitleBarSubView titleBarSubView,
      @NonNull TextView tvCompanyTitle, @NonNull TextView tvSigningNotDetail) {
    this.rootView = rootView;
    this.flCompanyInfo = flCompanyInfo;
    this.flProgressLoading = flProgressLoading;
    this.layoutCompanyInfo = layoutCompanyInfo;
    this.loadingBar = loadingBar;
    this.rvSigningDetail = rvSigningDetail;
    this.titleBarSubView = titleBarSubView;
    this.tvCompanyTitle = tvCompanyTitle;
    this.tvSigningNotDetail = tvSigningNotDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessSigningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessSigningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_business_signing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessSigningDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: with loadingBar and tvCompanyTitle both absent, the first three lookups succeed,
      // the company binding is built, and the exception names loadingBar, the fourth check.
      id = R.id.flCompanyInfo;
      FrameLayout flCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (flCompanyInfo == null) {
        break missingId;
      }

      id = R.id.flProgressLoading;
      FrameLayout flProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLoading == null) {
        break missingId;
      }

      id = R.id.layoutCompanyInfo;
      View layoutCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyInfo == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later view is missing, the method throws and
      // this nested binding is dropped with the rest.
      ViewCompanyInfoBinding binding_layoutCompanyInfo = ViewCompanyInfoBinding.bind(layoutCompanyInfo);

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.rvSigningDetail;
      RecyclerView rvSigningDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvSigningDetail == null) {
        break missingId;
      }

      id = R.id.titleBarSubView;
      TitleBarSubView titleBarSubView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubView == null) {
        break missingId;
      }

      id = R.id.tvCompanyTitle;
      TextView tvCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyTitle == null) {
        break missingId;
      }

      id = R.id.tvSigningNotDetail;
      TextView tvSigningNotDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSigningNotDetail == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentBusinessSigningDetailBinding((CoordinatorLayout) rootView, flCompanyInfo,
          flProgressLoading, binding_layoutCompanyInfo, loadingBar, rvSigningDetail, titleBarSubView,
          tvCompanyTitle, tvSigningNotDetail);
    }
    // The int id is turned into its package:id/name form so the message tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
