/*
 * Holds typed references to the views of the fragment_favor_map layout, so callers need no
 * repeated id lookups. Either inflate overload builds the view tree from that layout resource and
 * passes its root to bind. bind resolves each required child by id in a fixed order, wraps five of
 * the found views in their own binding classes, and hands everything to the private constructor.
 * The first missing view aborts binding with a NullPointerException naming its id, so a returned
 * object has every field filled. The root itself is returned by getRoot() and is also stored as
 * favorMapView.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.ShadowImage;
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.RecommendListRecyclerView;

public final class FragmentFavorMapBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot(); it is the same object stored in
   * favorMapView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding object built from the view with id anchor_view, not that view itself; the
   * other Binding-typed fields below follow the same pattern.
   */
  @NonNull
  public final ItemConfirmNextStepBinding anchorView;

  @NonNull
  public final CoordinatorLayout favorAddressCoordinator;

  @NonNull
  public final RecommendListRecyclerView favorAddressRecommendList;

  @NonNull
  public final ItemCarAddressBinding favorAddressViewOnMap;

  @NonNull
  public final ItemChooseAddressBottomBinding favorChoseAddressOnMap;

  @NonNull
  public final MapView favorGoogleMapView;

  @NonNull
  public final ShadowImage favorMapAnchor;

  @NonNull
  public final View favorMapCenterAnchor;

  @NonNull
  public final ComposeView favorMapMyLocation;

  @NonNull
  public final FavorMapTopBinding favorMapTop;

  @NonNull
  public final TextView favorMapType;

  /**
   * Cast from the root view rather than looked up by id, so it always refers to the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout favorMapView;

  @NonNull
  public final ItemSuperAppConfirmNextStepBinding favorNextStep;

  @NonNull
  public final MaterialCardView imageBottomRight;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument
   * arrives as null.
   */
  private FragmentFavorMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemConfirmNextStepBinding anchorView,
      @NonNull CoordinatorLayout favorAddressCoordinator,
      @NonNull RecommendListRecyclerView favorAddressRecommendList,
      @NonNull ItemCarAddressBinding favorAddressViewOnMap,
      @NonNull ItemChooseAddressBottomBinding favorChoseAddressOnMap,
      @NonNull MapView favorGoogleMapView, @NonNull ShadowImage favorMapAnchor,
      @NonNull View favorMapCenterAnchor, @NonNull ComposeView favorMapMyLocation,
      @NonNull FavorMapTopBinding favorMapTop, @NonNull TextView favorMapType,
      @NonNull ConstraintLayout favorMapView,
      @NonNull ItemSuperAppConfirmNextStepBinding favorNextStep,
      @NonNull MaterialCardView imageBottomRight) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.favorAddressCoordinator = favorAddressCoordinator;
    this.favorAddressRecommendList = favorAddressRecommendList;
    this.favorAddressViewOnMap = favorAddressViewOnMap;
    this.favorChoseAddressOnMap = favorChoseAddressOnMap;
    this.favorGoogleMapView = favorGoogleMapView;
    this.favorMapAnchor = favorMapAnchor;
    this.favorMapCenterAnchor = favorMapCenterAnchor;
    this.favorMapMyLocation = favorMapMyLocation;
    this.favorMapTop = favorMapTop;
    this.favorMapType = favorMapType;
    this.favorMapView = favorMapView;
    this.favorNextStep = favorNextStep;
    this.imageBottomRight = imageBottomRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavorMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever attachToParent holds, false is passed here, so the parent only supplies layout
    // parameters for the inflated root; with attachment, LayoutInflater would return the parent
    // rather than the inflated view, and bind needs the inflated view.
    View root = inflater.inflate(R.layout.fragment_favor_map, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; attaching after inflation
      // leaves root pointing at the inflated view for bind.
      parent.addView(root);
    }
    // Both paths go through bind, so a layout missing a required id fails at inflation time rather
    // than at first use of a field.
    return bind(root);
  }

  /**
   * Resolves the required views of an already inflated tree; rootView must be a ConstraintLayout,
   * or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentFavorMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup and breaks out of this block on null. After the block,
    // id therefore still holds the first id that was not found, which lets the code below name it.
    // Because the lookups run in a fixed order, only the first of several missing views is
    // reported.
    missingId: {
      id = R.id.anchor_view;
      // findChildViewById searches below rootView, not rootView itself; the result takes its type
      // from the assignment, so a view with the right id but the wrong class throws
      // ClassCastException here instead of taking the null branch.
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never receives null.
      ItemConfirmNextStepBinding binding_anchorView = ItemConfirmNextStepBinding.bind(anchorView);

      id = R.id.favor_address_coordinator;
      CoordinatorLayout favorAddressCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (favorAddressCoordinator == null) {
        break missingId;
      }

      id = R.id.favor_address_recommend_list;
      RecommendListRecyclerView favorAddressRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (favorAddressRecommendList == null) {
        break missingId;
      }

      id = R.id.favor_address_view_on_map;
      View favorAddressViewOnMap = ViewBindings.findChildViewById(rootView, id);
      if (favorAddressViewOnMap == null) {
        break missingId;
      }
      ItemCarAddressBinding binding_favorAddressViewOnMap = ItemCarAddressBinding.bind(favorAddressViewOnMap);

      id = R.id.favor_chose_address_on_map;
      View favorChoseAddressOnMap = ViewBindings.findChildViewById(rootView, id);
      if (favorChoseAddressOnMap == null) {
        break missingId;
      }
      ItemChooseAddressBottomBinding binding_favorChoseAddressOnMap = ItemChooseAddressBottomBinding.bind(favorChoseAddressOnMap);

      id = R.id.favor_google_map_view;
      MapView favorGoogleMapView = ViewBindings.findChildViewById(rootView, id);
      if (favorGoogleMapView == null) {
        break missingId;
      }

      id = R.id.favor_map_anchor;
      ShadowImage favorMapAnchor = ViewBindings.findChildViewById(rootView, id);
      if (favorMapAnchor == null) {
        break missingId;
      }

      id = R.id.favor_map_center_anchor;
      View favorMapCenterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (favorMapCenterAnchor == null) {
        break missingId;
      }

      id = R.id.favor_map_my_location;
      ComposeView favorMapMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (favorMapMyLocation == null) {
        break missingId;
      }

      id = R.id.favor_map_top;
      View favorMapTop = ViewBindings.findChildViewById(rootView, id);
      if (favorMapTop == null) {
        break missingId;
      }
      FavorMapTopBinding binding_favorMapTop = FavorMapTopBinding.bind(favorMapTop);

      id = R.id.favor_map_type;
      TextView favorMapType = ViewBindings.findChildViewById(rootView, id);
      if (favorMapType == null) {
        break missingId;
      }

      // No lookup is needed here because the root is reused directly; the same cast appears in the
      // constructor call below.
      ConstraintLayout favorMapView = (ConstraintLayout) rootView;

      id = R.id.favor_next_step;
      View favorNextStep = ViewBindings.findChildViewById(rootView, id);
      if (favorNextStep == null) {
        break missingId;
      }
      ItemSuperAppConfirmNextStepBinding binding_favorNextStep = ItemSuperAppConfirmNextStepBinding.bind(favorNextStep);

      id = R.id.image_bottom_right;
      MaterialCardView imageBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomRight == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is passed twice, once as rootView
      // and once as favorMapView.
      return new FragmentFavorMapBinding((ConstraintLayout) rootView, binding_anchorView,
          favorAddressCoordinator, favorAddressRecommendList, binding_favorAddressViewOnMap,
          binding_favorChoseAddressOnMap, favorGoogleMapView, favorMapAnchor, favorMapCenterAnchor,
          favorMapMyLocation, binding_favorMapTop, favorMapType, favorMapView, binding_favorNextStep,
          imageBottomRight);
    }
    // Example: if favor_map_top is absent, every earlier lookup succeeds and id still holds
    // R.id.favor_map_top at the break. getResourceName then turns that id into the qualified
    // resource name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
