/*
 * Gives typed access to the views of one item_record row under a LinearLayout root: a detail
 * ImageView, three LinearLayout groups and nine TextViews. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up the thirteen child ids one after another, and at
 * the first null it jumps out of its labeled block to throw a NullPointerException carrying that
 * id's resource name. Only a fully resolved set reaches the private constructor, so every public
 * field is non-null.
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

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final LinearLayout llRecordDriverNo;

  @NonNull
  public final LinearLayout llRecordDropOff;

  @NonNull
  public final LinearLayout llRecordPickUp;

  @NonNull
  public final TextView tvRecodeSrvtype;

  @NonNull
  public final TextView tvRecordCost;

  @NonNull
  public final TextView tvRecordDriverNo;

  @NonNull
  public final TextView tvRecordDropOffAddr;

  @NonNull
  public final TextView tvRecordDropOffAddrTitle;

  @NonNull
  public final TextView tvRecordPickUpAddr;

  @NonNull
  public final TextView tvRecordPickUpAddrTitle;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTrastate;

  /**
   * Private. Nine of the parameters are TextViews, so swapping two arguments in the call from bind
   * still compiles but wires the wrong view to a field. The parameter order must stay in step with
   * the arguments bind passes.
   */
  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDetail,
      @NonNull LinearLayout llRecordDriverNo, @NonNull LinearLayout llRecordDropOff,
      @NonNull LinearLayout llRecordPickUp, @NonNull TextView tvRecodeSrvtype,
      @NonNull TextView tvRecordCost, @NonNull TextView tvRecordDriverNo,
      @NonNull TextView tvRecordDropOffAddr, @NonNull TextView tvRecordDropOffAddrTitle,
      @NonNull TextView tvRecordPickUpAddr, @NonNull TextView tvRecordPickUpAddrTitle,
      @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTrastate) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.llRecordDriverNo = llRecordDriverNo;
    this.llRecordDropOff = llRecordDropOff;
    this.llRecordPickUp = llRecordPickUp;
    this.tvRecodeSrvtype = tvRecodeSrvtype;
    this.tvRecordCost = tvRecordCost;
    this.tvRecordDriverNo = tvRecordDriverNo;
    this.tvRecordDropOffAddr = tvRecordDropOffAddr;
    this.tvRecordDropOffAddrTitle = tvRecordDropOffAddrTitle;
    this.tvRecordPickUpAddr = tvRecordPickUpAddr;
    this.tvRecordPickUpAddrTitle = tvRecordPickUpAddrTitle;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTrastate = tvRecordTrastate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout itself while still taking layout params from a
    // non-null parent. Attaching is left to addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A failure is reported in the order the lookups run below: when several ids are absent,
      // only the earliest one appears in the message.
      id = R.id.iv_detail;
      // The lookup returns whatever type the receiving variable declares, so a view with this id
      // but of another class fails with ClassCastException rather than the missing-view message.
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ll_record_driver_no;
      LinearLayout llRecordDriverNo = ViewBindings.findChildViewById(rootView, id);
      if (llRecordDriverNo == null) {
        break missingId;
      }

      id = R.id.ll_record_drop_off;
      LinearLayout llRecordDropOff = ViewBindings.findChildViewById(rootView, id);
      if (llRecordDropOff == null) {
        break missingId;
      }

      id = R.id.ll_record_pick_up;
      LinearLayout llRecordPickUp = ViewBindings.findChildViewById(rootView, id);
      if (llRecordPickUp == null) {
        break missingId;
      }

      id = R.id.tv_recode_srvtype;
      TextView tvRecodeSrvtype = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeSrvtype == null) {
        break missingId;
      }

      id = R.id.tv_record_cost;
      TextView tvRecordCost = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCost == null) {
        break missingId;
      }

      id = R.id.tv_record_driver_no;
      TextView tvRecordDriverNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDriverNo == null) {
        break missingId;
      }

      id = R.id.tv_record_drop_off_addr;
      TextView tvRecordDropOffAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDropOffAddr == null) {
        break missingId;
      }

      id = R.id.tv_record_drop_off_addr_title;
      TextView tvRecordDropOffAddrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDropOffAddrTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_pick_up_addr;
      TextView tvRecordPickUpAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordPickUpAddr == null) {
        break missingId;
      }

      id = R.id.tv_record_pick_up_addr_title;
      TextView tvRecordPickUpAddrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordPickUpAddrTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_trastate;
      TextView tvRecordTrastate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTrastate == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root of another class, even if all
      // thirteen ids were found beneath it.
      return new ItemRecordBinding((LinearLayout) rootView, ivDetail, llRecordDriverNo,
          llRecordDropOff, llRecordPickUp, tvRecodeSrvtype, tvRecordCost, tvRecordDriverNo,
          tvRecordDropOffAddr, tvRecordDropOffAddrTitle, tvRecordPickUpAddr, tvRecordPickUpAddrTitle,
          tvRecordTime, tvRecordTrastate);
    }
    // If tv_record_cost is the only missing view, the first five lookups succeed and id is left at
    // R.id.tv_record_cost. The message is then the fixed prefix followed by its resource name,
    // ending id/tv_record_cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
