/*
 * Builds a four-column grid of service buttons each time the view is made visible. The grid is
 * built in init, which reads a stored, encrypted button list. It keeps only the entries that are
 * online, have passed their start date and have not reached their end date. It then sorts them by
 * top order and passes them to getBtnList. getBtnList caps the regular buttons, appends the user's
 * chosen buttons and a closing "more" cell. The click listener is kept in a field so that every
 * adapter built on a later show receives it again.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.adapters.ActiveServiceGridAdapter;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnObj;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ActiveServiceGridCardLayout extends RelativeLayout {
    private Context mCtx;
    private View mLayout;
    private RecyclerView mRvServiceCellCollection;
    private ActiveServiceGridAdapter mServiceCellActiveAdapter;
    private ActiveServiceGridAdapter.ICellItemClickListener mCellItemClickListener;

    public ActiveServiceGridCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_service_cell_collection_card_layout, this, false);
        addView(mLayout);

        initView();
        initListener();
    }

    //region Init

    private void initView() {
        mRvServiceCellCollection = mLayout.findViewById(R.id.rv_service_cell_collection);
    }

    private void initListener() {

    }

    /**
     * Every change to VISIBLE rebuilds the list and the adapter from preferences, so the stored
     * data is reread each time the card is shown.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE){
            init();
        }
    }

    //endregion Init

    //region Function

    private void init() {
        Type type = new TypeToken<List<SrvBtnObj>>(){}.getType();
        // A missing stored list comes back as null and is replaced by an empty one, which still
        // produces a grid holding only the "more" cell.
        List<SrvBtnObj> srvBtnList = PreferencesManager.getDecrypted(mCtx, PreferencesKey.SRV_BTN_LIST, type);
        if (srvBtnList == null) {
            srvBtnList = new ArrayList<>();
        }

        // The date checks compare against Boolean.TRUE and Boolean.FALSE, so an entry passes only
        // when both results are known. A null start or end result drops the entry.
        Observable.from(srvBtnList)
                .filter(srvBtnObj -> srvBtnObj != null &&
                        srvBtnObj.getOnline() &&
                        (DateUtil.nowTimeAfterTarget(srvBtnObj.getSDate()) == Boolean.TRUE) &&
                        (DateUtil.nowTimeAfterTarget(srvBtnObj.getEDate()) == Boolean.FALSE))
                .toSortedList((srvBtnObj, srvBtnObj2) -> {
                    // Entries without a top order sort after all numbered ones. Numbered entries
                    // compare as integers, so "2" comes before "10"; as strings, "10" would come
                    // first. A non-numeric value makes Integer.valueOf throw.
                    if (StringUtil.isStrNullOrEmpty(srvBtnObj.getTopOrder()) &&
                            StringUtil.isStrNullOrEmpty(srvBtnObj2.getTopOrder()))
                        return 0;
                    else if (StringUtil.isStrNullOrEmpty(srvBtnObj.getTopOrder()))
                        return 1;
                    else if (StringUtil.isStrNullOrEmpty(srvBtnObj2.getTopOrder()))
                        return -1;
                    else {
                        Integer o1 = Integer.valueOf(srvBtnObj.getTopOrder());
                        Integer o2 = Integer.valueOf(srvBtnObj2.getTopOrder());
                        return o1.compareTo(o2);
                    }
                })
                .flatMap(o -> Observable.from(o))
                .toList()
                .subscribe(o -> {
                    if (o != null) {
                        // Four columns: with the default of seven regular slots plus the "more"
                        // cell, the grid fills two full rows.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 4);

                        mServiceCellActiveAdapter = new ActiveServiceGridAdapter(mCtx, getBtnList(o));
                        // Reapplies a listener that was set before this rebuild, because each show
                        // creates a new adapter.
                        if (mCellItemClickListener != null) {
                            mServiceCellActiveAdapter.setCellItemClickListener(mCellItemClickListener);
                        }

                        mRvServiceCellCollection.setHasFixedSize(true);
                        mRvServiceCellCollection.setLayoutManager(gridLayoutManager);
                        mRvServiceCellCollection.setAdapter(mServiceCellActiveAdapter);
                        mRvServiceCellCollection.setNestedScrollingEnabled(false);
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * The regular slots start at seven, and each matched custom ID frees one. For example, two
     * matched IDs leave five regular buttons, then two custom ones, then "more", giving eight
     * cells. The list passed in is changed in place: custom buttons are removed from it.
     */
    private List<SrvBtnObj> getBtnList(List<SrvBtnObj> srvBtnList) {
        List<SrvBtnObj> btnList = new ArrayList<>();

        if (srvBtnList != null) {
            int listSize = 7;

            // get options
            Type cusBtnType = new TypeToken<List<Integer>>() {}.getType();
            List<Integer> cusBtnID = PreferencesManager.get(mCtx, PreferencesKey.CUSTOM_BTN_LIST, cusBtnType);
            List<SrvBtnObj> cusBtn = new ArrayList<>();
            if (cusBtnID != null && cusBtnID.size() > 0) {
                for (Integer customID : cusBtnID) {
                    // Only the first button whose ID matches is taken for each custom ID. If the
                    // same ID appears twice in the options, the same button is added twice and two
                    // slots are used.
                    for (SrvBtnObj srvBtnObj : srvBtnList) {    // Check IDs with button list
                        if (customID.equals(srvBtnObj.getSIID())) {
                            cusBtn.add(srvBtnObj);  // Add custom button
                            listSize--;
                            break;
                        }
                    }
                }
            }

            // add all served services
            for (SrvBtnObj srvBtnObj : cusBtn) {
                // Removing the chosen buttons from the regular list keeps them from appearing
                // twice. They are appended after the regular ones instead.
                srvBtnList.remove(srvBtnObj);
            }
            if (srvBtnList.size() >= listSize) {
                // Keeps the first listSize entries in sorted order, so the lowest top orders win.
                btnList.addAll(srvBtnList.subList(0, listSize));
            } else {
                btnList.addAll(srvBtnList);
            }

            // add options
            btnList.addAll(cusBtn);

            // add more button
            SrvBtnObj more = new SrvBtnObj();
            more.setSIName(mCtx.getString(R.string.service_cell_more));
            btnList.add(more);
        }
        return btnList;
    }

    //endregion Function

    public void setCellItemClickListener(ActiveServiceGridAdapter.ICellItemClickListener listener) {
        mCellItemClickListener = listener;
        mServiceCellActiveAdapter.setCellItemClickListener(listener);
    }
}
