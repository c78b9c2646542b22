/*
 * Collects a street address through spinners and text fields and converts it to and from an
 * AddressInfo. Picking a city swaps the area spinner's list for one of nineteen string arrays, and
 * picking section position 11 shows a free-text section field. getAddressInfo joins the typed road
 * with the road-type spinner and strips placeholder words. setAddressInfo splits a stored address
 * back into the controls, and the is*Null checks let a caller validate the form before reading it.
 * The road, section, lane, alley and number fields drop spaces as the user types.
 */
package dbx.weltavan.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.google.gson.Gson;

import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.Param;
import dbx.weltavan.R;
import dbx.weltavan.helper.PrefsHelper;

public class AddressView extends FrameLayout {

    private Spinner spinner_city, spinner_area, spinner_road, spinner_section;
    private EditText edit_section,edit_road, edit_lane, edit_alley, edit_number, edit_remark;
    /**
     * Both are replaced whenever the area choices change, and they always describe spinner_area.
     */
    private ArrayAdapter<String> adapter ;
    private String list[] ;
    /**
     * Inflates the layout into this view first, because init looks up its children by id; the
     * wiring is skipped in the layout editor.
     */
    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_address, this);
        if(!isInEditMode()){
            init();
            setonselected();
        }
    }

    private void init(){
        spinner_city = findViewById(R.id.spinner_city);
        spinner_area = findViewById(R.id.spinner_area);
        spinner_road = findViewById(R.id.spinner_road);
        spinner_section = findViewById(R.id.spinner_section);
        edit_section = findViewById(R.id.edit_section);
        edit_road = findViewById(R.id.edit_road);
        edit_lane = findViewById(R.id.edit_lane);
        edit_alley = findViewById(R.id.edit_alley);
        edit_number = findViewById(R.id.edit_number);
        edit_remark = findViewById(R.id.edit_remarks);

        // set remark count limit
        Gson gson = new Gson();
        // The remark hint and maximum length come from app parameters stored as JSON. When nothing
        // is stored, Gson returns null and the remark falls back to a 20-character limit.
        String JSON = PrefsHelper.getAppParam(getContext()) ;
        Param param = gson.fromJson(JSON, Param.class)  ;
        if(param != null) {
            String remarks = param.getRemark() ;
            if(remarks != null)
                edit_remark.setHint(remarks);
        }
        if(param != null) {
            String remarks = param.getRemark() ;
            if(remarks != null)
                edit_remark.setHint(remarks);
            // getRemarkLen sets the character cap; a value of 50, for example, stops typing or
            // pasting after 50 characters.
            edit_remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(param.getRemarkLen())}) ;
        }else{
            edit_remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)}) ;
        }



        // Removes every space and writes the result back. setText fires this watcher again, but
        // the second pass finds no spaces and changes nothing, so the rewrite does not loop.
        edit_road.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {} 

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {} 

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().replaceAll(" ","");
                if(!s.toString().equals(content)){
                    edit_road.setText(content);
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start.
                    edit_road.setSelection(content.length());
                }
            }
        });
        // Same space removal as the road field.
        edit_section.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {} 

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {} 

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().replaceAll(" ","");
                if(!s.toString().equals(content)){
                    edit_section.setText(content);
                    edit_section.setSelection(content.length());
                }
            }
        });
        // Same space removal as the road field.
        edit_lane.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {} 

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {} 

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().replaceAll(" ","");
                if(!s.toString().equals(content)){
                    edit_lane.setText(content);
                    edit_lane.setSelection(content.length());
                }
            }
        });
        // Same space removal as the road field.
        edit_alley.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {} 

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {} 

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().replaceAll(" ","");
                if(!s.toString().equals(content)){
                    edit_alley.setText(content);
                    edit_alley.setSelection(content.length());
                }
            }
        });
        // Same space removal as the road field.
        edit_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {} 

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {} 

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().replaceAll(" ","");
                if(!s.toString().equals(content)){
                    edit_number.setText(content);
                    edit_number.setSelection(content.length());
                }
            }
        });


    }

    /**
     * Wires the dependent choices: the city selection drives the area list, and the section
     * selection shows or hides the custom section field.
     */
    private void setonselected(){
        if(!isInEditMode()) {
            spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The city position indexes the Area arrays directly, so the order of cities
                    // must match Area0 to Area18.
                    initArea(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Area0 is loaded up front so the area spinner has entries before the first city
            // selection event arrives.
            list = getResources().getStringArray(R.array.Area0);
            adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_area.setAdapter(adapter);

            spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only position 11 shows the free-text section field; setAddressInfo also
                    // selects 11 when a stored section matches no entry.
                    if (position != 11) {
                        edit_section.setVisibility(View.GONE);
                    } else {
                        edit_section.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Reads every control at call time; each spinner needs a selected item, which it has once its
     * adapter holds entries.
     */
    public AddressInfo getAddressInfo(){
        // The road type is appended to the typed road, and a doubled suffix collapses. For
        // example, A路 plus 路 gives A路路 and then A路, while the 自訂 choice adds nothing.
        String myAddress = edit_road.getText().toString() + spinner_road.getSelectedItem().toString();
        myAddress = myAddress.replace("路路", "路").replace("街街", "街").replace("道道", "道").replace("自訂","");
        AddressInfo mInfo = new AddressInfo() ;
        mInfo.setCity(spinner_city.getSelectedItem().toString());
        // Placeholder text such as 鄉鎮市區, (null) or null is removed, leaving an empty area string.
        mInfo.setArea(spinner_area.getSelectedItem().toString().replace("鄉鎮市區", "").replace("(null)", "").replace("null", ""));
        mInfo.setRoad(myAddress);
        // A custom section takes the typed text. Otherwise (無段) becomes empty and 段 is dropped, so
        // 三段 is stored as 三.
        if(spinner_section.getSelectedItem().toString().equals("自訂")){
            mInfo.setSection(edit_section.getText().toString());
        }else{
            mInfo.setSection(spinner_section.getSelectedItem().toString().replace("(無段)","").replace("段", "")); //防呆
        }

        // Lane, alley and number are stored exactly as typed; setAddressInfo strips 巷, 弄 and 號
        // when it loads them back.
        mInfo.setLane(edit_lane.getText().toString());
        mInfo.setAlley(edit_alley.getText().toString());
        mInfo.setNumber(edit_number.getText().toString());
        mInfo.setRemarks(edit_remark.getText().toString());
        return mInfo;
    }

    //防呆
    public boolean isAreaNull(){
        // Position 0 of the current area list counts as no area chosen, whatever the city.
        return (spinner_area.getSelectedItemPosition()==0)?true:false;
    }

    public boolean isRoadNull(){
        // Fails only when the road text is empty; the road-type spinner is not checked.
        return (edit_road.length() == 0)?true:false;
    }

    public boolean isSectionNull(){
        // A section is missing only when the custom entry, position 11, is chosen and its text is
        // empty; any listed section passes.
        return (edit_section.length() == 0 && spinner_section.getSelectedItemPosition()==11)?true:false;
    }

    public boolean isNumberNull(){
        // Both an empty number and the exact text 0 count as missing; other text, including 00,
        // passes.
        return (edit_number.length() == 0 || edit_number.getText().toString().equals("0"))?true:false;
    }


    /**
     * Order matters here: the area list has to be rebuilt for the stored city before a stored area
     * can be matched against it.
     */
    public void setAddressInfo(AddressInfo mInfo){
        for(int i=0;i<spinner_city.getCount();i++){
            if(spinner_city.getItemAtPosition(i).toString().equals(mInfo.getCity())){
                // Calls initArea directly so the area list is replaced at once for the matching
                // below, without waiting for the city listener.
                spinner_city.setSelection(i,true);
                initArea(i);
            }
        }
        // The city listener runs initArea again when its selection event is delivered, and that
        // installs a fresh adapter. Sending the area match through handler 300 ms later lets it
        // land after that reset.
        for(int i =0;i<spinner_area.getCount();i++){
            if(spinner_area.getItemAtPosition(i).toString().equals(mInfo.getArea())){
                final int finalI = i;
                // The background thread only sleeps; the selection is posted to handler so that
                // the view changes run on the thread that built this view.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {Thread.sleep(300);}catch (Exception e){}
                        Message m = new Message();
                        m.what = 2;
                        m.arg1 = finalI;
                        handler.sendMessage(m);
                    }
                }).start();
            }
        }
        if(mInfo.getRoad()!=null && !mInfo.getRoad().isEmpty()) {
            // The last character chooses the road type. A路 selects position 0 and leaves A in the
            // text field; a road ending in any other character selects position 3 and keeps its
            // full text.
            String myRoad = mInfo.getRoad().substring(mInfo.getRoad().length()-1, mInfo.getRoad().length());
            if (myRoad.equals("路")) {          spinner_road.setSelection(0);}
            else if (myRoad.equals("街")) {     spinner_road.setSelection(1);}
            else if (myRoad.equals("道")) {     spinner_road.setSelection(2);}
            else  {     myRoad="";              spinner_road.setSelection(3);}
            edit_road.setText(mInfo.getRoad().replace(myRoad,""));
        }

        if(mInfo.getSection()!=null && !mInfo.getSection().isEmpty()) {
            boolean isFound = false;
            // Both sides are compared without 段, and the stored value is also compared without 自訂,
            // so a stored 三 matches the entry 三段.
            for (int i = 0; i < spinner_section.getCount(); i++) {
                if (spinner_section.getItemAtPosition(i).toString().replace("段", "").equals(mInfo.getSection().replace("自訂", "").replace("段", ""))) {
                    spinner_section.setSelection(i);
                    isFound = true;
                    break;
                }
            }
            // A section that matches no entry falls back to the custom entry, with its text placed
            // in the section field.
            if (!isFound) {
                spinner_section.setSelection(11);
                edit_section.setText(mInfo.getSection().replace("段", ""));
            }
        }


        // Strips the 巷, 弄 and 號 suffixes so only the numbers go back into the fields; a null or
        // empty value leaves its field unchanged.
        if(mInfo.getLane()!=null && !mInfo.getLane().isEmpty()) edit_lane.setText(mInfo.getLane().replace("巷",""));
        if(mInfo.getAlley()!=null && !mInfo.getAlley().isEmpty()) edit_alley.setText(mInfo.getAlley().replace("弄",""));
        if(mInfo.getNumber()!=null && !mInfo.getNumber().isEmpty()) edit_number.setText(mInfo.getNumber().replace("號",""));
        edit_remark.setText(mInfo.getRemarks());
    }

    /**
     * Bound to the looper of the thread that constructs the view; message 2 carries the area
     * position in arg1.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 2:
                    spinner_area.setSelection(msg.arg1, true);
                    break;
            }
        }

    };


    /**
     * Maps city positions 0 to 18 to the arrays Area0 to Area18. Any other index keeps the
     * previous list but still builds a new adapter from it.
     */
    private void initArea(int index){
        switch (index){
            case 0:
                list = getResources().getStringArray(R.array.Area0);
                break;
            case 1:
                list = getResources().getStringArray(R.array.Area1);
                break;
            case 2:
                list = getResources().getStringArray(R.array.Area2);
                break;
            case 3:
                list = getResources().getStringArray(R.array.Area3);
                break;
            case 4:
                list = getResources().getStringArray(R.array.Area4);
                break;
            case 5:
                list = getResources().getStringArray(R.array.Area5);
                break;
            case 6:
                list = getResources().getStringArray(R.array.Area6);
                break;
            case 7:
                list = getResources().getStringArray(R.array.Area7);
                break;
            case 8:
                list = getResources().getStringArray(R.array.Area8);
                break;
            case 9:
                list = getResources().getStringArray(R.array.Area9);
                break;
            case 10:
                list = getResources().getStringArray(R.array.Area10);
                break;
            case 11:	 list = getResources().getStringArray(R.array.Area11);
                break;
            case 12:  list = getResources().getStringArray(R.array.Area12);
                break;
            case 13:  list = getResources().getStringArray(R.array.Area13);
                break;
            case 14:  list = getResources().getStringArray(R.array.Area14);
                break;
            case 15:  list = getResources().getStringArray(R.array.Area15);
                break;
            case 16:   list = getResources().getStringArray(R.array.Area16);
                break;
            case 17:   list = getResources().getStringArray(R.array.Area17);
                break;
            case 18:   list = getResources().getStringArray(R.array.Area18);
                break;
        }
        // A new adapter is set on every call, which moves the area selection back to the first
        // entry.
        adapter = new ArrayAdapter<String>( getContext() , android.R.layout.simple_spinner_item ,list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_area.setAdapter(adapter);

    }
}
