/*
 * Binds the item_service_group layout to typed fields under a RelativeLayout root. The eight
 * children are an ImageView, two RelativeLayouts, a RecyclerView, three TextViews and a plain
 * View. inflate creates the tree and calls bind. bind finds each child in a fixed order and either
 * builds the instance or throws, naming the first child it could not find. Only the views are
 * located here: nothing in this binding configures the RecyclerView, so that is left to callers.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemServiceGroupBinding implements ViewBinding {
  /**
   * Held as RelativeLayout, which is the type getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final RelativeLayout rlServiceAdLayout;

  @NonNull
  public final RelativeLayout rlServiceGroupLayout;

  /**
   * Only located by id. Its adapter and layout manager are not set anywhere in this binding.
   */
  @NonNull
  public final RecyclerView rvServiceCells;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvServiceGroupTitle;

  @NonNull
  public final View vShadowBottom;

  private ItemServiceGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdIcon,
      @NonNull RelativeLayout rlServiceAdLayout, @NonNull RelativeLayout rlServiceGroupLayout,
      @NonNull RecyclerView rvServiceCells, @NonNull TextView tvAdContent,
      @NonNull TextView tvAdTitle, @NonNull TextView tvServiceGroupTitle,
      @NonNull View vShadowBottom) {
    // Eight children plus the root are stored once. The private constructor leaves bind as the
    // single entry point.
    this.rootView = rootView;
    this.ivAdIcon = ivAdIcon;
    this.rlServiceAdLayout = rlServiceAdLayout;
    this.rlServiceGroupLayout = rlServiceGroupLayout;
    this.rvServiceCells = rvServiceCells;
    this.tvAdContent = tvAdContent;
    this.tvAdTitle = tvAdTitle;
    this.tvServiceGroupTitle = tvServiceGroupTitle;
    this.vShadowBottom = vShadowBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes the layout params. The view is attached just below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The first of eight ordered lookups. If both tv_ad_title and v_shadow_bottom are missing,
      // tv_ad_title is reported, because it comes sixth and v_shadow_bottom comes eighth.
      id = R.id.iv_ad_icon;
      ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.rl_service_ad_layout;
      RelativeLayout rlServiceAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceAdLayout == null) {
        break missingId;
      }

      id = R.id.rl_service_group_layout;
      RelativeLayout rlServiceGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceGroupLayout == null) {
        break missingId;
      }

      id = R.id.rv_service_cells;
      // The assignment casts the result to RecyclerView. A different view class under this id
      // throws ClassCastException.
      RecyclerView rvServiceCells = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceCells == null) {
        break missingId;
      }

      id = R.id.tv_ad_content;
      TextView tvAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_group_title;
      TextView tvServiceGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceGroupTitle == null) {
        break missingId;
      }

      id = R.id.v_shadow_bottom;
      View vShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBottom == null) {
        break missingId;
      }

      // Casting to RelativeLayout happens after all lookups, so a wrong root type fails here and
      // not at the missing-view error.
      return new ItemServiceGroupBinding((RelativeLayout) rootView, ivAdIcon, rlServiceAdLayout,
          rlServiceGroupLayout, rvServiceCells, tvAdContent, tvAdTitle, tvServiceGroupTitle,
          vShadowBottom);
    }
    // Uses the id kept from the failed lookup. A missing rv_service_cells gives a name ending in
    // id/rv_service_cells.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
