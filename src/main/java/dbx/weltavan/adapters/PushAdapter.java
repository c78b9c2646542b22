/*
 * Renders push messages into item_push rows for an AdapterView, showing an unread marker, a time
 * and the text. Row views are recycled through convertView, and a Holder stored in the view's tag
 * avoids repeated view lookups. The row data comes only from the list given to the constructor.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.models.PushMsg;

import java.util.List;

public class PushAdapter extends BaseAdapter {

    /**
     * Caches a row's subviews in the row's tag, so findViewById runs once per inflated row.
     */
    private static class Holder {
        View read;
        TextView time;
        TextView content;
    }

    private LayoutInflater layoutInflater;
    private List<PushMsg> pushMsgList;

    public PushAdapter(Context context, List<PushMsg> pushMsgList) {
        layoutInflater = LayoutInflater.from(context);
        this.pushMsgList = pushMsgList;
    }

    @Override
    public int getCount() {
        // The count is the list size, which means the list must be non-null.
        return pushMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; row data is read directly from pushMsgList in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PushMsg pushMsg = pushMsgList.get(position);
        Holder holder;
        // A new row is inflated only when there is no view to recycle; a recycled view already
        // carries its Holder in the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_push, parent, false);
            holder = new Holder();
            holder.read = convertView.findViewById(R.id.push_read);
            holder.time = convertView.findViewById(R.id.push_time);
            holder.content = convertView.findViewById(R.id.push_message);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();
        //設定是否已讀
        holder.read.setVisibility(pushMsg.isRead() ? View.INVISIBLE : View.VISIBLE);
        //設定推播時間
        holder.time.setText(pushMsg.getTime());
        //設定內容
        holder.content.setText(pushMsg.getMsg());
        // Returns the new or recycled view, filled with this position's message.
        return convertView;
    }
}
