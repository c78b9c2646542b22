/*
 * Bundles the home, company and last-record locations with a list of discount shops, a favourite
 * record list, a record list and a boolean flag. It holds no logic, and each accessor reads or
 * replaces one field.
 */
package dbx.weltavan.models;

import java.util.List;

public class QuickData{
    private LocationInfo home;
    private LocationInfo company;
    private LocationInfo lastRecord;
    /**
     * Each list starts null, and the getters return the stored list itself. A caller must set a
     * list before reading it, and changes made through a getter show up here.
     */
    private List<SCStoreObj> discountList;
    private List<LocationInfo> favRecordList;
    private List<LocationInfo> recordList;
    private boolean isUserDistanceRecord = false;

    public LocationInfo getHome() {
        return home;
    }

    public void setHome(LocationInfo home) {
        this.home = home;
    }

    public List<LocationInfo> getFavRecordList() {
        return favRecordList;
    }

    public LocationInfo getCompany() {
        return company;
    }

    public void setCompany(LocationInfo company) {
        this.company = company;
    }

    public LocationInfo getLastRecord() {
        return lastRecord;
    }

    public void setLastRecord(LocationInfo lastRecord) {
        this.lastRecord = lastRecord;
    }

    public void setFavRecordList(List<LocationInfo> favRecordList) {
        this.favRecordList = favRecordList;
    }

    public List<LocationInfo> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<LocationInfo> recordList) {
        this.recordList = recordList;
    }

    public boolean isUserDistanceRecord() {
        return isUserDistanceRecord;
    }

    public void setUserDistanceRecord(boolean userDistanceRecord) {
        isUserDistanceRecord = userDistanceRecord;
    }
}
