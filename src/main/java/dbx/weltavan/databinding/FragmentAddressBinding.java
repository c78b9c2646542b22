/*
 * Binds the fragment_address layout, a RelativeLayout root holding a confirm button, a ScrollView
 * named scrolView and a custom CallCarAddressLayout. The tree is built through one of the inflate
 * overloads and then passed to bind. bind finds each child by id in a fixed order and stops at the
 * first miss with a NullPointerException naming it. Because the constructor is private and only
 * bind calls it, every field of a returned binding refers to a view in the same tree as getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.callcar.CallCarAddressLayout;

public final class FragmentAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addressConfirm;

  /**
   * Typed as CallCarAddressLayout, so the view under call_car_address_layout must be that class or
   * a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CallCarAddressLayout callCarAddressLayout;

  @NonNull
  public final ScrollView scrolView;

  private FragmentAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addressConfirm, @NonNull CallCarAddressLayout callCarAddressLayout,
      @NonNull ScrollView scrolView) {
    this.rootView = rootView;
    this.addressConfirm = addressConfirm;
    this.callCarAddressLayout = callCarAddressLayout;
    this.scrolView = scrolView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built for the root, which leaves them to whatever
    // container attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_confirm;
      Button addressConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addressConfirm == null) {
        break missingId;
      }

      id = R.id.call_car_address_layout;
      CallCarAddressLayout callCarAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (callCarAddressLayout == null) {
        break missingId;
      }

      // scrolView is looked up by id like the others, so it may be anywhere under the root, not
      // only a direct child.
      id = R.id.scrolView;
      ScrollView scrolView = ViewBindings.findChildViewById(rootView, id);
      if (scrolView == null) {
        break missingId;
      }

      return new FragmentAddressBinding((RelativeLayout) rootView, addressConfirm,
          callCarAddressLayout, scrolView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
