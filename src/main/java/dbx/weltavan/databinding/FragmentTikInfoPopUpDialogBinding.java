/*
 * Binds R.layout.fragment_tik_info_pop_up_dialog, exposing a root ConstraintLayout and five views
 * in it: a BelowPrimaryButton, a MaxHeightRecyclerView, a FrameLayout, a BannerPagesView and a
 * TitleBarView. Either inflate overload builds the tree and passes it to bind. bind finds each
 * view by id in a fixed order, returns an instance only when all five exist, and otherwise throws
 * with the resource name of the first one missing.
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
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.MaxHeightRecyclerView;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesView;

public final class FragmentTikInfoPopUpDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final MaxHeightRecyclerView rvTikInfo;

  @NonNull
  public final FrameLayout viewBanner;

  @NonNull
  public final BannerPagesView viewBannerPages;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentTikInfoPopUpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull MaxHeightRecyclerView rvTikInfo,
      @NonNull FrameLayout viewBanner, @NonNull BannerPagesView viewBannerPages,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.rvTikInfo = rvTikInfo;
    this.viewBanner = viewBanner;
    this.viewBannerPages = viewBannerPages;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTikInfoPopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTikInfoPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true the tree is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tik_info_pop_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTikInfoPopUpDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a break happens it names the view that was not
    // found, and the lookups after it do not run.
    missingId: {
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.rvTikInfo;
      MaxHeightRecyclerView rvTikInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvTikInfo == null) {
        break missingId;
      }

      id = R.id.view_banner;
      FrameLayout viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.viewBannerPages;
      BannerPagesView viewBannerPages = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerPages == null) {
        break missingId;
      }

      id = R.id.viewPopupTitle;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root fails here
      // even when all five children were found.
      return new FragmentTikInfoPopUpDialogBinding((ConstraintLayout) rootView,
          belowPrimaryButton, rvTikInfo, viewBanner, viewBannerPages, viewPopupTitle);
    }
    // The thrown NullPointerException carries the full resource name, such as the entry for
    // viewBannerPages if that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
