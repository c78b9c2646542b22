/*
 * Binds the fragment_picker_edit layout to a typed holder of its root and three child views.
 * Inflation always goes through bind, which finds the Button, the LinearLayout and the
 * RecyclerView by id in that order. It returns a binding only when all three exist and otherwise
 * throws with the name of the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentPickerEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once by the private constructor after bind has checked it, so these three fields are never
   * null.
   */
  @NonNull
  public final Button addressConfirm;

  @NonNull
  public final LinearLayout lyNoData;

  @NonNull
  public final RecyclerView rvLocInfoList;

  private FragmentPickerEditBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addressConfirm, @NonNull LinearLayout lyNoData,
      @NonNull RecyclerView rvLocInfoList) {
    this.rootView = rootView;
    this.addressConfirm = addressConfirm;
    this.lyNoData = lyNoData;
    this.rvLocInfoList = rvLocInfoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done explicitly below, so
    // root is always the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_picker_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickerEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.address_confirm;
      Button addressConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addressConfirm == null) {
        break missingId;
      }

      id = R.id.ly_no_data;
      LinearLayout lyNoData = ViewBindings.findChildViewById(rootView, id);
      if (lyNoData == null) {
        break missingId;
      }

      id = R.id.rv_loc_info_list;
      RecyclerView rvLocInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocInfoList == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; a root of any other class throws ClassCastException
      // even when all three children were found.
      return new FragmentPickerEditBinding((RelativeLayout) rootView, addressConfirm, lyNoData,
          rvLocInfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
