/*
 * Connects the pickup-check screen layout to typed fields, covering the address input,
 * common-location list, tooltip, location control and an included next-step section. inflate reads
 * the layout detached, optionally adds it to the parent, and passes the root to bind. bind
 * resolves every required child by id in a fixed order and takes the root itself without a lookup.
 * It then either returns an immutable holder or throws naming the first id it failed to find. The
 * root must be a ConstraintLayout, since it is cast to one both as the private root and as
 * layoutCheckPickup.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.TooltipComposeView;

public final class FragmentCheckPickupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods; view5 is held the same way.
   */
  @NonNull
  public final View addressView;

  /**
   * A child ConstraintLayout found by the check_pickup id, separate from layoutCheckPickup, which
   * is the root itself.
   */
  @NonNull
  public final ConstraintLayout checkPickup;

  @NonNull
  public final TextView checkPickupTitle;

  /**
   * The tooltip view from this program's widget package, found by id like the plain widgets.
   */
  @NonNull
  public final TooltipComposeView checkPickupTooltip;

  @NonNull
  public final TextView commonLocationApiErrorContent;

  @NonNull
  public final RecyclerView commonLocationRecycler;

  @NonNull
  public final TextView commonLocationTitle;

  @NonNull
  public final MaterialCardView cvLocation;

  @NonNull
  public final TextInputEditText editFromAddress;

  @NonNull
  public final TextInputLayout editFromAddressLayout;

  @NonNull
  public final MaterialCardView imageCheckPickupBack;

  @NonNull
  public final AppCompatImageButton imageCheckPickupBackButton;

  @NonNull
  public final ImageView imageFromFlag;

  /**
   * A Compose host held as a plain ComposeView; this class sets no content on it.
   */
  @NonNull
  public final ComposeView imgBtnLocation;

  /**
   * Same object as rootView and getRoot(), so changes made through either reference affect the
   * same view.
   */
  @NonNull
  public final ConstraintLayout layoutCheckPickup;

  /**
   * A nested binding for the included next-step layout, not a view; its inner views are reached
   * through that binding.
   */
  @NonNull
  public final ItemSuperAppConfirmNextStepBinding nextStepLayout;

  @NonNull
  public final TextView tvFromChange;

  @NonNull
  public final View view5;

  private FragmentCheckPickupBinding(@NonNull ConstraintLayout rootView, @NonNull View addressView,
      @NonNull ConstraintLayout checkPickup, @NonNull TextView checkPickupTitle,
      @NonNull TooltipComposeView checkPickupTooltip,
      @NonNull TextView commonLocationApiErrorContent,
      @NonNull RecyclerView commonLocationRecycler, @NonNull TextView commonLocationTitle,
      @NonNull MaterialCardView cvLocation, @NonNull TextInputEditText editFromAddress,
      @NonNull TextInputLayout editFromAddressLayout, @NonNull MaterialCardView imageCheckPickupBack,
      @NonNull AppCompatImageButton imageCheckPickupBackButton, @NonNull ImageView imageFromFlag,
      @NonNull ComposeView imgBtnLocation, @NonNull ConstraintLayout layoutCheckPickup,
      @NonNull ItemSuperAppConfirmNextStepBinding nextStepLayout, @NonNull TextView tvFromChange,
      @NonNull View view5) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.checkPickup = checkPickup;
    this.checkPickupTitle = checkPickupTitle;
    this.checkPickupTooltip = checkPickupTooltip;
    this.commonLocationApiErrorContent = commonLocationApiErrorContent;
    this.commonLocationRecycler = commonLocationRecycler;
    this.commonLocationTitle = commonLocationTitle;
    this.cvLocation = cvLocation;
    this.editFromAddress = editFromAddress;
    this.editFromAddressLayout = editFromAddressLayout;
    this.imageCheckPickupBack = imageCheckPickupBack;
    this.imageCheckPickupBackButton = imageCheckPickupBackButton;
    this.imageFromFlag = imageFromFlag;
    this.imgBtnLocation = imgBtnLocation;
    this.layoutCheckPickup = layoutCheckPickup;
    this.nextStepLayout = nextStepLayout;
    this.tvFromChange = tvFromChange;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to attach to, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root itself, then
    // attaches by hand. A true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_check_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPickupBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below can name the exact id that failed.
    int id;
    // Each failed lookup breaks out of this labelled block; only when all fifteen looked-up
    // children exist does control reach the return inside it.
    missingId: {
      id = R.id.address_view;
      View addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.check_pickup;
      ConstraintLayout checkPickup = ViewBindings.findChildViewById(rootView, id);
      if (checkPickup == null) {
        break missingId;
      }

      id = R.id.check_pickup_title;
      TextView checkPickupTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkPickupTitle == null) {
        break missingId;
      }

      id = R.id.check_pickup_tooltip;
      TooltipComposeView checkPickupTooltip = ViewBindings.findChildViewById(rootView, id);
      if (checkPickupTooltip == null) {
        break missingId;
      }

      id = R.id.common_location_api_error_content;
      TextView commonLocationApiErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (commonLocationApiErrorContent == null) {
        break missingId;
      }

      id = R.id.commonLocationRecycler;
      RecyclerView commonLocationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commonLocationRecycler == null) {
        break missingId;
      }

      id = R.id.common_location_title;
      TextView commonLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonLocationTitle == null) {
        break missingId;
      }

      id = R.id.cv_location;
      MaterialCardView cvLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvLocation == null) {
        break missingId;
      }

      id = R.id.edit_from_address;
      TextInputEditText editFromAddress = ViewBindings.findChildViewById(rootView, id);
      if (editFromAddress == null) {
        break missingId;
      }

      id = R.id.edit_from_address_layout;
      TextInputLayout editFromAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editFromAddressLayout == null) {
        break missingId;
      }

      id = R.id.image_check_pickup_back;
      MaterialCardView imageCheckPickupBack = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckPickupBack == null) {
        break missingId;
      }

      id = R.id.image_check_pickup_back_button;
      AppCompatImageButton imageCheckPickupBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckPickupBackButton == null) {
        break missingId;
      }

      id = R.id.image_from_flag;
      ImageView imageFromFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFromFlag == null) {
        break missingId;
      }

      id = R.id.img_btn_location;
      ComposeView imgBtnLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnLocation == null) {
        break missingId;
      }

      // The root is taken directly instead of being looked up, so no id check guards it; a root of
      // any other type fails this cast with a ClassCastException.
      ConstraintLayout layoutCheckPickup = (ConstraintLayout) rootView;

      id = R.id.next_step_layout;
      View nextStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLayout == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding class, which resolves the views
      // inside it.
      ItemSuperAppConfirmNextStepBinding binding_nextStepLayout = ItemSuperAppConfirmNextStepBinding.bind(nextStepLayout);

      id = R.id.tv_from_change;
      TextView tvFromChange = ViewBindings.findChildViewById(rootView, id);
      if (tvFromChange == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public
      // layoutCheckPickup field.
      return new FragmentCheckPickupBinding((ConstraintLayout) rootView, addressView, checkPickup,
          checkPickupTitle, checkPickupTooltip, commonLocationApiErrorContent,
          commonLocationRecycler, commonLocationTitle, cvLocation, editFromAddress,
          editFromAddressLayout, imageCheckPickupBack, imageCheckPickupBackButton, imageFromFlag,
          imgBtnLocation, layoutCheckPickup, binding_nextStepLayout, tvFromChange, view5);
    }
    // Builds the message from the full resource name. For example, a missing view5 gives "Missing
    // required view with ID: " followed by the package name and ":id/view5".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
