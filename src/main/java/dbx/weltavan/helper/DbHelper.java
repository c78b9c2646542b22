/*
 * Stores trip history and a taxi coordinate track in the WeltaVan_Data.db database by handing
 * table names, column lists and positional value arrays to SqlLiteHelper. The parallel arrays
 * tables, fieldName and fieldsTypes define both tables, and every insert and every cursor index in
 * the class depends on the order of fieldName. History rows are written when a trip is saved, then
 * updated in place as the trip's status, memo or ranking changes. When getHistory finds no rows
 * for an account, it has DbxDBHelper copy that account's rows out of the older database and then
 * queries again.
 */
package dbx.weltavan.helper;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.CarInfo;
import dbx.weltavan.Options.History;
import dbx.weltavan.Options.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the WeltaVan_Data.db database through SqlLiteHelper, with a History table for trip
 * records and a TaxiTrack table for coordinates.
 */
public class DbHelper {
    /**
     * Its constant names double as table names, through toString in tables and in the update
     * methods.
     */
    enum saveType {
        History, TaxiTrack
    }

    String[] tables = new String[]{saveType.History.toString(), saveType.TaxiTrack.toString()};
    /**
     * Column names per table, listed in the same order as fieldsTypes; index 0 is History and
     * index 1 is TaxiTrack. The insert value arrays and the getString indices in getHistory and
     * getAddressInfo all rely on this order, so moving a column would shift what they read.
     */
    String[][] fieldName = new String[][]{{"Id", "Address", "City", "Area", "Road", "Section", "Lane", "Alley", "Number", "Success", "CarNumber", "CreateDate", "JobId", "Account", "CarName", "Memo", "Ranking", "Remark"},
                                {"Id", "Latitude", "Longitude"}};
    /**
     * Type declarations matched to fieldName by position, so each table's Id column is an
     * autoincrement integer key.
     */
    String[][] fieldsTypes = new String[][]{{"INTEGER primary key autoincrement", "TEXT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT"},
                                {"INTEGER primary key autoincrement", "TEXT", "TEXT"}};
    private Context context;
    SqlLiteHelper dbHelper;

    public DbHelper(Context context) {
        // Opens the store at schema version 3 and gives SqlLiteHelper the table, column and type
        // arrays to build from.
        dbHelper = new SqlLiteHelper(context, "WeltaVan_Data.db", null, 3, tables, fieldName, fieldsTypes);
        this.context = context;
    }

    public long saveHistory(AddressInfo addressInfo, CarInfo carInfo, String Success, UserInfo userInfo) {
         // Values sit in fieldName[0] order. Id is null, Memo and Ranking start empty, CreateDate
         // comes from carInfo.getData(), CarName from carInfo.getUnion() and Account from
         // userInfo.getCUSTACCCT().
         String[] values = new
                 String[]{
                 null
                 , addressInfo.getAddress()
                 , addressInfo.getCity()
                 , addressInfo.getArea()
                 , addressInfo.getRoad()
                 , addressInfo.getSection()
                 , addressInfo.getLane()
                 , addressInfo.getAlley()
                 , addressInfo.getNumber()
                 , Success
                 , carInfo.getCarNo()
                 , carInfo.getData()
                 , carInfo.getJobID()
                 , userInfo.getCUSTACCCT()
                 , carInfo.getUnion()
                 , ""
                 , ""
                 , addressInfo.getRemarks()
         };

        return dbHelper.insert(tables[0], fieldName[0], values);
    }

    /**
     * The caller must already order values as in fieldName[0]; getOldHistory uses this overload to
     * copy rows from the older database.
     */
    public long saveHistory(String[] values) {
        return dbHelper.insert(tables[0], fieldName[0], values);
    }

    /**
     * Sets Success to "2" on matching trips. jobID is the argument array for the single JobId
     * placeholder, so it holds one value.
     */
    public void callTaxicancel(String[] jobID) {
        String[] updateColumn = new String[]{"Success"};
        String[] updateData = new String[]{"2"};
        dbHelper.update(saveType.History.toString(), updateColumn, updateData, "JobId=?", jobID);
    }

    /**
     * Same update as callTaxicancel, but it writes Success "3".
     */
    public void TaxiNotTake(String[] jobID) {
        String[] updateColumn = new String[]{"Success"};
        String[] updateData = new String[]{"3"};
        dbHelper.update(saveType.History.toString(), updateColumn, updateData, "JobId=?", jobID);
    }

    /**
     * data holds the memo and then the ranking, matching updateColumn, and id supplies the single
     * Id placeholder. The logged number is the row count that update returns.
     */
    public void SaveMemo(String[] id, String[] data) {
        String[] updateColumn = new String[]{"Memo", "Ranking"};
        int record = dbHelper.update(saveType.History.toString(), updateColumn, data, "Id=?", id);
        Log.e("TAG", "" + record);
    }

