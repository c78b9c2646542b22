/*
 * Binds the fragment_super_app_ride_car layout with view binding. It exposes nine views, including
 * three MaterialCardViews, an IconBannerView, a ComposeView and a SuperAppRideCarMainView. bind
 * finds each view by id under the root, in a fixed order, and throws at the first one missing.
 * inflate builds the tree from the layout and passes its root to bind, so both paths produce the
 * same fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.iconbanner.IconBannerView;
import dbx.weltavan.v9.base.widget.rideCar.superApp.SuperAppRideCarMainView;

public final class FragmentSuperAppRideCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a banner view of a type defined in this app's widget package.
   */
  @NonNull
  public final IconBannerView bannerImageView;

  /**
   * Typed as ConstraintLayout, so the view with this id must be one, or bind fails on the cast.
   */
  @NonNull
  public final ConstraintLayout buttonFabContainer;

  @NonNull
  public final MaterialCardView imageCheckPickupBack;

  /**
   * Its class is AppCompatImageButton, separate from the MaterialCardView field of the similar
   * name above.
   */
  @NonNull
  public final AppCompatImageButton imageCheckPickupBackButton;

  @NonNull
  public final MaterialCardView imageLocateRoute;

  /**
   * Its content is not set by this binding; callers must give it Compose content for it to show
   * anything.
   */
  @NonNull
  public final ComposeView imageLocateRouteButton;

  @NonNull
  public final MaterialCardView imageShareLocation;

  /**
   * A plain ImageView, unlike the image button and the ComposeView that sit beside the other
   * cards.
   */
  @NonNull
  public final ImageView imageShareLocationBtn;

  /**
   * The last view looked up in bind.
   */
  @NonNull
  public final SuperAppRideCarMainView rideCarMainView;

  /**
   * The parameters follow the field order, and three of them share the type MaterialCardView. Only
   * the order of the arguments passed in bind decides which card view lands in which field.
   */
  private FragmentSuperAppRideCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBannerView bannerImageView, @NonNull ConstraintLayout buttonFabContainer,
      @NonNull MaterialCardView imageCheckPickupBack,
      @NonNull AppCompatImageButton imageCheckPickupBackButton,
      @NonNull MaterialCardView imageLocateRoute, @NonNull ComposeView imageLocateRouteButton,
      @NonNull MaterialCardView imageShareLocation, @NonNull ImageView imageShareLocationBtn,
      @NonNull SuperAppRideCarMainView rideCarMainView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.buttonFabContainer = buttonFabContainer;
    this.imageCheckPickupBack = imageCheckPickupBack;
    this.imageCheckPickupBackButton = imageCheckPickupBackButton;
    this.imageLocateRoute = imageLocateRoute;
    this.imageLocateRouteButton = imageLocateRouteButton;
    this.imageShareLocation = imageShareLocation;
    this.imageShareLocationBtn = imageShareLocationBtn;
    this.rideCarMainView = rideCarMainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperAppRideCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperAppRideCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root is returned; adding it to parent happens by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_super_app_ride_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperAppRideCarBinding bind(@NonNull View rootView) {
    // Set before each lookup so it names the view that broke the block.
    int id;
    missingId: {
      id = R.id.banner_image_view;
      // findChildViewById returns the view with its generic type taken from this variable. A view
      // of a different class under this id throws ClassCastException instead of breaking out.
      IconBannerView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.button_fab_container;
      ConstraintLayout buttonFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonFabContainer == null) {
        break missingId;
      }

      id = R.id.image_check_pickup_back;
      MaterialCardView imageCheckPickupBack = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckPickupBack == null) {
        break missingId;
      }

      id = R.id.image_check_pickup_back_button;
      // Both this button and the card above must exist; either one missing ends binding with the
      // exception below.
      AppCompatImageButton imageCheckPickupBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckPickupBackButton == null) {
        break missingId;
      }

      id = R.id.image_locate_route;
      MaterialCardView imageLocateRoute = ViewBindings.findChildViewById(rootView, id);
      if (imageLocateRoute == null) {
        break missingId;
      }

      id = R.id.image_locate_route_button;
      // Only the view reference is taken here; the ComposeView's content is not set by bind.
      ComposeView imageLocateRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (imageLocateRouteButton == null) {
        break missingId;
      }

      id = R.id.image_share_location;
      MaterialCardView imageShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageShareLocation == null) {
        break missingId;
      }

      id = R.id.image_share_location_btn;
      ImageView imageShareLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageShareLocationBtn == null) {
        break missingId;
      }

      id = R.id.ride_car_main_view;
      // If every earlier lookup succeeds but this one fails, the exception names
      // ride_car_main_view.
      SuperAppRideCarMainView rideCarMainView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarMainView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which the layout's root view must be. The other nine
      // arguments are passed in the constructor's parameter order.
      return new FragmentSuperAppRideCarBinding((ConstraintLayout) rootView, bannerImageView,
          buttonFabContainer, imageCheckPickupBack, imageCheckPickupBackButton, imageLocateRoute,
          imageLocateRouteButton, imageShareLocation, imageShareLocationBtn, rideCarMainView);
    }
    // Reached only by a break. For example, if image_locate_route is absent, the six views before
    // it are dropped and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
