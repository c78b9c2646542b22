/*
 * Lists the current user's rides from the local database, showing status, car number and name,
 * pickup address and date for each. getHistory reloads historyList by the stored account, and both
 * init and onResume reload it and set a fresh adapter, so the list is current again after
 * returning from another screen. Tapping a successful ride opens RideEvaluation with that ride as
 * JSON, and tapping any other ride shows an alert.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import dbx.weltavan.Options.History;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.helper.DbHelper;
import dbx.weltavan.helper.PrefsHelper;

import java.util.List;

public class FragmentTaxiRecord extends Fragment {
    private Context context;
    /**
     * The adapter and the click listener both read this list. If the first query throws, it stays
     * null, and getCount then returns 0.
     */
    private List<History> historyList;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_record, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        init();
    }

    private void init() {
        // Set before getHistory, which needs the context for preferences and the database.
        context = Member.context;

        getHistory();

        // setting listView
        listView = getView().findViewById(R.id.record_List);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setAdapter(new ItemAdapter());

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onActivityCreated when the fragment first appears, so on
        // the first display the list is queried twice.
        getHistory();
        // Setting a new adapter rebuilds every row from the reloaded list.
        listView.setAdapter(new ItemAdapter());
    }

    /**
     * 查詢資料
     */
    private void getHistory() {
        Gson gson = new Gson();
        // If userInfo is null, the call on it inside the try throws, the exception is caught, and
        // historyList keeps its previous value.
        UserInfo userInfo = gson.fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
        try {
            DbHelper dbHelper = new DbHelper(context);
            historyList = dbHelper.getHistory(userInfo.getCUSTACCCT());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 rather than failing when no query has succeeded yet.
            return historyList == null ? 0 : historyList.size();
        }

        @Override
        public History getItem(int position) {
            // No bounds check; the ListView only asks for positions below getCount.
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, and convertView is not reused.
            convertView = layoutInflater.inflate(R.layout.item_history, null);

            TextView Title = convertView.findViewById(R.id.historyTitle);
            TextView SuccessType = convertView.findViewById(R.id.successType);
            TextView carNum = convertView.findViewById(R.id.carNum);
            TextView date = convertView.findViewById(R.id.date);
            TextView CarName = convertView.findViewById(R.id.CarName);

            Title.setText(getItem(position).getAddress());

            // Status codes: "0" gets a red failure label and the empty car number text, "1" a
            // green success label with car number and name, "3" a red label with car number only,
            // and any other value the cancel label.
            if (getItem(position).getSuccess().equals("0")) {
                SuccessType.setTextColor(Color.parseColor("#ed1c24"));
                SuccessType.setText("失敗");

                carNum.setText(context.getString(R.string.record_carnum_null));

            } else if (getItem(position).getSuccess().equals("1")) {
                SuccessType.setTextColor(Color.parseColor("#39b54a"));
                SuccessType.setText("成功");

                carNum.setText(context.getString(R.string.record_carnum)
                        + getItem(position).getCarNumber());

                CarName.setText(getItem(position).getCarName());

            } else if (getItem(position).getSuccess().equals("3")) {
                SuccessType.setTextColor(Color.parseColor("#ed1c24"));
                SuccessType.setText("未搭");

                carNum.setText(context.getString(R.string.record_carnum)
                        + getItem(position).getCarNumber());

            } else {

                // This branch sets no color, so the label keeps the layout's default, and the car
                // number and name appear only when the car number is non-empty.
                SuccessType.setText(getString(R.string.btn_cancel));

                if (getItem(position).getCarNumber().length() < 1) {
                    carNum.setText(context.getString(R.string.record_carnum_null));

                } else {
                    carNum.setText(context.getString(R.string.record_carnum)
                            + getItem(position).getCarNumber());

                    CarName.setText(getItem(position).getCarName());
                }
            }

            // Every status shows the creation date after the record_date prefix.
            date.setText(context.getString(R.string.record_date) + getItem(position).getCreateDate());

            return convertView;
        }
    }

    /**
     * 當listView item點選時觸發
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Only successful rides can be evaluated
            if (historyList.get(position).getSuccess().equals("1")) {
                // The whole History object is serialized to JSON and passed as the "HISTORY" extra
                // for RideEvaluation to read.
                Intent intent = new Intent(context, RideEvaluation.class);

                Gson gson = new Gson();
                intent.putExtra("HISTORY", gson.toJson(historyList.get(position)));

                startActivity(intent);
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle(context.getString(R.string.prompted));
                alertDialog.setMessage(context.getString(R.string.error_record));
                // Tapping outside does not close the dialog, so its single button is the only way
                // out.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        context.getString(R.string.btn_define),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        });
                alertDialog.show();
            }
        }
    };
}
