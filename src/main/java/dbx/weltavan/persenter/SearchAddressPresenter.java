/*
 * Lays out a search-result list for address picking and forwards row taps to a callback. The
 * caller calls setSearchList with the keyword and geocode results, which fills position-keyed
 * maps. It then calls notifySearchList so the adapter asks getCount and onBindViewAtPosition for
 * each row. Every list ends with one "choose on map" row. Matched text in each address row is
 * highlighted through an HTML string resource. The stored context and keyword are shared with
 * binding, so setSearchList must run before any row is bound.
 */
package dbx.weltavan.persenter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import dbx.weltavan.R;
import dbx.weltavan.adapters.SearchAddressAdapter;
import dbx.weltavan.api_dispatch.GISObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.taxi_interface.PresenterInterface;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.views.view_holoder.ChoseAddressViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAddressPresenter implements PresenterInterface<ChoseAddressViewHolder> {

    /**
     * Receives every row tap, including the map row. It must be set before a row can be clicked.
     */
    private SearchAddressCallback searchAddressCallback;
    private SearchAddressAdapter searchAddressAdapter;
    /**
     * Set by setSearchList and read by changeKeyWord while binding.
     */
    private Context context;
    // map to GISGeocodeObj
    protected Map<Integer, GISGeocodeObj> count2GISGeocodeObj = new HashMap<>();
    // map to origin object
    protected Map<Integer, GISObj> count2gis = new HashMap<>();

    /**
     * Decides each row's kind, and its size is the row count. For a list of N non-null results it
     * holds N ADDRESS entries followed by one TO_MAP entry.
     */
    protected Map<Integer, SearchType> count2SearchType = new HashMap<>();
    /**
     * Text to highlight; replaced on every setSearchList call.
     */
    private String keyWord = "";

    public enum SearchType {
        LAND_MARK,
        STREET,
        ADDRESS,
        TO_MAP
    }

    public interface SearchAddressCallback {
        void OnClickAddress(SearchType searchType, GISGeocodeObj searchAddressRes);
    }

    public void setSearchAddressCallback(SearchAddressCallback searchAddressCallback) {
        this.searchAddressCallback = searchAddressCallback;
    }

    @Override
    public void onBindViewAtPosition(int position, ChoseAddressViewHolder holder) {
        // Each map lookup is null when the position has no entry there. The map row has no geocode
        // object, so gis is null for it.
        SearchType searchType = count2SearchType.get(position);
        GISGeocodeObj gis = count2GISGeocodeObj.get(position);
        GISObj gisObj = count2gis.get(position);
        if (searchType != null) {
            switch (searchType) {
                // The map row hides both address layouts and shows only the map hint.
                case TO_MAP:
                    holder.clyAddress.setVisibility(View.GONE);
                    holder.lyMore.setVisibility(View.GONE);
                    holder.lyMap.setVisibility(View.VISIBLE);
                    holder.tvMapHint.setText(R.string.chose_map);
                    break;
                case ADDRESS:
                    holder.clyAddress.setVisibility(View.VISIBLE);
                    holder.lyMore.setVisibility(View.GONE);
                    holder.lyMap.setVisibility(View.GONE);
                    // Name and address lines are hidden when empty, so a result with only one of
                    // them shows a single line.
                    if (gis != null) {
                        if (!TextUtils.isEmpty(gis.getMemo())) {
                            holder.tvAddressName.setVisibility(View.VISIBLE);
                            holder.tvAddressName.setText(changeKeyWord(context,gis.getMemo()));
                        } else {
                            holder.tvAddressName.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(gis.getAddress())) {
                            holder.tvAddress.setVisibility(View.VISIBLE);
                            holder.tvAddress.setText(changeKeyWord(context,gis.getAddress()));
                        } else {
                            holder.tvAddress.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }

        // Installed for every position, so the map row reports TO_MAP with a null geocode object.
        holder.itemView.setOnClickListener(view -> searchAddressCallback.OnClickAddress(searchType,gis));
    }

    @Override
    public int getCount() {
        // Includes the trailing map row. Three results with one null entry give 2 address rows
        // plus 1 map row, so 3.
        return count2SearchType.size();
    }

    /**
     * 標示搜尋keyword的位置
     * @param context context
     * @param addr 地址字串
     */
    private CharSequence changeKeyWord(Context context, String addr) {
        if (StringUtil.isStrNullOrEmpty(addr)) {
            return addr;
        }

        // Text without the keyword is returned unchanged, as a plain String.
        if (!addr.contains(keyWord)) {
            return addr;
        }

        int start = addr.indexOf(keyWord);
        String addrHead = addr.substring(0, start);
        String addrTarget = keyWord;
        String addrEnd = addr.substring(start + addrTarget.length());
        return Html.fromHtml(context.getString(
                R.string.chose_address_format, addrHead, addrTarget, addrEnd));
    }

    public void setSearchAddressAdapter(SearchAddressAdapter searchAddressAdapter) {
        this.searchAddressAdapter = searchAddressAdapter;
    }

    //設定List內容
    public void setSearchList(Activity context,String keyWord, List<GISGeocodeObj> gisList) {
        this.context = context;
        this.keyWord = keyWord;
        //新增List內容
        count2SearchType.clear();
        count2gis.clear();
        count2GISGeocodeObj.clear();

        int count = 0;

        // With no context or no results, the list holds only the map row at position 0.
        // changeKeyWord is then never reached without a context.
        if (context == null || gisList == null || gisList.isEmpty()) {
            count2SearchType.put(count,SearchType.TO_MAP);
            return;
        }

        // Null entries are skipped and take no position, so the rows stay contiguous and the map
        // row follows the last address.
        for (GISGeocodeObj searchAddress : gisList) {
            if (searchAddress != null) {
                count2SearchType.put(count, SearchType.ADDRESS);
                count2GISGeocodeObj.put(count,searchAddress);
                count++;
            }
        }
        // The map row takes the position just after the last address, which equals the number of
        // non-null results.
        count2SearchType.put(count, SearchType.TO_MAP);
    }

    //刷新Adapter
    public void notifySearchList() {
        // Without an adapter, the new data stays in the maps until the list is redrawn some other
        // way.
        if (searchAddressAdapter != null) {
            searchAddressAdapter.notifyDataSetChanged();
        }
    }
}
