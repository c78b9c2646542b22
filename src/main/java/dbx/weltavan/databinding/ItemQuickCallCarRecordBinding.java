/*
 * Binds the item_quick_call_car_record layout to a button, an address text and recallBox, which is
 * the root LinearLayout itself. bind checks the button, casts the root, then checks the text. It
 * throws a NullPointerException named after the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemQuickCallCarRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCallCar;

  /**
   * Always the same object as rootView; bind assigns it by cast, not by looking up an id.
   */
  @NonNull
  public final LinearLayout recallBox;

  @NonNull
  public final TextView tvRecordAddress;

  private ItemQuickCallCarRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCallCar, @NonNull LinearLayout recallBox, @NonNull TextView tvRecordAddress
  ) {
    this.rootView = rootView;
    this.btnCallCar = btnCallCar;
    this.recallBox = recallBox;
    this.tvRecordAddress = tvRecordAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickCallCarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and no parent layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout root. When attachToParent is true, parent
    // must be non-null and receives the root through addView.
    View root = inflater.inflate(R.layout.item_quick_call_car_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickCallCarRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_call_car;
      Button btnCallCar = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCar == null) {
        break missingId;
      }

      // Because recallBox is the root itself, it can never be reported missing; a root of another
      // type throws ClassCastException here instead.
      LinearLayout recallBox = (LinearLayout) rootView;

      id = R.id.tv_record_address;
      TextView tvRecordAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAddress == null) {
        break missingId;
      }

      return new ItemQuickCallCarRecordBinding((LinearLayout) rootView, btnCallCar, recallBox,
          tvRecordAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
