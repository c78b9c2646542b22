/*
 * RecyclerView holder for home screen cards. The constructor resolves the six card layouts by id
 * once and exposes them as public fields for the adapter to fill.
 */
package dbx.weltavan.views.view_holoder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.views.ActiveServiceGridCardLayout;
import dbx.weltavan.views.CallCarInfoCardLayout;
import dbx.weltavan.views.card.MoreCarCardLayout;
import dbx.weltavan.views.card.NotificationCardLayout;
import dbx.weltavan.views.card.QuickCallCarCardLayout;
import dbx.weltavan.views.card.YamatoInfoCardLayout;

public class HomeViewHolder extends RecyclerView.ViewHolder {

  public ActiveServiceGridCardLayout mSccclSvcCellCollectionCardLayout;
  public CallCarInfoCardLayout mCallCarLayout;
  public YamatoInfoCardLayout mYamatoInfoCardLayout;
  public MoreCarCardLayout mRlMoreCarCardLayout;
  public NotificationCardLayout mRlNotificationLayout;
  public QuickCallCarCardLayout mQccclQuickCallCarCardLayout;

  public HomeViewHolder(View itemView) {
    super(itemView);
    // findViewById returns null for any id missing from the inflated item, so binding code must
    // null-check these fields when an item layout lacks some cards.
    mSccclSvcCellCollectionCardLayout = itemView
        .findViewById(R.id.scccl_service_cell_collection_card_layout);
    mCallCarLayout = itemView.findViewById(R.id.bicl_booking_info_card_layout);
    mYamatoInfoCardLayout = itemView.findViewById(R.id.yamato_call_car_card_layout);
    mRlMoreCarCardLayout = itemView.findViewById(R.id.more_car_card_layout);
    mRlNotificationLayout = itemView.findViewById(R.id.notification_card_layout);
    mQccclQuickCallCarCardLayout = itemView.findViewById(R.id.qcccl_quick_call_car_card_layout);
  }
}
