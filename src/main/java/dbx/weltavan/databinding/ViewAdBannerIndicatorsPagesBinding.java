/*
 * Binds the view_ad_banner_indicators_pages layout: a ConstraintLayout root holding a LinearLayout
 * of indicators and a BannerPagesView. inflate builds the views and passes the root to bind, which
 * looks up ll_indicators and then view_banner_pages and returns the wrapper only when both exist.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesView;

public final class ViewAdBannerIndicatorsPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llIndicators;

  @NonNull
  public final BannerPagesView viewBannerPages;

  private ViewAdBannerIndicatorsPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llIndicators, @NonNull BannerPagesView viewBannerPages) {
    this.rootView = rootView;
    this.llIndicators = llIndicators;
    this.viewBannerPages = viewBannerPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdBannerIndicatorsPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdBannerIndicatorsPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_banner_indicators_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdBannerIndicatorsPagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_indicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      id = R.id.view_banner_pages;
      // Assigned to a BannerPagesView, so a view with this id of another class fails with
      // ClassCastException instead of yielding null.
      BannerPagesView viewBannerPages = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerPages == null) {
        break missingId;
      }

      return new ViewAdBannerIndicatorsPagesBinding((ConstraintLayout) rootView, llIndicators,
          viewBannerPages);
    }
    // For example, with the indicators present and the pages view absent, id is
    // R.id.view_banner_pages and its full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
