/*
 * Builds the XML request strings sent to the dispatch service, one method per request kind. Each
 * method uses dom4j to create a root element named after a ReqType constant and appends child
 * elements in a fixed order. Every request carries MDSID and OCSType set to "DAP" and BookVer set
 * to "1"; the other values come from the arguments.
 */
package dbx.weltavan.helper;

import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.View.PaymentView;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Holds no state; each call creates its own document, so one instance can build any number of
 * requests.
 */
public class GenerateXml {


    /**
     * 自組XML
     */
    public String makeCoordinateAsyncDispatchReq(UserInfo userInfo, AddressInfo addressInfo, String[] LatLng, PaymentView payment, String Time) {
        // The root name is the enum constant's name, so renaming a ReqType constant changes the
        // message sent. Phone, name and title come from userInfo, address and memo from
        // addressInfo, and payment fields from PaymentView; SvcType and Amount are fixed at 0 and
        // 1.
        Element Root = DocumentHelper.createElement(ReqType.CoordinateAsyncDispatchReq.toString());
        Document document = DocumentHelper.createDocument(Root);

        Root.addElement("MDSID").addText("DAP");
        Root.addElement("OCSType").addText("DAP");
        Root.addElement("Phone").addText(userInfo.getCUSTACCCT());
        Root.addElement("CustName").addText(userInfo.getCUSTNAME());
        Root.addElement("CustTitle").addText(userInfo.getTitle());
        Root.addElement("SvcType").addText("0");
        Root.addElement("Amount").addText("1");
        Root.addElement("BookTime").addText(Time);
        // Every space is stripped from the address before sending; other whitespace is kept.
        Root.addElement("Address").addText(addressInfo.getVMDSAddress().replace(" ", ""));
        // LatLng holds latitude at index 0 and longitude at index 1, so Lng_X takes index 1 and
        // Lat_Y takes index 0. An array shorter than two elements throws
        // ArrayIndexOutOfBoundsException.
        Root.addElement("Lng_X").addText(LatLng[1]);
        Root.addElement("Lat_Y").addText(LatLng[0]);
        Root.addElement("Memo").addText(addressInfo.getRemarks());
        Root.addElement("PaidType").addText(payment.getPaidType());
        Root.addElement("SpecOrder").addText(payment.getSpecOrder());
        Root.addElement("UnionPilot").addText(payment.getUnionPilot());
        Root.addElement("BookVer").addText("1");
        Root.addElement("Target").addText(payment.getTarget());

        return document.asXML();
    }

    /**
     * Asks for the result of the dispatch identified by SN, with no customer fields.
     */
    public String makeDispatchResultReq(String SN) {
        Element Root = DocumentHelper.createElement(ReqType.DispatchResultReq.toString());
        Document document = DocumentHelper.createDocument(Root);

        Root.addElement("MDSID").addText("DAP");
        Root.addElement("OCSType").addText("DAP");
        Root.addElement("SN").addText(SN);
        Root.addElement("BookVer").addText("1");

        return document.asXML();
    }

    /**
     * Confirm is always sent as Y; this method has no way to send a rejection.
     */
    public String makeJobConfirm(String JobId, String UnionPilot) {
        Element Root = DocumentHelper.createElement(ReqType.JobConfirmReq.toString());
        Document document = DocumentHelper.createDocument(Root);

        Root.addElement("MDSID").addText("DAP");
        Root.addElement("OCSType").addText("DAP");
        Root.addElement("JobID").addText(JobId);
        Root.addElement("Confirm").addText("Y");
        Root.addElement("UnionPilot").addText(UnionPilot);
        Root.addElement("BookVer").addText("1");

        return document.asXML();
    }

    /**
     * Same child elements, in the same order, as makeVehLocation; only the root name differs.
     */
    public String makeCancelJob(String phone, String JobId, String carNo, String UnionPilot) {
        Element Root = DocumentHelper.createElement(ReqType.CancelJobReq.toString());
        Document document = DocumentHelper.createDocument(Root);

        Root.addElement("MDSID").addText("DAP");
        Root.addElement("OCSType").addText("DAP");
        Root.addElement("Phone").addText(phone);
        Root.addElement("JobID").addText(JobId);
        Root.addElement("CarNo").addText(carNo);
        Root.addElement("UnionPilot").addText(UnionPilot);
        Root.addElement("BookVer").addText("1");

        return document.asXML();
    }

    /**
     * Identical to makeCancelJob apart from the VehLocationReq root element.
     */
    public String makeVehLocation(String phone, String JobId, String carNo, String UnionPilot) {
        Element Root = DocumentHelper.createElement(ReqType.VehLocationReq.toString());
        Document document = DocumentHelper.createDocument(Root);

        Root.addElement("MDSID").addText("DAP");
        Root.addElement("OCSType").addText("DAP");
        Root.addElement("Phone").addText(phone);
        Root.addElement("JobID").addText(JobId);
        Root.addElement("CarNo").addText(carNo);
        Root.addElement("UnionPilot").addText(UnionPilot);
        Root.addElement("BookVer").addText("1");

        return document.asXML();
    }


    /**
     * Constant names are written verbatim as XML root element names, so their spelling is part of
     * the wire format.
     */
    public enum ReqType {
        CoordinateAsyncDispatchReq, DispatchResultReq, JobConfirmReq, CancelJobReq, VehLocationReq, PushCarReq;
    }

}
