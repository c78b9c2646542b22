/*
 * Lists country-code options, each row showing the option's text and a flag image that Glide loads
 * from a URL built on the DISGW_DOMAIN base. setData swaps in a new list and refreshes the view.
 * The listener registered through onItemClick receives the option that was tapped.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.OptionObj;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.WeltaVanApplication;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>  {
    private Context mCtx;
    private LayoutInflater layoutInflater;
    private List<OptionObj> optionObjList;
    private OnItemClickListener itemClickListener;

    public CountryCodeAdapter(Context mCtx, List<OptionObj> testOptionObjList) {
        this.mCtx = mCtx;
        this.optionObjList = testOptionObjList;
        layoutInflater = LayoutInflater.from(mCtx);
    }

    /**
     * Notifies the RecyclerView at once; a null list shows no rows.
     */
    public CountryCodeAdapter setData(List<OptionObj> testOptionObjList) {
        optionObjList = testOptionObjList;
        notifyDataSetChanged();
        return this;
    }

    /**
     * The listener is called without a null check, so it must be set before any row is tapped.
     */
    public CountryCodeAdapter onItemClick(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rowView = layoutInflater.inflate(R.layout.item_country_code, viewGroup, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(CountryCodeAdapter.ViewHolder holder, int position) {
        OptionObj optionObj = optionObjList.get(position);
        if (optionObj != null) {
            // A null or empty OPID is written back into the option itself as "886", so later reads
            // of that object see the fallback too, not just this URL.
            if(StringUtil.isStrNullOrEmpty(optionObj.getOPID()))
                optionObj.setOPID("886");
            // The URL is the domain, then a fixed path, then the OPID; for example, OPID "886"
            // gives a URL ending in /Images/CountryCode/886.png.
            String countryUrl = WeltaVanApplication.DISGW_DOMAIN+"/Images/CountryCode/" + optionObj.getOPID() + ".png";

            // DiskCacheStrategy.NONE keeps Glide from storing the flags in its disk cache.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mCtx)
                    .load(countryUrl)
                    .apply(options)
                    .into(holder.ivCountryFlag);
            holder.tvCountry.setText(optionObj.getOPVAL());
            holder.Container.setOnClickListener(view -> itemClickListener.onItemClick(optionObj));
        }
    }

    @Override
    public int getItemCount() {
        if (optionObjList != null)
            return optionObjList.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, so they shift whenever the list changes.
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout Container;
        private ImageView ivCountryFlag;
        private TextView tvCountry;

        public ViewHolder(View itemView) {
            super(itemView);
            Container = itemView.findViewById(R.id.ll_country_container);
            ivCountryFlag = itemView.findViewById(R.id.iv_country_flag);
            tvCountry = itemView.findViewById(R.id.tv_country);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OptionObj optionObj);
    }
}
