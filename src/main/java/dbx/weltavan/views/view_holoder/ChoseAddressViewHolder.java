/*
 * RecyclerView holder for an address-choice row. The constructor looks up each child view once by
 * id and keeps it in a public field, so adapter binding code can set texts, icons and visibility
 * without repeated findViewById calls.
 */
package dbx.weltavan.views.view_holoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;

public class ChoseAddressViewHolder extends RecyclerView.ViewHolder {

  public View view;
  public LinearLayout lyMap;
  public LinearLayout lyMore;
  public ConstraintLayout clyAddress;
  public ImageView imgAddressIcon;
  public TextView tvAddressName;
  public TextView tvAddress;
  public TextView tvMoreHint;
  public TextView tvMapHint;

  public ChoseAddressViewHolder(View itemView) {
    super(itemView);
    // The root item view is kept next to the child lookups. A field is null when the inflated row
    // has no view with that id, so binding code must match the layout used.
    view = itemView;
    clyAddress = itemView.findViewById(R.id.constraintLayout_address);
    lyMap = itemView.findViewById(R.id.layout_map);
    lyMore = itemView.findViewById(R.id.layout_more_address);
    imgAddressIcon = itemView.findViewById(R.id.img_address_icon);
    tvAddressName = itemView.findViewById(R.id.tv_address_name);
    tvAddress = itemView.findViewById(R.id.tv_address);
    tvMoreHint = itemView.findViewById(R.id.tv_more_hint);
    tvMapHint = itemView.findViewById(R.id.tv_map_hint);
  }
}
