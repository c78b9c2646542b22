/*
 * Plain bean for one suggestion record: car and message ids, customer account, name, phone, email,
 * two time strings and text content, each stored exactly as given. It is not Serializable and does
 * not extend DispatchBaseReq; SuggestReq carries it as its Data.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class SuggestObj {

    /**
     * The ids are boxed, so null stands for unset, and the getters return it unchanged.
     */
    private Integer CarID;
    private Integer MsgId;
    private String CustAcct;
    private String Name;
    private String Phone;
    private String Email;
    /**
     * CBTime and CreateOn are kept as strings; nothing here parses them or checks their format.
     */
    private String CBTime;
    private String Context;
    private String CreateOn;

    public Integer getCarID() {
        return CarID;
    }

    public void setCarID(Integer carID) {
        CarID = carID;
    }

    public Integer getMsgId() {
        return MsgId;
    }

    public void setMsgId(Integer msgId) {
        MsgId = msgId;
    }

    public String getCustAcct() {
        return CustAcct;
    }

    public void setCustAcct(String custAcct) {
        CustAcct = custAcct;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCBTime() {
        return CBTime;
    }

    public void setCBTime(String CBTime) {
        this.CBTime = CBTime;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String context) {
        Context = context;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String createOn) {
        CreateOn = createOn;
    }
}
