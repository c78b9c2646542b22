/*
 * Wraps the item_call_car_ad layout. inflate builds the view tree and hands its root to bind,
 * which uses the root itself as clContainer and finds the banner image among its children by id.
 * If the banner is absent, bind throws a NullPointerException naming its id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemCallCarAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageFilterView ivCallCarBanner;

  private ItemCallCarAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageFilterView ivCallCarBanner) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCallCarBanner = ivCallCarBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallCarAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallCarAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps parent's layout params on the root, and
    // bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_call_car_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallCarAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as clContainer, so both fields hold one view, and a root of any other
      // type fails this cast.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_call_car_banner;
      ImageFilterView ivCallCarBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCallCarBanner == null) {
        break missingId;
      }

      return new ItemCallCarAdBinding((ConstraintLayout) rootView, clContainer, ivCallCarBanner);
    }
    // Reached only when the banner lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
