/*
 * Builds one fee row of three linked spinners (road, entry point and exit point) from a local
 * SQLite database and looks up the distance and price for the chosen trip. Each spinner's display
 * list is paired with an ID list kept in a field at the same positions. Choosing a road refills
 * the entry spinner and installs a new entry listener. Choosing an entry refills the exit spinner,
 * filtered by the open and closed flags in each point's GATEWAY text and by ORD order. getItemData
 * reads the three current selections and returns the matching price row.
 */
package dbx.weltavan.View;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.helper.SqlLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class ChargeView extends FrameLayout {
    /**
     * These lists hold IDs in step with the spinners' display lists: index i here is the ID of
     * item i in the matching spinner.
     */
    List<String> road_list = new ArrayList<String>();
    List<String> startpoint_list = new ArrayList<>();
    List<String> destinationpoint_list = new ArrayList<>();

    TextView textView;
    View view;
    Spinner roadSpinner, startSpinner, destinationSpinner;

    Context mContext;
    /*DB Table*/
    private SqlLiteHelper dbHelper;
    /**
     * Table names at indexes 0 to 2 are for roads, points and prices. fieldName and fieldsTypes
     * give each table's columns and column types at the same indexes, and all three are passed
     * together to SqlLiteHelper.
     */
    String tables[] = {"t_ROAD", "t_POINT", "t_PRICE"};
    String fieldName[][] = {{"RID", "RNAME", "ORD", "SHOW_YN"},
            {"RID", "PID", "PNAME", "PMEMO", "GATEWAY", "CROSS_YN", "ORD"},
            {"RID", "S_PID", "E_PID", "KM", "PRICE"}};
    String fieldsTypes[][] = {{"INTEGER", "VARCHAR", "INTEGER", "VARCHAR"},
            {"INTEGER", "INTEGER", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "INTEGER"},
            {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}};

    public ChargeView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ChargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ChargeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    //取得目前Spinner選取資料
    //StartPoint_Destination_Km_Price
    public String getItemData() {
        // Looks up the price row for the selected road, entry and exit IDs and uses columns 3 and
        // 4 (KM, PRICE) of the first match. It returns the display names, not the IDs, joined as
        // entry_exit_km_price, for example "A_B_12_30". Each spinner needs a selection with a
        // matching ID entry, and a price row must exist; otherwise the list or cursor lookup
        // throws.
        String selection[] = {"RID", "S_PID", "E_PID", "KM", "PRICE"};
        String selectionArgs[] = {road_list.get(roadSpinner.getSelectedItemPosition()).toString(), //RID
                startpoint_list.get(startSpinner.getSelectedItemPosition()).toString(), //S_PID
                destinationpoint_list.get(destinationSpinner.getSelectedItemPosition()).toString()}; //E_PID
        Cursor cursor = dbHelper.select(tables[2], selection, "RID=? AND S_PID=? AND E_PID=?", selectionArgs, null, null, null);
        cursor.moveToFirst();

        String S_PID = startSpinner.getSelectedItem().toString();
        String E_PID = destinationSpinner.getSelectedItem().toString();
        String KM = cursor.getString(3);
        String PRICE = cursor.getString(4);
        return S_PID + "_" + E_PID + "_" + KM + "_" + PRICE;
    }

    public void setNo(int no) {
        // Shows the row number with a trailing dot, so 3 becomes "3.".
        textView.setText(no + ".");
    }

    @Override
    public void setBackgroundResource(int Resource) {
        // Applies the background to the inflated row layout, not to this frame.
        view.setBackgroundResource(Resource);
    }

    private void initView() {
        // Opens the database file ETC_DB.db at version 1 with the three table definitions above.
        dbHelper = new SqlLiteHelper(mContext, "ETC_DB.db",
                null, 1, tables, fieldName, fieldsTypes);
        // The layout is inflated without a parent and then added as this frame's only child, so
        // the ID lookups below search that child.
        view = inflate(getContext(), R.layout.item_charge, null);

        textView = view.findViewById(R.id.roadNo);
        roadSpinner = view.findViewById(R.id.roadSpinner);
        startSpinner = view.findViewById(R.id.startSpinner);
        destinationSpinner = view.findViewById(R.id.destinationSpinner);
        this.addView(view);
        setupSpinner();
    }

    /*ROAD Spinner設置*/
    private void setupSpinner() {
        String selection[] = {"RID", "RNAME", "ORD", "SHOW_YN"};
        String selectionArgs[] = {"Y"};
        List<String> list = new ArrayList<>();
        road_list.clear();
        destinationpoint_list.clear();
        // Selects only roads whose SHOW_YN is "Y", sorted by ORD. Column 0 (RID) goes to road_list
        // and column 1 (RNAME) goes to the display list at the same position.
        Cursor cursor = dbHelper.select(tables[0], selection, "SHOW_YN=?", selectionArgs, null, null, "ORD");
        while (cursor.moveToNext()) {
            road_list.add(cursor.getString(0));
            list.add(cursor.getString(1));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.mContext, R.layout.view_myspinner, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// Drop down layout style - list view with radio button
        adapter.notifyDataSetChanged();
        roadSpinner.setAdapter(adapter);// attaching data adapter to spinner
        // The listener is set after the adapter, and selecting a road runs select, which fills the
        // entry spinner for that road.
        roadSpinner.setOnItemSelectedListener(select);
        roadSpinner.setSelection(0);
    }

    private AdapterView.OnItemSelectedListener select = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            /*StartPoint Spinner設置*/
            startpoint_list.clear();
            List<String> list_startpoint = new ArrayList<>();
            String selection[] = {"RID", "PID", "PNAME", "PMEMO", "GATEWAY", "CROSS_YN", "ORD"};
            String selectionArgs[] = {road_list.get(position).toString()};
            Cursor cursor = dbHelper.select(tables[1], selection, "RID=?", selectionArgs, null, null, "ORD");
            while (cursor.moveToNext()) {
                String Entrance_status;
                // The entry status is characters 0 and 2 of GATEWAY, and a point whose status is
                // "00" is not offered as an entry. For GATEWAY "1001" the status is "10", so the
                // point is kept. GATEWAY needs at least three characters here.
                Entrance_status = cursor.getString(4).substring(0, 1) + cursor.getString(4).substring(2, 3);
                if (!Entrance_status.equals("00")) {
                    startpoint_list.add(cursor.getString(1));
                    // The label is PNAME, followed by PMEMO when PMEMO is not empty.
                    if (cursor.getString(3).equals(""))
                        list_startpoint.add(cursor.getString(2));
                    else
                        list_startpoint.add(cursor.getString(2) + cursor.getString(3));
                }
            }
            ArrayAdapter<String> startpoint_adapter = new ArrayAdapter<String>(mContext, R.layout.view_myspinner, list_startpoint);
            startpoint_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// Drop down layout style - list view with radio button
            startpoint_adapter.notifyDataSetChanged();
            startSpinner.setAdapter(startpoint_adapter);// attaching data adapter to spinner
            startSpinner.setSelection(0);

            /*DestinationPoint Spinner設置*/
            startSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    destinationpoint_list.clear();
                    List<String> list_destinationpoint = new ArrayList<>();

                    String select[] = {"RID", "PID", "PNAME", "PMEMO", "GATEWAY", "CROSS_YN", "ORD"};
                    String selectArgs[] = {startpoint_list.get(position).toString()};
                    // Reads the selected entry point by ID and uses the first row; its entry
                    // status and its ORD position decide which exits qualify.
                    Cursor getpnemo = dbHelper.select(tables[1], select, "PID=?", selectArgs, null, null, "ORD");
                    getpnemo.moveToFirst();
                    String Entrance_status;
                    String gateway = getpnemo.getString(4);
                    Entrance_status = gateway.substring(0, 1) + gateway.substring(2, 3); //入口狀態
                    int selectord = Integer.parseInt(getpnemo.getString(6));

                    String selection[] = {"RID", "PID", "PNAME", "PMEMO", "GATEWAY", "CROSS_YN", "ORD"};
                    Cursor cursor = dbHelper.select(tables[1], selection, "RID=?", selectionArgs, null, null, "ORD");
                    while (cursor.moveToNext()) {
                        String Exit_of_state;
                        // The exit status is characters 1 and 3 of GATEWAY. The first character is
                        // checked for exits with a larger ORD than the entry, the second for exits
                        // with a smaller one, and "0" excludes that direction.
                        Exit_of_state = cursor.getString(4).substring(1, 2) + cursor.getString(4).substring(3, 4); //出口狀態
                        // Worked case: an entry at ORD 5 with entry status "01" keeps only exits
                        // at ORD 5 or below, and the entry itself is dropped as a repeat. An exit
                        // at ORD 3 with exit status "10" is then dropped, because its second
                        // character, used for smaller ORD values, is "0".
                        if( (!Exit_of_state.equals("00")) &&                                   //出口全封閉不顯示
                                (!String.valueOf(selectord).equals(cursor.getString(6))) &&       //重覆顯示
                                (!Entrance_status.equals("01") || selectord >= Integer.parseInt(cursor.getString(6))) && // 入口01只顯示順序在入口點之前的出口
                                (!Entrance_status.equals("10") || selectord <= Integer.parseInt(cursor.getString(6))) && // 入口10只顯示順序在入口點之後的出口
                                !(selectord < Integer.parseInt(cursor.getString(6)) && Exit_of_state.substring(0, 1).equals("0")) && //排除該方向出口封閉的目的地
                                !(selectord > Integer.parseInt(cursor.getString(6)) && Exit_of_state.substring(1, 2).equals("0"))) //排除該方向出口封閉的目的地
                        {
                            // The ID and the label are added together, so destinationpoint_list
                            // stays aligned with the exit spinner.
                            destinationpoint_list.add(cursor.getString(1));
                            list_destinationpoint.add(cursor.getString(2));
                        }
                    }
                    ArrayAdapter<String> destinationpoint_adapter = new ArrayAdapter<String>(mContext, R.layout.view_myspinner, list_destinationpoint);
                    destinationpoint_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// Drop down layout style - list view with radio button
                    destinationpoint_adapter.notifyDataSetChanged();
                    destinationSpinner.setAdapter(destinationpoint_adapter);// attaching data adapter to spinner
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
