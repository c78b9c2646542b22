package dbx.weltavan.api_dispatch;

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;

import java.io.Serializable;

/**
 * The Addr field is read and written through getGISGeocodeObj and setGISGeocodeObj.
 */
public class MyFavoriteAddressObj implements Serializable {
    private Integer Id;
    private String Name;
    private Integer Type;
    private String Memo;
    private GISGeocodeObj Addr;

    /**
     * Id
     * @return The Id
     */
    public Integer getId() {
        return Id;
    }

    /**
     * Id
     * @param Id The Id
     */
    public void setId(Integer Id) {
        this.Id = Id;
    }

    /**
     * 名稱
     * @return The Name
     */
    public String getName() {
        return Name;
    }

    /**
     * 名稱
     * @param Name The Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * 0:公司
     * 1:家
     * 2:學校
     * 3:常用
     * @return The Type
     */
    public Integer getType() {
        // The type codes are listed above; nothing here rejects other values or null.
        return Type;
    }

    /**
     * 0:公司
     * 1:家
     * 2:學校
     * 3:常用
     * @param Type The Type
     */
    public void setType(Integer Type) {
        this.Type = Type;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    /**
     * @return The Addr
     */
    public GISGeocodeObj getGISGeocodeObj() {
        return Addr;
    }

    /**
     * @param Addr The Addr
     */
    public void setGISGeocodeObj(GISGeocodeObj Addr) {
        this.Addr = Addr;
    }
}
