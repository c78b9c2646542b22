/*
 * Binds the item_search_keyowrod layout to typed fields. Its root is a LinearLayout rather than a
 * ConstraintLayout, and getRoot returns that type. inflate creates the tree and calls bind. bind
 * looks up an ImageView, two nested LinearLayouts and two TextViews in a fixed order and throws on
 * the first one absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSearchKeyowrodBinding implements ViewBinding {
  /**
   * Held as LinearLayout, so getRoot narrows the View type that ViewBinding declares and callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final LinearLayout lyGoogleImg;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final TextView tvContextAddress;

  @NonNull
  public final TextView tvTitleDescription;

  private ItemSearchKeyowrodBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView17,
      @NonNull LinearLayout lyGoogleImg, @NonNull LinearLayout lyMain,
      @NonNull TextView tvContextAddress, @NonNull TextView tvTitleDescription) {
    this.rootView = rootView;
    this.imageView17 = imageView17;
    this.lyGoogleImg = lyGoogleImg;
    this.lyMain = lyMain;
    this.tvContextAddress = tvContextAddress;
    this.tvTitleDescription = tvTitleDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchKeyowrodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchKeyowrodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the layout params. Attachment is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_search_keyowrod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchKeyowrodBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run from imageView17 through tv_title_description. If ly_main and
      // tv_context_address are both missing, the error names ly_main, the earlier of the two.
      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.ly_google_img;
      LinearLayout lyGoogleImg = ViewBindings.findChildViewById(rootView, id);
      if (lyGoogleImg == null) {
        break missingId;
      }

      id = R.id.ly_main;
      LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.tv_context_address;
      TextView tvContextAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContextAddress == null) {
        break missingId;
      }

      id = R.id.tv_title_description;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type throws ClassCastException here,
      // after all five children are found.
      return new ItemSearchKeyowrodBinding((LinearLayout) rootView, imageView17, lyGoogleImg, lyMain,
          tvContextAddress, tvTitleDescription);
    }
    // Names the missing child by resource name, using the id kept from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
