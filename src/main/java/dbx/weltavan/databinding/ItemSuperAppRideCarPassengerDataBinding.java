/*
 * Gives typed access to the passenger-data item: a ComposeView plus six TextViews that hold name,
 * phone and requirement values and their titles. Inflate creates the tree and passes it to bind.
 * Bind resolves every child in declaration order and calls the private constructor only when all
 * seven were found; otherwise it throws with the name of the first missing id. The root must be a
 * ConstraintLayout, because bind casts it without checking.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of item_super_app_ride_car_passenger_data. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemSuperAppRideCarPassengerDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child that is not a TextView. Its content comes from Compose, not from text setters,
   * so callers fill it separately from the other six fields.
   */
  @NonNull
  public final ComposeView cvTags;

  @NonNull
  public final TextView tvPassengerName;

  @NonNull
  public final TextView tvPassengerNameTitle;

  @NonNull
  public final TextView tvPassengerPhone;

  @NonNull
  public final TextView tvPassengerPhoneTitle;

  @NonNull
  public final TextView tvPassengerRequirement;

  @NonNull
  public final TextView tvPassengerRequirementTitle;

  private ItemSuperAppRideCarPassengerDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvTags,
      @NonNull TextView tvPassengerName,
      @NonNull TextView tvPassengerNameTitle,
      @NonNull TextView tvPassengerPhone,
      @NonNull TextView tvPassengerPhoneTitle,
      @NonNull TextView tvPassengerRequirement,
      @NonNull TextView tvPassengerRequirementTitle) {
    this.rootView = rootView;
    this.cvTags = cvTags;
    this.tvPassengerName = tvPassengerName;
    this.tvPassengerNameTitle = tvPassengerNameTitle;
    this.tvPassengerPhone = tvPassengerPhone;
    this.tvPassengerPhoneTitle = tvPassengerPhoneTitle;
    this.tvPassengerRequirement = tvPassengerRequirement;
    this.tvPassengerRequirementTitle = tvPassengerRequirementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppRideCarPassengerDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are derived from a container and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppRideCarPassengerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done afterwards with
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_super_app_ride_car_passenger_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppRideCarPassengerDataBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // Lookups run in a fixed sequence from cv_tags to tv_passenger_requirement_title. For
      // example, if tv_passenger_phone and tv_passenger_requirement are both missing, the error
      // names tv_passenger_phone, because it is checked first.
      id = R.id.cv_tags;
      ComposeView cvTags = ViewBindings.findChildViewById(rootView, id);
      if (cvTags == null) {
        break missingId;
      }

      id = R.id.tv_passenger_name;
      TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tv_passenger_name_title;
      TextView tvPassengerNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_passenger_phone;
      TextView tvPassengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerPhone == null) {
        break missingId;
      }

      id = R.id.tv_passenger_phone_title;
      TextView tvPassengerPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_passenger_requirement;
      TextView tvPassengerRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerRequirement == null) {
        break missingId;
      }

      id = R.id.tv_passenger_requirement_title;
      TextView tvPassengerRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerRequirementTitle == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups pass, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new ItemSuperAppRideCarPassengerDataBinding((ConstraintLayout) rootView, cvTags, tvPassengerName, tvPassengerNameTitle, tvPassengerPhone, tvPassengerPhoneTitle, tvPassengerRequirement, tvPassengerRequirementTitle);
    }
    // id still holds the lookup that returned null, because every break happens right after its
    // assignment. getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
