/*
 * Stores a flat record of text and numeric values named for invoicing, contact and vehicle
 * details, as a mutable serializable bean. Each private field has one getter that returns it and
 * one setter that overwrites it with no checks. Calls can come in any order, and no field is
 * derived from another. A value that was never set reads back as null for the text fields and 0
 * for the two int fields.
 */
package dbx.weltavan.api_dispatch.call_taxi_data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a member changes it and stops older serialized copies from being
 * read back.
 */
public class AgentExtObj implements Serializable
{
    private String BarCode;
    private String PreserveCode;
    /**
     * Primitive int, so an object whose setter was never called reports 0, and callers cannot tell
     * that from an explicit 0. InvoiceVehicle below behaves the same way.
     */
    private int InvoiceType;
    private String SocialOrgTitle;
    private int InvoiceVehicle;
    private String Addressee;
    private String InvoiceAddr;
    private String CompanyTitle;
    private String CompanyTaxID;
    private String Contact;
    private String ContactPhone;
    private String PlateNo;
    private String Gears;
    private String Models;

    /**
     * Bean introspection takes property names from these accessors (contact, contactPhone), while
     * the fields themselves are capitalised. Tools that read fields directly see different names,
     * so keep both in step when renaming.
     */
    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getPlateNo() {
        return PlateNo;
    }

    public void setPlateNo(String plateNo) {
        PlateNo = plateNo;
    }

    public String getGears() {
        return Gears;
    }

    public void setGears(String gears) {
        Gears = gears;
    }

    public String getModels() {
        return Models;
    }

    public void setModels(String models) {
        Models = models;
    }

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        InvoiceType = invoiceType;
    }

    public String getPreserveCode() {
        return PreserveCode;
    }

    public void setPreserveCode(String preserveCode) {
        PreserveCode = preserveCode;
    }

    public String getSocialOrgTitle() {
        return SocialOrgTitle;
    }

    public void setSocialOrgTitle(String socialOrgTitle) {
        SocialOrgTitle = socialOrgTitle;
    }

    public int getInvoiceVehicle() {
        return InvoiceVehicle;
    }

    public void setInvoiceVehicle(int invoiceVehicle) {
        InvoiceVehicle = invoiceVehicle;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getAddressee() {
        return Addressee;
    }

    public void setAddressee(String addressee) {
        Addressee = addressee;
    }

    public String getInvoiceAddr() {
        return InvoiceAddr;
    }

    public void setInvoiceAddr(String invoiceAddr) {
        InvoiceAddr = invoiceAddr;
    }

    public String getCompanyTitle() {
        return CompanyTitle;
    }

    public void setCompanyTitle(String companyTitle) {
        CompanyTitle = companyTitle;
    }

    public String getCompanyTaxID() {
        return CompanyTaxID;
    }

    public void setCompanyTaxID(String companyTaxID) {
        CompanyTaxID = companyTaxID;
    }
}
