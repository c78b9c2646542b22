/*
 * Holds a list of LandMarksInfo and a list of SCStoreObj, both starting empty, read and replaced
 * through accessor pairs.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.models.LandMarksInfo;
import dbx.weltavan.models.SCStoreObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLandMarksBaseRes extends PhoneNewBaseRes implements Serializable
{
    /**
     * The field is spelled landmarksInfo while the accessors use LandMarksInfo; a field-based
     * mapper uses the field spelling.
     */
    private List<LandMarksInfo> landmarksInfo = new ArrayList<>();
    /**
     * Declared as ArrayList rather than List, so setScInfo accepts only an ArrayList.
     */
    private ArrayList<SCStoreObj> scInfo = new ArrayList<>();


    public List<LandMarksInfo> getLandMarksInfo() {
        return landmarksInfo;
    }

    public void setLandMarksInfo(List<LandMarksInfo> landMarksInfo) {
        this.landmarksInfo = landMarksInfo;
    }

    public ArrayList<SCStoreObj> getScInfo() {
        return scInfo;
    }

    public void setScInfo(ArrayList<SCStoreObj> scInfo) {
        this.scInfo = scInfo;
    }
}
