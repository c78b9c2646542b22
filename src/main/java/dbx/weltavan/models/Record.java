/*
 * Holds one taxi call record as strings. It covers the company and member, the car, and a start
 * and an end address split into parts with coordinates. It also holds the payment method, phone,
 * call function, status, order time, remarks, the car that ran the job, job id, fleet code and
 * arrival time. Every field starts as an empty string and is read and written through plain
 * accessors, with no parsing, checks or derived values.
 */
package dbx.weltavan.models;

public class Record {
    /**
     * Because every field defaults to "", a fresh Record returns empty strings rather than null; a
     * setter given null replaces that default with null.
     */
    private String CarID = "";        //公司ID:(TW)台灣  //(CA)台北(JP)日本(VN)越南
    private String CarMember = "";         //會員帳號: 手機或商務/專用
    private String CarNumber = "";         //車號
    /**
     * The address parts are kept separately, and nothing here joins them into one line.
     */
    private String InADDRCITY = "";        //起點:縣市
    private String InADDRDIST = "";        //起點:行政區
    private String InADDRSTREET = "";      //起點:路街
    private String InADDRSEG = "";         //起點:段
    private String InADDRLANE = "";       //起點:巷
    private String InADDRALLEY = "";       //起點:弄
    private String InADDRBLK = "";         //起點:號
    /**
     * Coordinates are Strings here, not doubles as in LocationViewItem and SCStoreObj, so they
     * must be parsed before any arithmetic, and the empty default makes Double.parseDouble throw.
     */
    private String InLongitude = "";         //起點:經度
    private String InLatitude = "";          //起點:緯度
    private String InRemarks = "";         //起點:附註
    private String OutADDRCITY = "";         //迄點:縣市
    private String OutADDRDIST = "";         //迄點:行政區
    private String OutADDRSTREET = "";       //迄點:路街
    private String OutADDRSEG = "";         //迄點:段
    private String OutADDRLANE = "";         //迄點:巷
    private String OutADDRALLEY = "";        //迄點:弄
    private String OutADDRBLK = "";          //迄點:號
    private String OutLongitude = "";          //迄點:經度
    private String OutLatitude = "";          //迄點:緯度
    /**
     * Payment codes are kept as text, so compare against "1", not the number 1.
     */
    private String PayMethodID = "";         //1:現金  2:服務券  3:信用卡 7:行動支付
    private String MemberPhone = "";         //客戶手機號碼
    private String RecordFunction = "";      //叫車功能: 1930內叫車, 1930外叫車, 1954車隊叫車, 官網叫車
    /**
     * Status codes mix letters and digits, so compare them as strings: "00" and "0" are different
     * values here, while Integer.parseInt would merge them and would throw on "N".
     */
    private String ActionStatus = "";        //狀況狀態: 原 “N”叫車中 1:特殊叫車(JSP):2:中途接客 98:有效交易 99:作廢 00:無應答
    /**
     * OrderTime and ETA are stored as given; neither is parsed or checked against the layouts
     * listed in these comments.
     */
    private String OrderTime = "";           //叫車時間: 年 yyyy
                                                //月 MM
                                                //日 dd
                                                //時 HH
                                                //分 mm
                                                //秒 ss
    private String Remarks = "";             //車種備註/查報資料:(連線車待定)
    /**
     * InCarNumber is a separate field from CarNumber, and the class does not link the two.
     */
    private String InCarNumber = "";         //執行車號
    private String JobID = "";               //調度單完成時：單號(連線被調度單待定)
    private String Union = "";               //車隊代號
    private String ETA = "";                 //到達時間:yyyy/MM/dd HH:mm:ss

    /**
     * The explicit no-argument constructor adds nothing beyond the field initializers.
     */
    public Record() {}

    public String getCarID() {
        return CarID;
    }

    /**
     * Any string is accepted; the company codes listed on the field are not enforced.
     */
    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getCarMember() {
        return CarMember;
    }

