/*
 * Holds typed references to the views of the item_recommend_address layout so callers skip
 * repeated lookups. An inflate overload creates the layout and hands its root to bind. bind looks
 * up each required child by ID in a fixed order and builds the holder through the private
 * constructor. The holder keeps no state beyond these final references, and each call to inflate
 * or bind yields a new holder over the view it was given.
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

public final class ItemRecommendAddressBinding implements ViewBinding {
  /**
   * The same object as containerSubItem, since bind uses the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ImageView btnForward;

  /**
   * Not looked up by ID: bind casts the root view itself to RelativeLayout, so this aliases
   * rootView.
   */
  @NonNull
  public final RelativeLayout containerSubItem;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final LinearLayout favorForwardLayout;

  @NonNull
  public final TextView favorHint;

  @NonNull
  public final ImageView imageMarkerType;

  @NonNull
  public final LinearLayout markerWithDistance;

  @NonNull
  public final TextView textSubAddress;

  @NonNull
  public final TextView textSubTitle;

  private ItemRecommendAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull ImageView btnForward,
      @NonNull RelativeLayout containerSubItem, @NonNull TextView distanceText,
      @NonNull LinearLayout favorForwardLayout, @NonNull TextView favorHint,
      @NonNull ImageView imageMarkerType, @NonNull LinearLayout markerWithDistance,
      @NonNull TextView textSubAddress, @NonNull TextView textSubTitle) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.btnForward = btnForward;
    this.containerSubItem = containerSubItem;
    this.distanceText = distanceText;
    this.favorForwardLayout = favorForwardLayout;
    this.favorHint = favorHint;
    this.imageMarkerType = imageMarkerType;
    this.markerWithDistance = markerWithDistance;
    this.textSubAddress = textSubAddress;
    this.textSubTitle = textSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, while keeping the inflated
    // root, not the parent, as the view handed to bind. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_recommend_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendAddressBinding bind(@NonNull View rootView) {
    // Always holds the last ID tried, so when a lookup fails and control leaves the block, the
    // exception names exactly that view.
    int id;
    // Breaking out of this labeled block is the single failure path, and reaching the return means
    // every lookup succeeded. Lookups run in a fixed order, so if both address_layout and
    // btn_forward are absent, only address_layout is reported.
    missingId: {
      id = R.id.address_layout;
      // findChildViewById searches below rootView and returns null rather than throwing when the
      // ID is absent.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      RelativeLayout containerSubItem = (RelativeLayout) rootView;

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.favor_forward_layout;
      LinearLayout favorForwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (favorForwardLayout == null) {
        break missingId;
      }

      id = R.id.favor_hint;
      TextView favorHint = ViewBindings.findChildViewById(rootView, id);
      if (favorHint == null) {
        break missingId;
      }

      id = R.id.image_marker_type;
      ImageView imageMarkerType = ViewBindings.findChildViewById(rootView, id);
      if (imageMarkerType == null) {
        break missingId;
      }

      id = R.id.marker_with_distance;
      LinearLayout markerWithDistance = ViewBindings.findChildViewById(rootView, id);
      if (markerWithDistance == null) {
        break missingId;
      }

      id = R.id.text_sub_address;
      TextView textSubAddress = ViewBindings.findChildViewById(rootView, id);
      if (textSubAddress == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      return new ItemRecommendAddressBinding((RelativeLayout) rootView, addressLayout, btnForward,
          containerSubItem, distanceText, favorForwardLayout, favorHint, imageMarkerType,
          markerWithDistance, textSubAddress, textSubTitle);
    }
    // getResourceName turns the failed integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
