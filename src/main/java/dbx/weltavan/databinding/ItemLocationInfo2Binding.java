/*
 * Holds typed references to the views of the item_location_info2 layout: a RelativeLayout root, an
 * icon, a nested RelativeLayout and two text views. Both inflate methods end in bind, and callers
 * may also call bind directly on a view they already have. bind finds each required child by id
 * and throws if any is absent, so a returned object always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemLocationInfo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLocIcon;

  @NonNull
  public final RelativeLayout rlNearbyPlaceContent;

  @NonNull
  public final TextView tvLocName;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, and called only from bind after all four children were found, so each field is filled
   * once with a non-null view.
   */
  private ItemLocationInfo2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLocIcon,
      @NonNull RelativeLayout rlNearbyPlaceContent, @NonNull TextView tvLocName,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivLocIcon = ivLocIcon;
    this.rlNearbyPlaceContent = rlNearbyPlaceContent;
    this.tvLocName = tvLocName;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to it, while false keeps the
    // view detached until the line below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_location_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationInfo2Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching; a miss breaks past the return to the
    // throw, so the message names the first absent view in this order, e.g.
    // rl_nearby_place_content when only the icon was found.
    missingId: {
      id = R.id.iv_loc_icon;
      ImageView ivLocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocIcon == null) {
        break missingId;
      }

      id = R.id.rl_nearby_place_content;
      RelativeLayout rlNearbyPlaceContent = ViewBindings.findChildViewById(rootView, id);
      if (rlNearbyPlaceContent == null) {
        break missingId;
      }

      id = R.id.tv_loc_name;
      TextView tvLocName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown here rather than the missing-view error.
      return new ItemLocationInfo2Binding((RelativeLayout) rootView, ivLocIcon,
          rlNearbyPlaceContent, tvLocName, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
