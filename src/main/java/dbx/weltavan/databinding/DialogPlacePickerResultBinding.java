/*
 * Holds references to the place name and address text views and to the place and static map
 * thumbnail images of the dialog_place_picker_result layout, under a RelativeLayout root. Both
 * inflate overloads end in bind, which can also wrap a view inflated elsewhere. bind checks the
 * four ids in a fixed order and throws NullPointerException naming the first missing one, so no
 * binding exists with a null field.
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

public final class DialogPlacePickerResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlaceThumbnail;

  @NonNull
  public final ImageView ivStaticMapThumbnail;

  @NonNull
  public final TextView tvPlaceAddress;

  @NonNull
  public final TextView tvPlaceName;

  private DialogPlacePickerResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlaceThumbnail, @NonNull ImageView ivStaticMapThumbnail,
      @NonNull TextView tvPlaceAddress, @NonNull TextView tvPlaceName) {
    this.rootView = rootView;
    this.ivPlaceThumbnail = ivPlaceThumbnail;
    this.ivStaticMapThumbnail = ivStaticMapThumbnail;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlacePickerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlacePickerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent contributes layout params only. addView below
    // attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_place_picker_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlacePickerResultBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    // The order is iv_place_thumbnail, iv_static_map_thumbnail, tv_place_address, tv_place_name.
    // For example, if both text views are missing, the walk stops at tv_place_address and only
    // that id appears in the message.
    missingId: {
      id = R.id.iv_place_thumbnail;
      ImageView ivPlaceThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_static_map_thumbnail;
      ImageView ivStaticMapThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticMapThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_place_address;
      TextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new DialogPlacePickerResultBinding((RelativeLayout) rootView, ivPlaceThumbnail,
          ivStaticMapThumbnail, tvPlaceAddress, tvPlaceName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
