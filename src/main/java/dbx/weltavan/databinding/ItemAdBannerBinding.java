/*
 * Binds an ad banner item made of a FrameLayout and a paged banner view under a ConstraintLayout
 * root. inflate creates the tree from item_ad_banner and passes it to bind. bind looks up
 * view_banner and then view_banner_pages by id, returning a binding only when both exist and
 * otherwise throwing with the name of the first one missing.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesView;

public final class ItemAdBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout viewBanner;

  @NonNull
  public final BannerPagesView viewBannerPages;

  /**
   * Private; instances come only from bind once both lookups succeed.
   */
  private ItemAdBannerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout viewBanner,
      @NonNull BannerPagesView viewBannerPages) {
    this.rootView = rootView;
    this.viewBanner = viewBanner;
    this.viewBannerPages = viewBannerPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added to parent by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerBinding bind(@NonNull View rootView) {
    // Tracks the id under search so the error names the missing view; if view_banner is absent,
    // the second lookup is skipped.
    int id;
    missingId: {
      id = R.id.view_banner;
      FrameLayout viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_banner_pages;
      BannerPagesView viewBannerPages = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerPages == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new ItemAdBannerBinding((ConstraintLayout) rootView, viewBanner, viewBannerPages);
    }
    // The message names the resource, e.g. "dbx.weltavan:id/view_banner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
