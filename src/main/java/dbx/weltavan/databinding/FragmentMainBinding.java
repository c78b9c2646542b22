/*
 * Binds the main fragment layout, whose RelativeLayout root holds one RecyclerView for real-time
 * info items. Either inflate overload creates the tree and passes it to bind, which checks for the
 * single RecyclerView and wraps it and the root in an immutable instance.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRealTimeInfoList;

  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvRealTimeInfoList) {
    this.rootView = rootView;
    this.rvRealTimeInfoList = rvRealTimeInfoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root rather than parent, and addView
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_real_time_info_list;
      RecyclerView rvRealTimeInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rvRealTimeInfoList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the ConstraintLayout roots of the other bindings
      // in this package. A mismatch throws ClassCastException.
      return new FragmentMainBinding((RelativeLayout) rootView, rvRealTimeInfoList);
    }
    // Only one lookup exists, so id here is always R.id.rv_real_time_info_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
