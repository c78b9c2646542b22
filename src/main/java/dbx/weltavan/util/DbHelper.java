/*
 * Persists ride history rows and a list of track coordinates in a local SQLite database through
 * SqlLiteHelper, which receives table names, column names and column types as parallel arrays.
 * Index 0 in each array is the History table and index 1 is TaxiTrack. fieldName[i][j] pairs with
 * fieldsTypes[i][j], and getHistory reads cursor columns by the same positions, so the three
 * arrays and those indexes must change together. The Success column carries the history status
 * that the update methods write.
 */
package dbx.weltavan.util;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DbHelper {

    SqlLiteHelper dbHelper;
    /**
     * Table names come from the enum constant names, so renaming a constant renames the table.
     */
    String[] tables = {saveType.History.toString(), saveType.TaxiTrack.toString()};
    /**
     * Column order fixes the cursor indexes used in getHistory, for example CreateDate at 11 and
     * Remark at 17. Inserting a column shifts every later index.
     */
    String[][] fieldName = {{
            "Id",
            "Address",
            "City",
            "Area",
            "Road",
            "Section",
            "Lane",
            "Alley",
            "Number",
            "Success",
            "CarNumber",
            "CreateDate",
            "JobId",
            "Account",
            "CarName",
            "Memo",
            "Ranking",
            "Remark",
    }, {
            "Id",
            "Latitude",
            "Longitude",
    }};
    /**
     * The types are positional partners of fieldName: 18 entries for History and 3 for TaxiTrack.
     */
    String[][] fieldsTypes = {
            {
                    "INTEGER primary key autoincrement",
                    "TEXT",
                    "VARCHAR",
                    "VARCHAR",
                    "VARCHAR",
                    "VARCHAR",
                    "VARCHAR",
                    "VARCHAR",
                    "VARCHAR",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",

            }, {
            "INTEGER primary key autoincrement",
            "TEXT",
            "TEXT",
    }
    };
    private Context context;

    public DbHelper(Context context) {

        // Every instance opens the same database file with version 3 and the same schema arrays.
        dbHelper = new SqlLiteHelper(context, "WeltaVan_Data.db", null, 3, tables, fieldName, fieldsTypes);
        this.context = context;

    }

    /**
     * 新增歷史資料
     */
    public long saveHistory(String[] values) {

        // Values are matched to fieldName[0] by position, and the helper's insert result is
        // returned unchanged.
        return dbHelper.insert(tables[0], fieldName[0], values);
    }

    /**
     * 叫車取消
     */
    public void callTaxicancel(String[] JobId) {
        String[] field = {"Success"};
        String[] val = {"2"};
        // The selection has a single placeholder, so JobId should hold exactly one element. Status
        // "2" is written here and "3" in TaxiNotTake.
        dbHelper.update(saveType.History.toString(), field, val, "JobId=?", JobId);

    }

    /**
     * 未搭單
     */
    public void TaxiNotTake(String[] JobId) {
        String[] field = {"Success"};
        String[] val = {"3"};
        dbHelper.update(saveType.History.toString(), field, val, "JobId=?", JobId);

    }

    /**
     * 儲存備註與評分
     */
    public void SaveMemo(String[] Id, String[] Val) {
        // Val must hold the memo first and the ranking second to match field. Rows are matched by
        // Id, and the helper's update result is logged.
        String[] field = {"Memo", "Ranking"};
        Log.e("TAG", "" + dbHelper.update(saveType.History.toString(), field, Val, "Id=?", Id));

    }

    /**
     * 取得歷史紀錄
     */
    public List<History> getHistory(String account) throws Exception {
        // Collects the rows for one account, newest first by the autoincrement Id, and replaces a
        // null CreateDate with "".
        List<History> historyList = new ArrayList<History>();
        String[] Select = {account};

        /*排序以ID為準*/
        Cursor cursor = dbHelper.select(tables[0], fieldName[0], "Account=?", Select, null, null, "Id desc");
        // moveToFirst is false on an empty cursor, so no row is read and the list stays empty.
        if (cursor.moveToFirst()) {
            do {
                String createDate = cursor.getString(11);
                if (createDate == null)
                    createDate = "";

                History historyData = new History();
                historyData.setId(cursor.getString(0));
                historyData.setAddress(cursor.getString(1));
                historyData.setCarNumber(cursor.getString(10));
                historyData.setCreateDate(createDate);
                historyData.setCarName(cursor.getString(14));
                historyData.setSuccess(cursor.getString(9));
                historyData.setMemo(cursor.getString(15));
                historyData.setRanking(cursor.getString(16));
                historyData.setRemark(cursor.getString(17));
                historyData.setCity(cursor.getString(2));
                historyData.setArea(cursor.getString(3));
                historyData.setRoad(cursor.getString(4));
                historyData.setSection(cursor.getString(5));
                historyData.setLane(cursor.getString(6));
                historyData.setAlley(cursor.getString(7));
                historyData.setNumber(cursor.getString(8));

                historyList.add(historyData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // When the first pass finds nothing, the identical query runs once more and its rows are
        // read the same way. An account with no rows still yields an empty list.
        if (historyList.size() == 0) {
            cursor = dbHelper.select(tables[0], fieldName[0], "Account=?", Select, null, null, "Id desc");

            if (cursor.moveToFirst()) {
                do {
                    String createDate = cursor.getString(11);
                    if (createDate == null)
                        createDate = "";

                    History historyData = new History();
                    historyData.setId(cursor.getString(0));
                    historyData.setAddress(cursor.getString(1));
                    historyData.setCarNumber(cursor.getString(10));
                    historyData.setCreateDate(createDate);
                    historyData.setCarName(cursor.getString(14));
                    historyData.setSuccess(cursor.getString(9));
                    historyData.setMemo(cursor.getString(15));
                    historyData.setRanking(cursor.getString(16));
                    historyData.setRemark(cursor.getString(17));
                    historyData.setCity(cursor.getString(2));
                    historyData.setArea(cursor.getString(3));
                    historyData.setRoad(cursor.getString(4));
                    historyData.setSection(cursor.getString(5));
                    historyData.setLane(cursor.getString(6));
                    historyData.setAlley(cursor.getString(7));
                    historyData.setNumber(cursor.getString(8));

                    historyList.add(historyData);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }

        return historyList;
    }

    /**
     * 刪除歷史紀錄
     */
    public void deleteHistory(String id) {
        String[] Select = {id};
        // Deletes only the History row with this Id.
        dbHelper.delete(tables[0], "Id=?", Select);
    }

    /**
     * 儲存軌跡資訊
     */
    public long saveTaxiTrack(String[] values) {
        // Values follow the Id, Latitude, Longitude order of fieldName[1].
        return dbHelper.insert(tables[1], fieldName[1], values);
    }

    /**
     * 取得歷史軌跡
     */
    public Cursor getCoordinate() {
        // Returns an open cursor over every track row, and the caller must close it.
        return dbHelper.select(tables[1], fieldName[1], null, null, null, null, null);
    }

    /**
     * 刪除歷史軌跡
     */
    public void clearTrack() {
        // A null where clause removes all track rows.
        dbHelper.delete(tables[1], null, null);
    }

    enum saveType {
        History, // 搭乘歷史紀錄
        TaxiTrack // 軌跡
    }

}
