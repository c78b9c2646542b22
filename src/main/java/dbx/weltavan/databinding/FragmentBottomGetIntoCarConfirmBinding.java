/*
 * Binds the fragment_bottom_get_into_car_confirm layout, a LinearLayout root with confirm and
 * decline buttons, a banner ImageView and a description TextView. inflate builds the view tree and
 * hands it to bind, the only path to the private constructor. bind resolves the four ids one by
 * one inside a labelled block. A null result breaks out with id still set to that lookup, and the
 * code below the block reports it in a NullPointerException, so a returned binding has all four
 * fields set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentBottomGetIntoCarConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetIntoCarConfirm;

  @NonNull
  public final Button btnNotGetIntoCar;

  @NonNull
  public final ImageView imageCarBanner;

  @NonNull
  public final TextView tvGetIntoCarDesc;

  /**
   * Both buttons share the type Button, so swapping btnGetIntoCarConfirm and btnNotGetIntoCar here
   * or in bind would compile but attach each field to the wrong view.
   */
  private FragmentBottomGetIntoCarConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetIntoCarConfirm, @NonNull Button btnNotGetIntoCar,
      @NonNull ImageView imageCarBanner, @NonNull TextView tvGetIntoCarDesc) {
    this.rootView = rootView;
    this.btnGetIntoCarConfirm = btnGetIntoCarConfirm;
    this.btnNotGetIntoCar = btnNotGetIntoCar;
    this.imageCarBanner = imageCarBanner;
    this.tvGetIntoCarDesc = tvGetIntoCarDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomGetIntoCarConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomGetIntoCarConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the inflated root itself; the addView below attaches
    // it only when the caller asks.
    View root = inflater.inflate(R.layout.fragment_bottom_get_into_car_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomGetIntoCarConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go confirm button, decline button, banner, then description. With the banner
      // missing, the message names image_car_banner and the description is never searched.
      id = R.id.btn_get_into_car_confirm;
      Button btnGetIntoCarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnGetIntoCarConfirm == null) {
        break missingId;
      }

      id = R.id.btn_not_get_into_car;
      Button btnNotGetIntoCar = ViewBindings.findChildViewById(rootView, id);
      if (btnNotGetIntoCar == null) {
        break missingId;
      }

      id = R.id.image_car_banner;
      ImageView imageCarBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageCarBanner == null) {
        break missingId;
      }

      id = R.id.tv_get_into_car_desc;
      TextView tvGetIntoCarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIntoCarDesc == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, the type getRoot declares.
      return new FragmentBottomGetIntoCarConfirmBinding((LinearLayout) rootView,
          btnGetIntoCarConfirm, btnNotGetIntoCar, imageCarBanner, tvGetIntoCarDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
