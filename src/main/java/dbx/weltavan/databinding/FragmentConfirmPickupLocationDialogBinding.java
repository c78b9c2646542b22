/*
 * Binds the confirm-pickup-location dialog layout, exposing a Google Maps MapView, a ScrollView
 * container, a distance TextView and the included popup title and button layouts. Inflation and
 * binding follow one path. inflate creates the tree without attaching it and optionally adds it to
 * the parent, then bind resolves the children in order and builds the instance. The binding only
 * holds references and makes no MapView lifecycle calls, so those stay with whoever uses it.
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

public final class FragmentConfirmPickupLocationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Maps MapView, so a view of another type under this id throws ClassCastException
   * in bind rather than hitting the break.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private FragmentConfirmPickupLocationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView mapView, @NonNull ScrollView svContainer, @NonNull TextView tvDistance,
      @NonNull ViewPopupButtonBinding viewPopupButton, @NonNull ViewPopupTitleBinding viewPopupTitle) {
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
  public static FragmentConfirmPickupLocationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachToParent is false and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPickupLocationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout root. With true, LayoutInflater
    // would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_confirm_pickup_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPickupLocationDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mapView;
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

      // An included layout is found by the include's id and then bound on its own, so this lookup
      // only checks that the include root exists.
      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      // Reached only after all five lookups succeed, and the root cast assumes a ConstraintLayout
      // root.
      return new FragmentConfirmPickupLocationDialogBinding((ConstraintLayout) rootView, mapView,
          svContainer, tvDistance, binding_viewPopupButton, binding_viewPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
