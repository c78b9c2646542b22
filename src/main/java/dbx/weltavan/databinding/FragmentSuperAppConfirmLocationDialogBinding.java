/*
 * Binds the fragment_super_app_confirm_location_dialog layout with view binding. It exposes a
 * MapView, a ScrollView, a distance TextView and two nested popup views, each wrapped in its own
 * binding. bind looks the views up one by one under the root and stops at the first one it cannot
 * find. inflate creates the tree from the layout and then calls bind.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import dbx.weltavan.R;

public final class FragmentSuperAppConfirmLocationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * As with any Google Maps MapView, the host must forward lifecycle calls to it for the map to
   * render; this binding only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final ViewSuperAppPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewSuperAppPopupTitleBinding viewPopupTitle;

  private FragmentSuperAppConfirmLocationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView mapView, @NonNull ScrollView svContainer, @NonNull TextView tvDistance,
      @NonNull ViewSuperAppPopupButtonBinding viewPopupButton,
      @NonNull ViewSuperAppPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.svContainer = svContainer;
    this.tvDistance = tvDistance;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperAppConfirmLocationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperAppConfirmLocationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root itself; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_super_app_confirm_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperAppConfirmLocationDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.mapView;
      // The variable's declared type fixes the generic result. A view with this id but of another
      // class throws ClassCastException here instead of being reported as missing.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // The button binding is built before the title lookup runs. If the title view is then
      // missing, this binding is discarded along with the partly found views.
      ViewSuperAppPopupButtonBinding binding_viewPopupButton = ViewSuperAppPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      // Both nested views become their own binding objects, so callers reach their inner views
      // through viewPopupButton and viewPopupTitle.
      ViewSuperAppPopupTitleBinding binding_viewPopupTitle = ViewSuperAppPopupTitleBinding.bind(viewPopupTitle);

      // The root is cast to ConstraintLayout, so the layout's root must be of that class.
      return new FragmentSuperAppConfirmLocationDialogBinding((ConstraintLayout) rootView, mapView,
          svContainer, tvDistance, binding_viewPopupButton, binding_viewPopupTitle);
    }
    // Only the first failure is reported. For example, with both tv_distance and view_popup_title
    // absent, the lookups stop at tv_distance and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