    public void setCarMember(String carMember) {
        CarMember = carMember;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public String getInADDRCITY() {
        return InADDRCITY;
    }

    public void setInADDRCITY(String inADDRCITY) {
        InADDRCITY = inADDRCITY;
    }

    public String getInADDRDIST() {
        return InADDRDIST;
    }

    public void setInADDRDIST(String inADDRDIST) {
        InADDRDIST = inADDRDIST;
    }

    public String getInADDRSTREET() {
        return InADDRSTREET;
    }

    public void setInADDRSTREET(String inADDRSTREET) {
        InADDRSTREET = inADDRSTREET;
    }

    public String getInADDRSEG() {
        return InADDRSEG;
    }

    public void setInADDRSEG(String inADDRSEG) {
        InADDRSEG = inADDRSEG;
    }

    public String getInADDRLANE() {
        return InADDRLANE;
    }

    public void setInADDRLANE(String inADDRLANE) {
        InADDRLANE = inADDRLANE;
    }

    public String getInADDRALLEY() {
        return InADDRALLEY;
    }

    public void setInADDRALLEY(String inADDRALLEY) {
        InADDRALLEY = inADDRALLEY;
    }

    public String getInADDRBLK() {
        return InADDRBLK;
    }

    public void setInADDRBLK(String inADDRBLK) {
        InADDRBLK = inADDRBLK;
    }

    public String getInLongitude() {
        return InLongitude;
    }

    public void setInLongitude(String inLongitude) {
        InLongitude = inLongitude;
    }

    public String getInLatitude() {
        return InLatitude;
    }

    public void setInLatitude(String inLatitude) {
        InLatitude = inLatitude;
    }

    public String getInRemarks() {
        return InRemarks;
    }

    public void setInRemarks(String inRemarks) {
        InRemarks = inRemarks;
    }

    public String getOutADDRCITY() {
        return OutADDRCITY;
    }

    public void setOutADDRCITY(String outADDRCITY) {
        OutADDRCITY = outADDRCITY;
    }

    public String getOutADDRDIST() {
        return OutADDRDIST;
    }

    public void setOutADDRDIST(String outADDRDIST) {
        OutADDRDIST = outADDRDIST;
    }

    public String getOutADDRSTREET() {
        return OutADDRSTREET;
    }

    public void setOutADDRSTREET(String outADDRSTREET) {
        OutADDRSTREET = outADDRSTREET;
    }

    public String getOutADDRSEG() {
        return OutADDRSEG;
    }

    public void setOutADDRSEG(String outADDRSEG) {
        OutADDRSEG = outADDRSEG;
    }

    public String getOutADDRLANE() {
        return OutADDRLANE;
    }

    public void setOutADDRLANE(String outADDRLANE) {
        OutADDRLANE = outADDRLANE;
    }

    public String getOutADDRALLEY() {
        return OutADDRALLEY;
    }

    public void setOutADDRALLEY(String outADDRALLEY) {
        OutADDRALLEY = outADDRALLEY;
    }

    public String getOutADDRBLK() {
        return OutADDRBLK;
    }

    public void setOutADDRBLK(String outADDRBLK) {
        OutADDRBLK = outADDRBLK;
    }

    public String getOutLongitude() {
        return OutLongitude;
    }

    public void setOutLongitude(String outLongitude) {
        OutLongitude = outLongitude;
    }

    public String getOutLatitude() {
        return OutLatitude;
    }

    public void setOutLatitude(String outLatitude) {
        OutLatitude = outLatitude;
    }

    public String getPayMethodID() {
        return PayMethodID;
    }

    public void setPayMethodID(String payMethodID) {
        PayMethodID = payMethodID;
    }

    /**
     * MemberPhone is stored apart from CarMember, even when the member account is a phone number.
     */
    public String getMemberPhone() {
        return MemberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        MemberPhone = memberPhone;
    }

    public String getRecordFunction() {
        return RecordFunction;
    }

    public void setRecordFunction(String recordFunction) {
        RecordFunction = recordFunction;
    }

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String actionStatus) {
        ActionStatus = actionStatus;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    /**
     * This is the record-level note; the start-point note lives in InRemarks.
     */
    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getInCarNumber() {
        return InCarNumber;
    }

    public void setInCarNumber(String inCarNumber) {
        InCarNumber = inCarNumber;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getUnion() {
        return Union;
    }

    public void setUnion(String union) {
        Union = union;
    }

    public String getETA() {
        return ETA;
    }

    /**
     * Uses this because the parameter has the same name as the field; the other setters differ by
     * case and assign directly.
     */
    public void setETA(String ETA) {
        this.ETA = ETA;
    }
}