    public List<History> getHistory(String account) throws Exception {
        List<History> list = new ArrayList<>();

        String whereClause = "Account=?";
        String[] whereArgs = new String[]{account};
        String sorting = "Id desc";
        Cursor cursor = dbHelper.select(tables[0], fieldName[0], whereClause, whereArgs, null, null, sorting);

        // Indices follow fieldName[0], the column list passed to select: 0 Id, 1 Address, 2 to 8
        // the address parts, 9 Success, 10 CarNumber, 11 CreateDate, 14 CarName, 15 Memo, 16
        // Ranking, 17 Remark.
        if (cursor.moveToFirst()) {
            do {
                String sCreateDate = cursor.getString(11);
                // A missing CreateDate becomes an empty string, so setCreateDate never receives
                // null.
                if (sCreateDate == null) {
                    sCreateDate = "";
                }

                History data = new History();
                data.setId(cursor.getString(0));
                data.setAddress(cursor.getString(1));
                data.setCarNumber(cursor.getString(10));
                data.setCreateDate(sCreateDate);
                data.setCarName(cursor.getString(14));
                data.setSuccess(cursor.getString(9));
                data.setMemo(cursor.getString(15));
                data.setRanking(cursor.getString(16));
                data.setRemark(cursor.getString(17));

                data.setCity(cursor.getString(2));
                data.setArea(cursor.getString(3));
                data.setRoad(cursor.getString(4));
                data.setSection(cursor.getString(5));
                data.setLane(cursor.getString(6));
                data.setAlley(cursor.getString(7));
                data.setNumber(cursor.getString(8));

                list.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();

        //如果沒資料則從舊資料庫搬資料
        if (list.size() == 0) {
            // getOldHistory inserts the account's old rows into this database. If it finds none,
            // the second query also returns nothing, and the migration runs again on the next call
            // that comes back empty.
            new DbxDBHelper(context).getOldHistory();

            //搬資料後再Query一次
            cursor = dbHelper.select(tables[0], fieldName[0], whereClause, whereArgs, null, null, sorting);

            if (cursor.moveToFirst()) {
                do {
                    String sCreateDate = cursor.getString(11);
                    if (sCreateDate == null) {
                        sCreateDate = "";
                    }

                    History data = new History();
                    data.setId(cursor.getString(0));
                    data.setAddress(cursor.getString(1));
                    data.setCarNumber(cursor.getString(10));
                    data.setCreateDate(sCreateDate);
                    data.setCarName(cursor.getString(14));
                    data.setSuccess(cursor.getString(9));
                    data.setMemo(cursor.getString(15));
                    data.setRanking(cursor.getString(16));
                    data.setRemark(cursor.getString(17));

                    data.setCity(cursor.getString(2));
                    data.setArea(cursor.getString(3));
                    data.setRoad(cursor.getString(4));
                    data.setSection(cursor.getString(5));
                    data.setLane(cursor.getString(6));
                    data.setAlley(cursor.getString(7));
                    data.setNumber(cursor.getString(8));

                    list.add(data);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return list;
    }

    public AddressInfo getAddressInfo(String id) {
        AddressInfo addressInfo = new AddressInfo();

        String whereClause = "Id=?";
        String[] whereArgs = new String[]{id};
        String sorting = "Id desc";
        Cursor cursor = dbHelper.select(tables[0], fieldName[0], whereClause, whereArgs, null, null, sorting);

        // Copies only the address parts and Remark. When no row has this Id, the blank AddressInfo
        // is returned.
        if (cursor.moveToFirst()) {
            addressInfo.setCity(cursor.getString(2));
            addressInfo.setArea(cursor.getString(3));
            addressInfo.setRoad(cursor.getString(4));
            addressInfo.setSection(cursor.getString(5));
            addressInfo.setLane(cursor.getString(6));
            addressInfo.setAlley(cursor.getString(7));
            addressInfo.setNumber(cursor.getString(8));
            addressInfo.setRemarks(cursor.getString(17));
        }
        cursor.close();

        return addressInfo;
    }

    public void deleteHistory(String id) {
        String whereClause = "Id=?";
        String[] whereArgs = new String[] { id };
        dbHelper.delete(tables[0], whereClause, whereArgs);
    }

    /**
     * values follow fieldName[1]: Id, Latitude, Longitude.
     */
    public long saveTaxiTrack(String[] values) {
        return dbHelper.insert(tables[1], fieldName[1], values);
    }

    public Cursor getCoordinate() {
        // Returns an open cursor over every TaxiTrack row; the caller owns it and must close it.
        return dbHelper.select(tables[1], fieldName[1], null, null, null, null, null);
    }

    public void clearTrack() {
        // Passes no where clause or arguments, so the delete covers the whole TaxiTrack table.
        dbHelper.delete(tables[1], null, null);
    }
}
