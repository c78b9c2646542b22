/*
 * Converts between call records held as JSON and local history rows. toHistory parses each element
 * of the "AllData" array into a Record with Gson, adds the account value from the stored user
 * info, saves it through DbHelper, then notifies the Savedb listener once. toRrcord maps History
 * entries back into Records for serialization.
 */
package dbx.weltavan.helper;

import android.content.Context;

import com.google.gson.Gson;

import dbx.weltavan.Options.History;
import dbx.weltavan.Options.Record;
import dbx.weltavan.Options.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordToHistory {

    private Context context;
    private Savedb savedb;

    public RecordToHistory(Context context) {
        this.context = context;
    }
    /**
     * Must be called before toHistory, which calls ok() on this listener without a null check.
     */
    public void setSavedbListener(Savedb savedb){
        this.savedb=savedb;
    }

    /**
     * A missing "AllData" key throws JSONException before anything is saved. A failure partway
     * through the loop leaves the earlier rows saved and ok() uncalled.
     */
    public void toHistory(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray=jsonObject.getJSONArray("AllData");
        UserInfo userInfo=new Gson().fromJson(PrefsHelper.getUserInfo(context),UserInfo.class);
        for (int x=0;x<jsonArray.length();x++){
            String recordJson=jsonArray.getString(x);
            Record record=new Gson().fromJson(recordJson,Record.class);
            // Eighteen slots whose order must match what saveHistory expects: slot 0 is null, slot
            // 9 is "0", and slots 12, 15 and 16 are empty strings.
            String[] input={null, record.getAddressName(),record.getCity(),record.getArea(),record.getRoad(),record.getSection(),
                    record.getLane(),record.getAlley(),record.getNumber(),"0",record.getCarNo(),record.getAppCallTime(),"",
                    userInfo.getCUSTACCCT(),record.getCarName(),"","",record.getRemark()};
            // A new DbHelper is created for each record.
            DbHelper dbHelper=new DbHelper(context);
            dbHelper.saveHistory(input);
        }
        savedb.ok();
    }

    /**
     * Converts at most size entries. With a list of five entries and size 3, the fourth pass sees
     * count == 3 and returns early. A list no longer than size reaches the Gson serialization at
     * the end.
     */
    public String toRrcord(List<History> historyList,int size){
        List<Record> recordList=new ArrayList<>();
        int count=0;
        for (History history:historyList){
            if (count==size){
                return recordList.toString();
            }
            Record record=new Record();
            record.setAppCallTime(history.getCreateDate());
            record.setCarNo(history.getCarNumber());
            record.setCarName(history.getCarName());
            record.setCity(history.getCity());
            record.setArea(history.getArea());
            record.setRoad(history.getRoad());
            record.setSection(history.getSection());
            record.setLane(history.getLane());
            record.setAlley(history.getAlley());
            record.setNumber(history.getNumber());
            record.setRemark(history.getRemark());
            record.setAddressName(history.getAddress());
            recordList.add(record);
            count++;
        }
        return new Gson().toJson(recordList);
    }
    public interface Savedb{
        void ok();
    }
}
