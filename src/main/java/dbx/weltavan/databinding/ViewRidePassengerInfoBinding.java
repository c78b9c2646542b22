/*
 * Wraps the view_ride_passenger_info layout: a ConstraintLayout root holding a plain View named
 * divider and seven TextViews, three of which have a matching title view. inflate builds the tree
 * and defers to bind. bind walks the eight IDs in a fixed order and either returns a binding with
 * every field filled or throws a NullPointerException naming the first missing ID. The class
 * writes no text itself; callers set content through the public fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewRidePassengerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a widget of any class under the divider ID passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  /**
   * IDs do not follow one naming style. tvName is bound to tv_name, while the others use
   * camel-case IDs such as tvNameTitle, so renaming an ID in the layout must be matched in bind.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvSex;

  /**
   * Parameter order matters because seven of the eight view arguments are TextViews; bind passes
   * them in the same order as the fields are declared.
   */
  private ViewRidePassengerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle, @NonNull TextView tvName,
      @NonNull TextView tvNameTitle, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRidePassengerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRidePassengerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the layout's ConstraintLayout, not the parent, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.view_ride_passenger_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRidePassengerInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, tvEmail, tvEmailTitle, tv_name, tvNameTitle, tvPhone, tvPhoneTitle,
    // tvSex. A layout missing both tvPhone and tvSex reports only tvPhone.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Unlike the name, email and phone fields, tvSex has no title counterpart in this binding.
      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      return new ViewRidePassengerInfoBinding((ConstraintLayout) rootView, divider, tvEmail,
          tvEmailTitle, tvName, tvNameTitle, tvPhone, tvPhoneTitle, tvSex);
    }
    // The message is built from the resource name of id, so it names whichever step broke out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
