/*
 * Backs a BaseAdapter list of friends (CustInfoObj), showing each friend's name and circular
 * portrait. getView reuses a recycled row when one is passed in, keeping its views in a Holder
 * stored as the row's tag, and otherwise inflates item_friend. A portrait supplied as Base64 is
 * decoded to a Bitmap and loaded through Glide; without one, the default photo is loaded, and that
 * photo is also the error image. Friends with a share-location job id get a thick portrait border,
 * and row taps go to the optional OnFriendClickListener with the position and friend.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.util.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendAdapter extends BaseAdapter {
    private Context context;
    private List<CustInfoObj> friendList;
    private OnFriendClickListener clickListener;

    public FriendAdapter(Context context, List<CustInfoObj> custInfoList){
        this.context = context;
        friendList = custInfoList;
    }

    public FriendAdapter setOnFriendListener(OnFriendClickListener listener){
        clickListener = listener;
        return this;
    }

    @Override
    public int getCount() {
        // Counts the list given to the constructor, so that list must not be null.
        return friendList.size();
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed here; the click listener receives the friend directly
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustInfoObj custInfoObj = friendList.get(position);
        Holder holder;
        // Only a new row inflates and looks up its views; a recycled row reads its Holder back
        // from the tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
            holder = new Holder();
            holder.img = convertView.findViewById(R.id.image);
            holder.name = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.common_photo)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if(!StringUtil.isStrNullOrEmpty(custInfoObj.getPortraitBase64())) {
            byte[] decodedString = Base64.decode(custInfoObj.getPortraitBase64(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            Glide.with(context)
                    .asBitmap()
                    .load(decodedByte)
                    .apply(options)
                    .into(holder.img);
        } else {
            Glide.with(context)
                    .load(R.mipmap.common_photo)
                    .apply(options)
                    .into(holder.img);
        }

        holder.name.setText(custInfoObj.getCustName());
        // Both branches set the width, so a recycled row never keeps the previous friend's border.
        if (!StringUtil.isStrNullOrEmpty(custInfoObj.getShareLocJobID())) {
            holder.img.setBorderWidth(10);
        } else {
            holder.img.setBorderWidth(0);
        }

        // A fresh listener on each call captures this position and friend, so a reused row reports
        // its current friend.
        convertView.setOnClickListener(v -> {
            if(clickListener != null)
                clickListener.onFriendClick(position, custInfoObj);
        });

        return convertView;
    }

    public interface OnFriendClickListener {
        void onFriendClick(int position, CustInfoObj item);
    }

    private static class Holder {
        CircleImageView img;
        TextView name;
    }
}
