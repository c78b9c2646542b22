/*
 * Builds a payment-options panel from TaxiInfo lists: a city/area spinner pair, paid-type radio
 * buttons split across two radio groups, and special-order check boxes laid out two per table row.
 * The attribute constructor inflates the layout, wires the spinners in init, and then builds the
 * radio buttons and check boxes. Computing reads the current checks into the UnionPilot,
 * UnionPilotEX, PaidType and SpecOrder strings, which the getters then return. getTarget joins the
 * chosen city and area. Radio listeners keep at most one button checked across both groups
 * together.
 */
package dbx.weltavan.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import dbx.weltavan.Options.TaxiInfo;
import dbx.weltavan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PaymentView extends FrameLayout {

    /**
     * Holds every PaidType option, whether shown or hidden; countPaidType scans all of them, so a
     * hidden but checked button still counts.
     */
    private List<RadioButton> radioButtons;
    /**
     * Holds every SpecOrder option in list order, whether shown or hidden; its size sets the
     * length of the SpecOrder flag string.
     */
    private List<CheckBox> boxs;

    private RadioGroup group1, group2;
    private TableLayout table;
    /**
     * The row that addTable is currently filling; it is null until the first check box is added.
     */
    private TableRow row;
    private Spinner spinner_city, spinner_area;
    private ArrayAdapter<String> adapter;
    /**
     * Area names for the selected city, rebuilt by initArea on each city selection.
     */
    private String list[];

    /**
     * These outputs are filled by Computing or the setters and read by the getters, and stay null
     * until one of those runs.
     */
    private String UnionPilot, PaidType, SpecOrder, UnionPilotEX;

    /**
     * Only calls super, so init is not run: no layout is inflated, the spinners stay null, and
     * getTarget returns an empty string.
     */
    public PaymentView(Context context) {
        super(context);
    }

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_payment, this);
        init();
        // In the layout editor preview, the TaxiInfo-backed radio buttons and check boxes are not
        // built; only the inflated layout and the spinners appear.
        if (!this.isInEditMode()) {
            setRadio(context);
            setTable(context);
        }
    }

    /**
     * Has to run after inflation, because findViewById finds these views only once view_payment
     * has been inflated into this frame.
     */
    private void init() {
        group1 = findViewById(R.id.radioGroup);
        group2 = findViewById(R.id.radioGroup1);
        table = findViewById(R.id.table);
        spinner_city = findViewById(R.id.spinner_city);
        spinner_area = findViewById(R.id.spinner_area);

        ArrayAdapter<String> arrAd = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.city));
        arrAd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setAdapter(arrAd);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                initArea(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Maps the city spinner position to an area array. Position 0 is the placeholder city and gets
     * a single placeholder entry; position n from 1 to 19 loads Area(n-1), so position 3 loads
     * R.array.Area2. The order of R.array.city has to match this mapping.
     */
    private void initArea(int position) {
        switch (position) {
            case 0:
                list = new String[]{"鄉鎮市區"};
                break;
            case 1:
                list = getResources().getStringArray(R.array.Area0);
                break;
            case 2:
                list = getResources().getStringArray(R.array.Area1);
                break;
            case 3:
                list = getResources().getStringArray(R.array.Area2);
                break;
            case 4:
                list = getResources().getStringArray(R.array.Area3);
                break;
            case 5:
                list = getResources().getStringArray(R.array.Area4);
                break;
            case 6:
                list = getResources().getStringArray(R.array.Area5);
                break;
            case 7:
                list = getResources().getStringArray(R.array.Area6);
                break;
            case 8:
                list = getResources().getStringArray(R.array.Area7);
                break;
            case 9:
                list = getResources().getStringArray(R.array.Area8);
                break;
            case 10:
                list = getResources().getStringArray(R.array.Area9);
                break;
            case 11:
                list = getResources().getStringArray(R.array.Area10);
                break;
            case 12:
                list = getResources().getStringArray(R.array.Area11);
                break;
            case 13:
                list = getResources().getStringArray(R.array.Area12);
                break;
            case 14:
                list = getResources().getStringArray(R.array.Area13);
                break;
            case 15:
                list = getResources().getStringArray(R.array.Area14);
                break;
            case 16:
                list = getResources().getStringArray(R.array.Area15);
                break;
            case 17:
                list = getResources().getStringArray(R.array.Area16);
                break;
            case 18:
                list = getResources().getStringArray(R.array.Area17);
                break;
            case 19:
                list = getResources().getStringArray(R.array.Area18);
                break;
        }
        // A new adapter replaces the old one each time, so the area choice starts again from the
        // new list's first entry.
        adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_area.setAdapter(adapter);

        // Stops the area list from opening while no city is chosen. On touch-down with city
        // position 0, it shows a notice and returns true, which consumes the event so the spinner
        // does not open; any other touch returns false and passes through.
        spinner_area.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean b = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int city = spinner_city.getSelectedItemPosition();
                    if (city == 0) {
                        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                        dialog.setMessage("請選擇縣市");
                        // The neutral button's listener does nothing, so pressing it just closes
                        // the dialog.
                        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getContext().getString(R.string.btn_define), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.show();
                        b = true;
                    }
                }
                return b;
            }

        });
    }

    /**
     * Builds one radio button per PaidType entry and stores its cid for countPaidType. Only
     * entries whose getShow is true are placed in a group, and the entry labelled "現金" starts
     * checked. A JSONException is printed and keeps the buttons built so far.
     */
    private void setRadio(Context context) {
        radioButtons = new ArrayList<>();
        try {
            TaxiInfo taxiInfo = new TaxiInfo(context);
            List<TaxiInfo.Info> list = taxiInfo.getInfo(TaxiInfo.Type.PaidType);
            for (final TaxiInfo.Info i : list) {
                RadioButton radio = new RadioButton(context);
                radio.setText(i.getCval());
                radio.setCid(i.getCid());
                // Each RadioGroup enforces a single choice only among its own children, so
                // checking a button in one group clears the other group to keep one choice
                // overall.
                radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (buttonView.getParent() == group1) {
                                group2.clearCheck();
                            } else {
                                group1.clearCheck();
                            }
                        }
                    }
                });
                radioButtons.add(radio);

                // The button is added to a group before setChecked below fires, so the listener
                // sees the right parent; a hidden button has no parent and therefore clears
                // group1.
                if (i.getShow()) {
                    addgroup(radio);
                }
                if (i.getCval().equals("現金")) {
                    radio.setChecked(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Balances the two groups by filling group1 whenever the counts are equal. The first button
     * goes to group1, the second to group2 (1 > 0), the third to group1 again, and so on.
     */
    private void addgroup(View v) {
        if (group1.getChildCount() > group2.getChildCount()) {
            group2.addView(v);
        } else {
            group1.addView(v);
        }
    }

    /**
     * Builds one check box per SpecOrder entry, carrying its cid. Only shown entries are placed in
     * the table, but all of them are kept in boxs. A JSONException is printed and keeps the list
     * built so far.
     */
    private void setTable(Context context) {
        boxs = new ArrayList<>();
        try {
            TaxiInfo taxiInfo = new TaxiInfo(context);
            List<TaxiInfo.Info> list = taxiInfo.getInfo(TaxiInfo.Type.SpecOrder);
            for (TaxiInfo.Info i : list) {
                CheckBox checkbox = new CheckBox(context);
                checkbox.setText(i.getCval());
                checkbox.setCid(i.getCid());
                boxs.add(checkbox);

                if (i.getShow()) {
                    addTable(checkbox);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addTable(View view) {
        TableRow.LayoutParams mLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        mLayoutParams.width = 1;

        // two items per row
        if (row == null || row.getChildCount() % 2 == 0) {
            // Reached for the first box, and whenever the current row already holds two children,
            // such as for the third box.
            row = new TableRow(getContext());
            table.addView(row);
        }
        row.addView(view);
    }

    /**
     * Derives the four output strings from the current selections, so call it before the getters.
     * Order matters. countUnionPilot first sets UnionPilot to the configured cid. Then
     * countPaidType and countSpecOrder may append a checked '#' cid to it and set PaidType to "0".
     * countSpecOrder runs last, so its "0" overrides a plain paid type.
     */
    public void Computing() {
        countUnionPilot();
        countUnionPilotEX();
        countPaidType();
        countSpecOrder();
    }

    /**
     * A checked button whose cid contains '#' sets PaidType to "0" and appends its cid to
     * UnionPilot; any other checked button's cid becomes PaidType directly. With no button
     * checked, PaidType keeps its previous value.
     */
    private void countPaidType() {
        for (RadioButton r : radioButtons) {
            if (r.isChecked()) {
                if (r.getCid().indexOf('#') != -1) {
                    PaidType = "0";
                    // A null UnionPilot is treated as empty, so the append never produces the text
                    // "null".
                    UnionPilot = (UnionPilot == null ? "" : UnionPilot) + r.getCid();
                } else {
                    PaidType = r.getCid();
                }
            }
        }
    }

    /**
     * Builds one flag per check box, '0' by default, then sets to '1' the flag at each checked
     * box's numeric cid. With four boxes and only cid "2" checked, the result is "0010". A numeric
     * cid has to lie between 0 and boxs.size() - 1. A cid containing '#' goes to UnionPilot and
     * sets PaidType "0" instead of setting a flag.
     */
    private void countSpecOrder() {
        SpecOrder = "";
        for (int i = 0; i < boxs.size(); i++) {
            SpecOrder += '0';
        }
        for (CheckBox c : boxs) {
            if (c.isChecked()) {
                if (c.getCid().indexOf('#') != -1) {
                    PaidType = "0";
                    UnionPilot = (UnionPilot == null ? "" : UnionPilot) + c.getCid();
                } else {
                    int index = Integer.parseInt(c.getCid());
                    char[] chars = SpecOrder.toCharArray();
                    chars[index] = '1';
                    SpecOrder = String.valueOf(chars);
                }

            }
        }
    }

    /**
     * Keeps the cid of the last UnionPilot entry. With an empty list UnionPilot keeps its prior
     * value, and a JSONException is printed and likewise leaves it unchanged.
     */
    private void countUnionPilot() {
        try {
            TaxiInfo taxiInfo = new TaxiInfo(getContext());

            List<TaxiInfo.Info> list = taxiInfo.getInfo(TaxiInfo.Type.UnionPilot);
            for (TaxiInfo.Info i : list) {
                UnionPilot = i.getCid();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way as countUnionPilot, for UnionPilotEX; no other step in Computing touches
     * that value.
     */
    private void countUnionPilotEX() {
        try {
            TaxiInfo taxiInfo = new TaxiInfo(getContext());

            List<TaxiInfo.Info> list = taxiInfo.getInfo(TaxiInfo.Type.UnionPilotEX);
            for (TaxiInfo.Info i : list) {
                UnionPilotEX = i.getCid();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSpecOrder(String specOrder) {
        SpecOrder = specOrder;
    }

    public void setUnionPilot(String unionPilot) {
        UnionPilot = unionPilot;
    }

    public void setUnionPilotEX(String unionPilotEX) {
        this.UnionPilotEX = unionPilotEX;
    }

    public void setPaidType(String paidType) {
        PaidType = paidType;
    }

    public String getUnionPilot() {
        return UnionPilot;
    }

    public String getPaidType() {
        return PaidType;
    }

    public String getSpecOrder() {
        return SpecOrder;
    }

    public String getUnionPilotEX() {
        return UnionPilotEX;
    }

    /**
     * Joins the city and area names after removing "縣市" and "鄉鎮市區", or returns an empty string if
     * either part ends up empty. With city position 0 the area list is just "鄉鎮市區", so the area
     * name becomes empty and the result is "". It returns "" at once when the spinners were never
     * set up.
     */
    public String getTarget() {
        String str = "";
        if (spinner_city == null) {
            return str;
        }
        String cityName = spinner_city.getSelectedItem().toString().replace("縣市", "");
        String areaName = spinner_area.getSelectedItem().toString().replace("鄉鎮市區", "");
        if (!cityName.isEmpty() && !areaName.isEmpty()) {
            str = cityName + areaName;
        }

        return str;
    }
}
