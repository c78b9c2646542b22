/*
 * Gives typed access to the phone-code fragment layout, whose root is a LinearLayout holding one
 * RecyclerView. The inflate overloads create the view tree and hand it to bind. bind looks up
 * rv_phone_code and either builds the binding or throws naming the missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPhoneCode;

  private FragmentPhoneCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPhoneCode) {
    this.rootView = rootView;
    this.rvPhoneCode = rvPhoneCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneCodeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Only one view is required, so a missing list is the only path to the error below.
      id = R.id.rv_phone_code;
      RecyclerView rvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException.
      return new FragmentPhoneCodeBinding((LinearLayout) rootView, rvPhoneCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
