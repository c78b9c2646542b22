/*
 * Maintains the older WeltaVan SQLite database and reads data out of it for DbHelper.
 * SQLiteOpenHelper builds the Favorite, History and Coordinate tables through onCreate, or runs
 * onUpgrade to add columns to an older file and then fill them. During that fill, each Favorite
 * gets its own Id as Sort, and ParseAddress splits each History address string into city,
 * district, road, section, lane, alley and number. getOldDb and getOldHistory both take the
 * signed-in account from the user info JSON in preferences and read only that account's rows. The
 * first returns favorites; the second re-inserts history through DbHelper.
 */
package dbx.weltavan.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import dbx.weltavan.Options.FavoriteInfo;
import dbx.weltavan.Options.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Older "WeltaVan" database with Favorite, History and Coordinate tables. DbHelper copies
 * history out of it, and getOldDb lists favorites from it.
 */
public class DbxDBHelper extends SQLiteOpenHelper {
    /**
     * onCreate builds the version 3 schema, and onUpgrade handles files at versions 1 and 2.
     */
    private static final String DB_NAME = "WeltaVan";
    private static final int DB_VERSION = 3;
    private Context context;

    public DbxDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Each field row holds a name, a type and a constraint, which CreateTable joins into one
     * statement. Only the Id row carries the autoincrement key; the others pass an empty
     * constraint.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Favorite
        String[][] FavoriteField = new String[12][3];
        FavoriteField[0] = new String[]{"Id", "INTEGER", "primary key autoincrement"};
        FavoriteField[1] = new String[]{"City", "TEXT", ""};
        FavoriteField[2] = new String[]{"Area", "TEXT", ""};
        FavoriteField[3] = new String[]{"Road", "TEXT", ""};
        FavoriteField[4] = new String[]{"Section", "TEXT", ""};
        FavoriteField[5] = new String[]{"Lane", "TEXT", ""};
        FavoriteField[6] = new String[]{"Alley", "TEXT", ""};
        FavoriteField[7] = new String[]{"Number", "TEXT", ""};
        FavoriteField[8] = new String[]{"Mark", "TEXT", ""};
        FavoriteField[9] = new String[]{"Account", "TEXT", ""};
        FavoriteField[10] = new String[]{"Title", "VARCHAR", ""};
        FavoriteField[11] = new String[]{"Sort", "INTEGER", ""};

        CreateTable("Favorite", FavoriteField, db);

        //History
        String[][] HistoryField = new String[18][3];
        // This History layout differs from DbHelper's. It has IsFavorite and no Remark, and its
        // later columns come in another order, which getOldHistory maps by column name.
        HistoryField[0] = new String[]{"Id", "INTEGER", "primary key autoincrement"};
        HistoryField[1] = new String[]{"Address", "TEXT", ""};
        HistoryField[2] = new String[]{"City", "VARCHAR", ""};
        HistoryField[3] = new String[]{"Area", "VARCHAR", ""};
        HistoryField[4] = new String[]{"Road", "VARCHAR", ""};
        HistoryField[5] = new String[]{"Section", "VARCHAR", ""};
        HistoryField[6] = new String[]{"Lane", "VARCHAR", ""};
        HistoryField[7] = new String[]{"Alley", "VARCHAR", ""};
        HistoryField[8] = new String[]{"Number", "VARCHAR", ""};
        HistoryField[9] = new String[]{"Success", "TEXT", ""};
        HistoryField[10] = new String[]{"CarNumber", "TEXT", ""};
        HistoryField[11] = new String[]{"CreateDate", "TEXT", ""};
        HistoryField[12] = new String[]{"IsFavorite", "TEXT", ""};
        HistoryField[13] = new String[]{"Ranking", "TEXT", ""};
        HistoryField[14] = new String[]{"Memo", "TEXT", ""};
        HistoryField[15] = new String[]{"JobId", "TEXT", ""};
        HistoryField[16] = new String[]{"Account", "TEXT", ""};
        HistoryField[17] = new String[]{"CarName", "TEXT", ""};

