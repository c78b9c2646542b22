/*
 * Binds one trip-stop row: a LinearLayout root holding a stop icon, a divider layout and an
 * address text. inflate creates the row and passes it to bind, which finds the three children by
 * id in a fixed order. If one is missing, bind throws a NullPointerException naming its resource
 * id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemTripStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStopIcon;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final TextView tvStopAddress;

  /**
   * Private; bind is the only caller, and it has already null-checked the three children.
   */
  private ItemTripStopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStopIcon,
      @NonNull LinearLayout llDivider, @NonNull TextView tvStopAddress) {
    this.rootView = rootView;
    this.ivStopIcon = ivStopIcon;
    this.llDivider = llDivider;
    this.tvStopAddress = tvStopAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row, then adds it to parent when
    // attachToParent is true; a null parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_trip_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripStopBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup so that, after a break, id still names the view that was
    // missing. Example: if iv_stop_icon is found but ll_divider is not, the exception names
    // ll_divider and tv_stop_address is never looked up.
    missingId: {
      id = R.id.iv_stop_icon;
      ImageView ivStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStopIcon == null) {
        break missingId;
      }

      id = R.id.ll_divider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.tv_stop_address;
      TextView tvStopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAddress == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ItemTripStopBinding((LinearLayout) rootView, ivStopIcon, llDivider, tvStopAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
