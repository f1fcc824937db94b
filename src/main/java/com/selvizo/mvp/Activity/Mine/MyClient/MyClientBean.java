package com.selvizo.mvp.Activity.Mine.MyClient;

import java.io.Serializable;

/**
 * One client (contact) of the adviser. Filled by MyClientPresenter from the contact lists and
 * read by Gson from a booking's "persons"; Serializable because picked clients travel in Intents
 * between MyClientActivity and the booking screens.
 */
public class MyClientBean implements Serializable {

    private String contactName;
    private String contactId;
    private String certificateNum;
    private String certificateType;
    private String contactType;
    /** Section of the picker list: "1" recent contacts, "2" my clients, "3" search results. */
    private String type;
    private boolean checked;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
