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

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;

/**
 * The root MaterialCardView is also exposed as llAddressView, so both fields hold the same object.
 */
public final class ItemCarAddressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final MaterialCardView llAddressView;

  @NonNull
  public final LinearLayout llInAddressView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvStatus;

  private ItemCarAddressBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageEdit,
      @NonNull MaterialCardView llAddressView, @NonNull LinearLayout llInAddressView,
      @NonNull TextView tvAddress, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imageEdit = imageEdit;
    this.llAddressView = llAddressView;
    this.llInAddressView = llInAddressView;
    this.tvAddress = tvAddress;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays separate. attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.item_car_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a null breaks out with id naming that view. For example, if
    // image_edit is absent, no later lookup runs and image_edit is reported.
    missingId: {
      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      // llAddressView is the root cast, not looked up, so it can't be missing. A root other than
      // MaterialCardView throws ClassCastException here, after image_edit was found.
      MaterialCardView llAddressView = (MaterialCardView) rootView;

      id = R.id.ll_in_address_view;
      LinearLayout llInAddressView = ViewBindings.findChildViewById(rootView, id);
      if (llInAddressView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemCarAddressBinding((MaterialCardView) rootView, imageEdit, llAddressView,
          llInAddressView, tvAddress, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
