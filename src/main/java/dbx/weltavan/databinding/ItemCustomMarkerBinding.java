/*
 * Binds the item_custom_marker layout, a RelativeLayout root containing an image, top and bottom
 * containers and a subject text. inflate builds the tree and passes it to bind. bind takes the
 * root itself as customMarkerView, then looks up the four children by ID in order, throwing with
 * the resource name of the first missing ID.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemCustomMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so a change made through either one affects a single
   * view.
   */
  @NonNull
  public final RelativeLayout customMarkerView;

  @NonNull
  public final AppCompatImageView imageMarker;

  @NonNull
  public final LinearLayout itemBottomView;

  @NonNull
  public final LinearLayout itemTopView;

  @NonNull
  public final TextView textSubject;

  private ItemCustomMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customMarkerView, @NonNull AppCompatImageView imageMarker,
      @NonNull LinearLayout itemBottomView, @NonNull LinearLayout itemTopView,
      @NonNull TextView textSubject) {
    this.rootView = rootView;
    this.customMarkerView = customMarkerView;
    this.imageMarker = imageMarker;
    this.itemBottomView = itemBottomView;
    this.itemTopView = itemTopView;
    this.textSubject = textSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent supplies layout params without the root being added to it.
    // Passing true for attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_custom_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the customMarkerView container
      RelativeLayout customMarkerView = (RelativeLayout) rootView;

      // The root cast above runs before any lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException before any child is checked. Every break below follows an
      // assignment to id.
      id = R.id.image_marker;
      // Typed lookup: the view under image_marker must be an AppCompatImageView or a subclass of
      // it.
      AppCompatImageView imageMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageMarker == null) {
        break missingId;
      }

      id = R.id.item_bottom_view;
      LinearLayout itemBottomView = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomView == null) {
        break missingId;
      }

      id = R.id.item_top_view;
      LinearLayout itemTopView = ViewBindings.findChildViewById(rootView, id);
      if (itemTopView == null) {
        break missingId;
      }

      id = R.id.text_subject;
      TextView textSubject = ViewBindings.findChildViewById(rootView, id);
      if (textSubject == null) {
        break missingId;
      }

      return new ItemCustomMarkerBinding((RelativeLayout) rootView, customMarkerView, imageMarker,
          itemBottomView, itemTopView, textSubject);
    }
    // For example, a missing text_subject produces a message ending in id/text_subject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
