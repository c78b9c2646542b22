/*
 * Binds one inflated item_favorite layout, exposing its seventeen required children as final typed
 * fields next to the private root. The inflate overloads inflate the layout without attaching it
 * through the inflater and pass the root to bind, which may also be given a root inflated
 * elsewhere. bind looks each child up in declaration order and builds the instance through the
 * private constructor only when none is missing; otherwise it throws with the first missing id.
 * Both the favor views and the ShortcutFavNotSetup views are required, so the layout must hold
 * both groups at once, and nothing here chooses between them.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemFavoriteBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view bind received, not a lookup result.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every public field below is set once by the constructor from a non-null bind lookup
   * and never reassigned.
   */
  @NonNull
  public final TextView favorAddress;

  @NonNull
  public final TextView favorArea;

  @NonNull
  public final LinearLayout favorAreaLl;

  @NonNull
  public final RelativeLayout favorContainer;

  @NonNull
  public final TextView favorDelete;

  @NonNull
  public final TextView favorDescription;

  @NonNull
  public final TextView favorEdit;

  @NonNull
  public final LinearLayout favorEditLl;

  @NonNull
  public final TextView favorTitle;

  @NonNull
  public final LinearLayout favorTitleLl;

  @NonNull
  public final ImageView ivFavIcon;

  @NonNull
  public final ImageView ivShortcutFavNotSetupEdit;

  @NonNull
  public final ImageView ivShortcutFavNotSetupHeaderIcon;

  @NonNull
  public final LinearLayout llShortcutFavNotSetupHeaderLayout;

  @NonNull
  public final RelativeLayout rlShortcutFavNotSetupLayout;

  @NonNull
  public final TextView tvShortcutFavNotSetupAddFav;

  @NonNull
  public final TextView tvShortcutFavNotSetupTitle;

  /**
   * Only bind calls this private constructor. Most parameters are TextView, ImageView or
   * LinearLayout in a long positional list, so bind's arguments must follow this order; swapping
   * two of the same type compiles and silently mixes up the views.
   */
  private ItemFavoriteBinding(@NonNull LinearLayout rootView, @NonNull TextView favorAddress,
      @NonNull TextView favorArea, @NonNull LinearLayout favorAreaLl,
      @NonNull RelativeLayout favorContainer, @NonNull TextView favorDelete,
      @NonNull TextView favorDescription, @NonNull TextView favorEdit,
      @NonNull LinearLayout favorEditLl, @NonNull TextView favorTitle,
      @NonNull LinearLayout favorTitleLl, @NonNull ImageView ivFavIcon,
      @NonNull ImageView ivShortcutFavNotSetupEdit,
      @NonNull ImageView ivShortcutFavNotSetupHeaderIcon,
      @NonNull LinearLayout llShortcutFavNotSetupHeaderLayout,
      @NonNull RelativeLayout rlShortcutFavNotSetupLayout,
      @NonNull TextView tvShortcutFavNotSetupAddFav, @NonNull TextView tvShortcutFavNotSetupTitle) {
    this.rootView = rootView;
    this.favorAddress = favorAddress;
    this.favorArea = favorArea;
    this.favorAreaLl = favorAreaLl;
    this.favorContainer = favorContainer;
    this.favorDelete = favorDelete;
    this.favorDescription = favorDescription;
    this.favorEdit = favorEdit;
    this.favorEditLl = favorEditLl;
    this.favorTitle = favorTitle;
    this.favorTitleLl = favorTitleLl;
    this.ivFavIcon = ivFavIcon;
    this.ivShortcutFavNotSetupEdit = ivShortcutFavNotSetupEdit;
    this.ivShortcutFavNotSetupHeaderIcon = ivShortcutFavNotSetupHeaderIcon;
    this.llShortcutFavNotSetupHeaderLayout = llShortcutFavNotSetupHeaderLayout;
    this.rlShortcutFavNotSetupLayout = rlShortcutFavNotSetupLayout;
    this.tvShortcutFavNotSetupAddFav = tvShortcutFavNotSetupAddFav;
    this.tvShortcutFavNotSetupTitle = tvShortcutFavNotSetupTitle;
  }

  /**
   * Returns the root as LinearLayout, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; without a parent the inflater
   * builds no layout params for the root.
   */
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because addView is called on
   * it; with false, parent only supplies layout params for the root.
   */
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so inflate returns the layout's root instead of parent. The optional
    // attach happens on the next lines, and bind then always works on that root.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of item_favorite, a LinearLayout holding every id below.
   * Assigning id before each lookup is what lets the code after the labelled block name the
   * missing view; moving a lookup changes which id is reported when several are absent.
   */
  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favor_address;
      TextView favorAddress = ViewBindings.findChildViewById(rootView, id);
      if (favorAddress == null) {
        break missingId;
      }

      id = R.id.favor_area;
      TextView favorArea = ViewBindings.findChildViewById(rootView, id);
      if (favorArea == null) {
        break missingId;
      }

      id = R.id.favor_area_ll;
      LinearLayout favorAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (favorAreaLl == null) {
        break missingId;
      }

      id = R.id.favor_container;
      RelativeLayout favorContainer = ViewBindings.findChildViewById(rootView, id);
      if (favorContainer == null) {
        break missingId;
      }

      id = R.id.favor_delete;
      TextView favorDelete = ViewBindings.findChildViewById(rootView, id);
      if (favorDelete == null) {
        break missingId;
      }

      id = R.id.favor_description;
      TextView favorDescription = ViewBindings.findChildViewById(rootView, id);
      if (favorDescription == null) {
        break missingId;
      }

      id = R.id.favor_edit;
      TextView favorEdit = ViewBindings.findChildViewById(rootView, id);
      if (favorEdit == null) {
        break missingId;
      }

      id = R.id.favor_edit_ll;
      LinearLayout favorEditLl = ViewBindings.findChildViewById(rootView, id);
      if (favorEditLl == null) {
        break missingId;
      }

      id = R.id.favor_title;
      TextView favorTitle = ViewBindings.findChildViewById(rootView, id);
      if (favorTitle == null) {
        break missingId;
      }

      id = R.id.favor_title_ll;
      LinearLayout favorTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (favorTitleLl == null) {
        break missingId;
      }

      id = R.id.iv_fav_icon;
      ImageView ivFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFavIcon == null) {
        break missingId;
      }

      id = R.id.iv_shortcut_fav_not_setup_edit;
      ImageView ivShortcutFavNotSetupEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutFavNotSetupEdit == null) {
        break missingId;
      }

      id = R.id.iv_shortcut_fav_not_setup_header_icon;
      ImageView ivShortcutFavNotSetupHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutFavNotSetupHeaderIcon == null) {
        break missingId;
      }

      id = R.id.ll_shortcut_fav_not_setup_header_layout;
      LinearLayout llShortcutFavNotSetupHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llShortcutFavNotSetupHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rl_shortcut_fav_not_setup_layout;
      RelativeLayout rlShortcutFavNotSetupLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlShortcutFavNotSetupLayout == null) {
        break missingId;
      }

      id = R.id.tv_shortcut_fav_not_setup_add_fav;
      TextView tvShortcutFavNotSetupAddFav = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutFavNotSetupAddFav == null) {
        break missingId;
      }

      id = R.id.tv_shortcut_fav_not_setup_title;
      TextView tvShortcutFavNotSetupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutFavNotSetupTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if rootView has another type, even when
      // all seventeen views were found.
      return new ItemFavoriteBinding((LinearLayout) rootView, favorAddress, favorArea,
          favorAreaLl, favorContainer, favorDelete, favorDescription, favorEdit, favorEditLl,
          favorTitle, favorTitleLl, ivFavIcon, ivShortcutFavNotSetupEdit,
          ivShortcutFavNotSetupHeaderIcon, llShortcutFavNotSetupHeaderLayout,
          rlShortcutFavNotSetupLayout, tvShortcutFavNotSetupAddFav, tvShortcutFavNotSetupTitle);
    }
    // Example: if favor_address is present but favor_area is not, the second lookup breaks out
    // with id equal to R.id.favor_area, and the message ends with that id's full name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