        CreateTable("History", HistoryField, db);

        //Coordinate
        String[][] TrackField = new String[3][3];
        TrackField[0] = new String[]{"Id", "INTEGER", "primary key autoincrement"};
        TrackField[1] = new String[]{"Latitude", "TEXT", ""};
        TrackField[2] = new String[]{"Longitude", "TEXT", ""};

        CreateTable("Coordinate", TrackField, db);
    }

    /**
     * Android's SQLiteOpenHelper calls this only when the stored version is below DB_VERSION, so
     * the else branch runs only on a direct call.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            db.beginTransaction();
            boolean IsDbUpdate = false;

            // A version 1 file needs Title and Sort on Favorite, plus the address-part columns and
            // CarName on History. A version 2 file needs only CarName. If any ALTER throws, the
            // rest of that try block is skipped, and the case still counts as updated.
            switch (oldVersion) {
                case 1:
                    try {
                        db.execSQL("ALTER TABLE Favorite ADD COLUMN Title VARCHAR");
                        db.execSQL("ALTER TABLE Favorite ADD COLUMN Sort INTEGER DEFAULT 0");
                        db.execSQL("ALTER TABLE History ADD COLUMN City VARCHAR");
                        db.execSQL("ALTER TABLE History ADD COLUMN Area VARCHAR");
                        db.execSQL("ALTER TABLE History ADD COLUMN Road VARCHAR");
                        db.execSQL("ALTER TABLE History ADD COLUMN Section VARCHAR");
                        db.execSQL("ALTER TABLE History ADD COLUMN Lane VARCHAR");
                        db.execSQL("ALTER TABLE History ADD COLUMN Alley VARCHAR");
                        db.execSQL("ALTER TABLE History ADD COLUMN Number VARCHAR");
                        db.execSQL("ALTER TABLE History ADD COLUMN CarName TEXT");
                    } catch (Exception ex) {
                    }
                    IsDbUpdate = true;
                    break;

                case 2:
                    try {
                        db.execSQL("ALTER TABLE History ADD COLUMN CarName TEXT");
                    } catch (Exception ex) {
                    }
                    IsDbUpdate = true;
                    break;
            }

            // Only versions 1 and 2 set IsDbUpdate. For any other old version the transaction ends
            // without being marked successful, so nothing from it is committed.
            if (IsDbUpdate)
                db.setTransactionSuccessful();

            db.endTransaction();

            // Runs after the local transaction ends and fills the columns the ALTER statements
            // added.
            TranslateFavorite(db);
            TranslateHistory(db);
        } else
            onCreate(db);
    }

    /**
     * CreateTable : 建表 <br>
     * [TableName ]    STRING Table的名稱 <br>
     * [Field] String Array 欄位陣列
     */
    public void CreateTable(String TableName, String[][] field, SQLiteDatabase db) {
        // Builds CREATE TABLE IF NOT EXISTS, so calling it on an existing table changes nothing.
        // For example, rows {Id, INTEGER, primary key autoincrement} and {City, TEXT, ""} produce
        // (Id INTEGER primary key autoincrement,City TEXT ), with a trailing space from the empty
        // constraint.
        String sqlstr = "";
        sqlstr = "CREATE TABLE IF NOT EXISTS " + TableName + " (";
        for (int i = 0; i < field.length; i++) {
            if (i == 0)
                sqlstr += field[i][0] + " " + field[i][1] + " " + field[i][2];
            else
                sqlstr += "," + field[i][0] + " " + field[i][1] + " " + field[i][2];
        }
        sqlstr += ");";
        db.execSQL(sqlstr);
    }

    /**
     * Issues one ALTER TABLE ADD COLUMN per field row; each row is laid out as name, type and
     * constraint, as in CreateTable.
     */
    public void UpdateTableSchema(String TableName, String[][] Field, SQLiteDatabase db) {
        for (int i = 0; i < Field.length; i++) {
            String sqlstr = "";
            sqlstr = "ALTER TABLE " + TableName + " ADD COLUMN " + Field[i][0] + " " + Field[i][1] + " " + Field[i][2] + ";";
            db.execSQL(sqlstr);
        }
    }

    public void DeleteTable(String TableName, SQLiteDatabase db) {
        String sqlstr = "";
        sqlstr = "DROP TABLE IF EXISTS " + TableName + ";";
        db.execSQL(sqlstr);
    }

    /**
     * Here each Field row is a column name and the value to store, not a type. The return value is
     * SQLiteDatabase.insert's new row id, or -1 on failure.
     */
    public long InsertRow(String TableName, String[][] Field, SQLiteDatabase db) {
        long LastInsertID = 0;
        ContentValues values = new ContentValues();
        for (int i = 0; i < Field.length; i++) {
            values.put(Field[i][0], Field[i][1]);
        }
        LastInsertID = db.insert(TableName, null, values); //return lastInsertId
        return LastInsertID;
    }

    /**
     * Field rows are column and value pairs, and id binds the single placeholder in PKName = ?.
     */
    public void UpdateRow(String TableName, String[][] Field, String PKName, String[] id, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < Field.length; i++) {
            values.put(Field[i][0], Field[i][1]);
        }
        db.update(TableName, values, PKName + " = ?", id);
    }

    public void DeleteTableRecord(String Tablename, SQLiteDatabase db) {
        // Removes every row but keeps the table itself, unlike DeleteTable.
        String sqlstr = "delete from '" + Tablename + "'";
        db.execSQL(sqlstr);
    }

    public void DeleteRow(String TableName, String PKName, String[] id, SQLiteDatabase db) {
        db.delete(TableName, PKName + " = ?", id);
    }

    /**
     * Sets each Favorite's Sort to its own Id, so a row with Id 7 gets Sort 7. As a result,
     * getOldDb's Sort desc order starts out matching Id desc.
     */
    private void TranslateFavorite(SQLiteDatabase db) {
        Cursor cur = db.query("Favorite", new String[]{"Sort", "Id"}, "", new String[]{}, null, null, "Id desc");//order by Id desc
        String[][] UpdateValue = new String[1][2];

        try {
            if (cur.moveToFirst()) {
                do {
                    UpdateValue[0] = new String[]{"Sort", String.valueOf(cur.getInt(1))};
                    UpdateRow("Favorite", UpdateValue, "Id", new String[]{String.valueOf(cur.getInt(1))}, db);
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }
    }

    private void TranslateHistory(SQLiteDatabase db) {
        // Reads Address and Id for every History row, then writes the seven parsed parts back to
        // that row by Id.
        Cursor cur = db.query("History", new String[]{"Address", "Id"}, "", new String[]{}, null, null, "Id desc");//order by Id desc
        String[][] UpdateValue = new String[7][2];

        try {
            if (cur.moveToFirst()) {
                do {
                    String[] Ary = ParseAddress(cur.getString(0));

                    UpdateValue[0] = new String[]{"City", Ary[0]};//縣市
                    UpdateValue[1] = new String[]{"Area", Ary[1]};//鄉鎮
                    UpdateValue[2] = new String[]{"Road", Ary[2]};//道路
                    UpdateValue[3] = new String[]{"Section", Ary[3]};//段
                    UpdateValue[4] = new String[]{"Lane", Ary[4]};//巷
                    UpdateValue[5] = new String[]{"Alley", Ary[5]};//弄
                    UpdateValue[6] = new String[]{"Number", Ary[6]};//號

                    UpdateRow("History", UpdateValue, "Id", new String[]{String.valueOf(cur.getInt(1))}, db);
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }
    }

    /**
     * Splits an address by its marker characters, cutting each found part out before the next
     * step; parts that are not found stay empty. Example 台北市大安區忠孝東路四段100巷5弄3號: 市 gives 台北市, 區
     * gives 大安區, the road pattern takes 忠孝東路, 四段 gives 四, 100巷 gives 100, 5弄 gives 5 and 3號 gives
     * 3.
     */
    private String[] ParseAddress(String cStr) {
        String[] AddrAry = new String[]{"", "", "", "", "", "", ""};
        String Validate = "";
        // indexOf > 0 ignores a marker at position 0. 市 is tried before 縣 and 島, and the city is
        // the text through the first hit of the first marker found.
        if (cStr.indexOf("市") > 0)
            AddrAry[0] = cStr.substring(0, cStr.indexOf("市") + 1);
        else if (cStr.indexOf("縣") > 0)
            AddrAry[0] = cStr.substring(0, cStr.indexOf("縣") + 1);
        else if (cStr.indexOf("島") > 0)
            AddrAry[0] = cStr.substring(0, cStr.indexOf("島") + 1);


        // replace removes every occurrence of the city text, not only the leading one.
        Validate = cStr.replace(AddrAry[0], "");
        StringBuffer sb = new StringBuffer();

        // District markers are tried in the order 鄉, 區, 鎮, 縣, 市, on the text left after the city.
        if (Validate.indexOf("鄉") > 0)
            AddrAry[1] = Validate.substring(0, Validate.indexOf("鄉") + 1);
        else if (Validate.indexOf("區") > 0)
            AddrAry[1] = Validate.substring(0, Validate.indexOf("區") + 1);
        else if (Validate.indexOf("鎮") > 0)
            AddrAry[1] = Validate.substring(0, Validate.indexOf("鎮") + 1);
        else if (Validate.indexOf("縣") > 0)
            AddrAry[1] = Validate.substring(0, Validate.indexOf("縣") + 1);
        else if (Validate.indexOf("市") > 0)
            AddrAry[1] = Validate.substring(0, Validate.indexOf("市") + 1);

        Validate = Validate.replace(AddrAry[1], "");
        boolean NotFoundRoad = false;
        boolean NotFoundSection = false;

        // The greedy .* runs up to the last 路, 街 or 道, so the road is everything before and
        // including that character; appendReplacement then cuts it from the remainder.
        Pattern pattern = Pattern.compile(".*[路|街|道]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(Validate);

        while (matcher.find()) {
            AddrAry[2] = Validate.substring(matcher.start(), matcher.end());
            matcher.appendReplacement(sb, "");
            // Set to true once a road is found; the lane step reads it.
            NotFoundRoad = true;
        }

        matcher.appendTail(sb);
        Validate = sb.toString();
        sb = new StringBuffer();

        // The bracket is a character class, so exactly one character directly before 段 is
        // captured. For example, 四段 yields 四 once 段 is stripped.
        pattern = Pattern.compile("[一|二|三|四|五|六|七|八|九|十|十一|十二|十三|十四|十五]段", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(Validate);

        while (matcher.find()) {
            AddrAry[3] = Validate.substring(matcher.start(), matcher.end()).replace("段", "");
            matcher.appendReplacement(sb, "");
            NotFoundSection = true;
        }

        matcher.appendTail(sb);
        Validate = sb.toString();
        String Tmproad = "";
        sb = new StringBuffer();

        // Matches a run of digits or the listed numerals ending in 巷. When neither a road nor a
        // section was found, the text before the lane becomes the road and is then removed through
        // Tmproad.
        pattern = Pattern.compile("[(0-9)|(一二三四五六七八九十)]{1,}巷", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(Validate);
        while (matcher.find()) {
            int index = matcher.start();
            if (!(NotFoundRoad || NotFoundSection)) {
                AddrAry[2] = Validate.substring(0, index);
                Tmproad = Validate.substring(0, index);
            }
            AddrAry[4] = Validate.substring(matcher.start(), matcher.end()).replace("巷", "");
            matcher.appendReplacement(sb, "");
        }

        matcher.appendTail(sb);
        Validate = sb.toString().replace(Tmproad, "");
        sb = new StringBuffer();

        // Greedy again, so everything before the last 弄 becomes the alley; 5弄 leaves 5.
        pattern = Pattern.compile(".*[弄]", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(Validate);

        while (matcher.find()) {
            AddrAry[5] = Validate.substring(matcher.start(), matcher.end()).replace("弄", "");
            matcher.appendReplacement(sb, "");
        }

        matcher.appendTail(sb);
        Validate = sb.toString();
        sb = new StringBuffer();

        // Digits and hyphens before 號 form the number, so 3-1號 yields 3-1.
        pattern = Pattern.compile("[0-9|-]*號", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(Validate);

        while (matcher.find()) {
            AddrAry[6] = Validate.substring(matcher.start(), matcher.end()).replace("號", "");
            matcher.appendReplacement(sb, "");
        }

        matcher.appendTail(sb);
        Validate = sb.toString();

        return AddrAry;
    }

    public List<FavoriteInfo> getOldDb() {
        // The account comes from the user info JSON that PrefsHelper stores, decoded with Gson;
        // only that account's favorites are read.
        String Account = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class).getCUSTACCCT();
        List<FavoriteInfo> mList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // getString indices refer to this requested column list, so 8 is Title and 10 is Mark. The
        // highest Sort comes first.
        Cursor cur = db.query("Favorite", new String[]{"City", "Area", "Road", "Section", "Lane", "Alley", "Number", "Id", "Title", "Sort", "Mark"}, "Account=?", new String[]{Account}, null, null, "Sort desc");

        try {
            if (cur.moveToFirst()) {
                do {
                    FavoriteInfo data = new FavoriteInfo();
                    data.setAddressName(cur.getString(8));

                    data.setCity(cur.getString(0));
                    data.setArea(cur.getString(1));
                    data.setRoad(cur.getString(2));

                    // Stored parts lack their marker characters, since ParseAddress strips them.
                    // The markers are added back only for non-empty parts; for empty or null parts
                    // the setter is not called at all.
                    if (cur.getString(3) != null && !cur.getString(3).isEmpty())
                        data.setSection(cur.getString(3) + "段");

                    if (cur.getString(4) != null && !cur.getString(4).isEmpty())
                        data.setLane(cur.getString(4) + "巷");

                    if (cur.getString(5) != null && !cur.getString(5).isEmpty())
                        data.setAlley(cur.getString(5) + "弄");

                    if (cur.getString(6) != null && !cur.getString(6).isEmpty())
                        data.setNumber(cur.getString(6) + "號");

                    data.setRemarks(cur.getString(10));

                    mList.add(data);
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }

        return mList;
    }

    public void getOldHistory() {
        String Account = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class).getCUSTACCCT();
        SQLiteDatabase db = getReadableDatabase();

        // Reads the signed-in account's rows, newest Id first; getString indices refer to this
        // column list.
        Cursor cur = db.query("History", new String[]{"Address", "Id", "Success", "CarNumber", "CreateDate", "City", "Area", "Road", "Section", "Lane", "Alley", "Number", "CarName", "JobId", "Memo", "Ranking"}, "Account=?", new String[]{Account}, null, null, "Id desc");

        try {
            if (cur.moveToFirst()) {
                do {
                    // Reorders the selected columns into DbHelper's History field order from Id
                    // through Ranking, taking Account from preferences rather than from the row.
                    // The first value is the old Id, not the null that the other saveHistory
                    // overload uses.
                    String[] db_values = new String[]{cur.getString(1), cur.getString(0), cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8), cur.getString(9),
                            cur.getString(10), cur.getString(11), cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(13), Account, cur.getString(12), cur.getString(14), cur.getString(15)
                    };

                    // Each row is inserted into WeltaVan_Data.db through its own DbHelper.
                    new DbHelper(context).saveHistory(db_values);
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }
    }
}
