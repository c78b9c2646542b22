/*
 * Holds a dispatch access token and a set of signature strings as plain mutable fields, each read
 * and written only through its own getter and setter. No accessor checks or converts anything, so
 * a field stays null until its setter is called.
 */
package dbx.weltavan.api_dispatch;

public class DispatchInfoObj {
    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        // Assigns the field even without this., because Java names are case-sensitive and the
        // parameter accessToken does not shadow AccessToken; the other setters of this form rely
        // on the same rule.
        AccessToken = accessToken;
    }

    public String getSignature_Order() {
        return Signature_Order;
    }

    public void setSignature_Order(String signature_Order) {
        Signature_Order = signature_Order;
    }

    private String AccessToken;

    public String getSignature_Query() {
        return Signature_Query;
    }

    public void setSignature_Query(String signature_Query) {
        Signature_Query = signature_Query;
    }

    private String Signature_Query;

    public String getSignature_Cancel() {
        return Signature_Cancel;
    }

    public void setSignature_Cancel(String signature_Cancel) {
        Signature_Cancel = signature_Cancel;
    }

    private String Signature_Cancel;
    /**
     * Declared apart from its accessors, which sit near the top of the class and use this field.
     */
    private String Signature_Order;

    public String getSignature_GetIn() {
        return Signature_GetIn;
    }

    public void setSignature_GetIn(String signature_GetIn) {
        Signature_GetIn = signature_GetIn;
    }

    private String Signature_GetIn;

    public  String getSignature_Est(){
        return Signature_Est;
    }
    /**
     * Uses this. with a parameter named value, unlike most setters here; the effect is the same
     * plain assignment.
     */
    public void setSignature_Est(String value){
        this.Signature_Est= value;
    }

    private String Signature_Est  ;

    public String getSignature_Msg() {
        return Signature_Msg;
    }

    public void setSignature_Msg(String signature_Msg) {
        Signature_Msg = signature_Msg;
    }

    private String Signature_Msg;

    public  String getSignature_Pmt(){
        return Signature_Pmt;
    }
    public void setSignature_Pmt(String value){
        this.Signature_Pmt= value;
    }
    private String Signature_Pmt  ;

    public String getSignature_Set() {
        return Signature_Set;
    }

    public void setSignature_Set(String signature_Set) {
        Signature_Set = signature_Set;
    }

    private String Signature_Set;

    public String getSignature_Dri() {
        return Signature_Dri;
    }

    public void setSignature_Dri(String signature_Dri) {
        Signature_Dri = signature_Dri;
    }

    private String Signature_Dri;

    public String getSignature_App() {
        return Signature_App;
    }

    public void setSignature_App(String signature_App) {
        Signature_App = signature_App;
    }

    private String Signature_App;

    public String getSignature_None() {
        return Signature_None;
    }

    public void setSignature_None(String signature_None) {
        Signature_None = signature_None;
    }

    private String Signature_None;


}
