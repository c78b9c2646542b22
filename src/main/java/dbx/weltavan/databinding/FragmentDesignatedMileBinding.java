/*
 * Binds the fragment_designated_mile layout. Six views are found by id under the root and stored
 * as fields, and one included child is wrapped in its own ViewPopupButtonDesignatedBinding, which
 * is stored in place of the raw view. inflate creates the tree and delegates to bind, which throws
 * NullPointerException naming the first absent id and otherwise builds the binding on a
 * ConstraintLayout root.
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

public final class FragmentDesignatedMileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvPickupDate;

  @NonNull
  public final TextView tvPickupTime;

  @NonNull
  public final TextView tvPickupTimeTitle;

  @NonNull
  public final TextView tvPickupTimeWarning;

  @NonNull
  public final TextView tvSetTimeRemark;

  /**
   * Unlike the other fields, this one holds a binding object rather than a View; bind creates it
   * from the view found under view_popup_button_designated.
   */
  @NonNull
  public final ViewPopupButtonDesignatedBinding viewPopupButtonDesignated;

  private FragmentDesignatedMileBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvPickupDate, @NonNull TextView tvPickupTime,
      @NonNull TextView tvPickupTimeTitle, @NonNull TextView tvPickupTimeWarning,
      @NonNull TextView tvSetTimeRemark,
      @NonNull ViewPopupButtonDesignatedBinding viewPopupButtonDesignated) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvPickupDate = tvPickupDate;
    this.tvPickupTime = tvPickupTime;
    this.tvPickupTimeTitle = tvPickupTimeTitle;
    this.tvPickupTimeWarning = tvPickupTimeWarning;
    this.tvSetTimeRemark = tvSetTimeRemark;
    this.viewPopupButtonDesignated = viewPopupButtonDesignated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignatedMileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignatedMileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind receives the inflated top view; any attaching to parent
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_designated_mile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignatedMileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvPickupDate;
      TextView tvPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDate == null) {
        break missingId;
      }

      id = R.id.tvPickupTime;
      TextView tvPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTime == null) {
        break missingId;
      }

      id = R.id.tvPickupTimeTitle;
      TextView tvPickupTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvPickupTimeWarning;
      TextView tvPickupTimeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTimeWarning == null) {
        break missingId;
      }

      id = R.id.tvSetTimeRemark;
      TextView tvSetTimeRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTimeRemark == null) {
        break missingId;
      }

      id = R.id.view_popup_button_designated;
      // Fetched as a plain View because this code only checks that it is present and then passes
      // it on to the nested bind on the next line.
      View viewPopupButtonDesignated = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButtonDesignated == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null. Whatever that call
      // throws propagates out of this bind unchanged, since nothing here catches it.
      ViewPopupButtonDesignatedBinding binding_viewPopupButtonDesignated = ViewPopupButtonDesignatedBinding.bind(viewPopupButtonDesignated);

      // Stores the nested binding, not the raw view found above, in viewPopupButtonDesignated. The
      // cast of rootView to ConstraintLayout happens here, after all seven lookups have passed.
      return new FragmentDesignatedMileBinding((ConstraintLayout) rootView, divider, tvPickupDate,
          tvPickupTime, tvPickupTimeTitle, tvPickupTimeWarning, tvSetTimeRemark,
          binding_viewPopupButtonDesignated);
    }
    // Only the seven ids looked up in this method are reported here; an exception from inside the
    // nested bind leaves the method before reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
