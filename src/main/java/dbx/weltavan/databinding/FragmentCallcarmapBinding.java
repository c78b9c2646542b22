/*
 * View-binding holder for the call-car map screen, in which the root FrameLayout also serves as
 * the fragment container. inflate creates the layout and hands it to bind, which looks up each
 * required child by id in turn. bind wraps the map child in its own PartialGoogleMapViewBinding
 * and builds the holder only when all children are present. The first absent id ends the lookup
 * with a NullPointerException naming that id's resource, and no field changes after construction.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;
import dbx.weltavan.v9.ride_settings.RideSettingsView;

public final class FragmentCallcarmapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, since bind casts the root to FrameLayout for both.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialCardView imageBottomRight;

  @NonNull
  public final ComposeView imageBottomRightButton;

  /**
   * Holds a nested binding for the map child, not a view itself.
   */
  @NonNull
  public final PartialGoogleMapViewBinding myMapView;

  @NonNull
  public final View viewCallCarShadow;

  @NonNull
  public final RideSettingsView viewRideSettings;

  private FragmentCallcarmapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MaterialCardView imageBottomRight,
      @NonNull ComposeView imageBottomRightButton, @NonNull PartialGoogleMapViewBinding myMapView,
      @NonNull View viewCallCarShadow, @NonNull RideSettingsView viewRideSettings) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imageBottomRight = imageBottomRight;
    this.imageBottomRightButton = imageBottomRightButton;
    this.myMapView = myMapView;
    this.viewCallCarShadow = viewCallCarShadow;
    this.viewRideSettings = viewRideSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallcarmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallcarmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. When attachToParent is true, parent
    // must be non-null, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_callcarmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallcarmapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the one that was missing.
    // For example, if the shadow view is absent, id is R.id.view_call_car_shadow and the message
    // names it.
    missingId: {
      // The root is cast directly rather than looked up, so bind throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.image_bottom_right;
      MaterialCardView imageBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomRight == null) {
        break missingId;
      }

      id = R.id.image_bottom_right_button;
      ComposeView imageBottomRightButton = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomRightButton == null) {
        break missingId;
      }

      id = R.id.my_map_view;
      View myMapView = ViewBindings.findChildViewById(rootView, id);
      if (myMapView == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives a real view.
      PartialGoogleMapViewBinding binding_myMapView = PartialGoogleMapViewBinding.bind(myMapView);

      id = R.id.view_call_car_shadow;
      View viewCallCarShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewCallCarShadow == null) {
        break missingId;
      }

      id = R.id.view_ride_settings;
      RideSettingsView viewRideSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewRideSettings == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new FragmentCallcarmapBinding((FrameLayout) rootView, fragmentContainer,
          imageBottomRight, imageBottomRightButton, binding_myMapView, viewCallCarShadow,
          viewRideSettings);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
