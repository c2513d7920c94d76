/*
 * Gson model for the login reply. It holds identifiers for the corporation and store, two address
 * strings, a status code with a message, and lists of store details and ad images. Each field is
 * filled from the JSON key in its @SerializedName and read back through a plain getter.
 */
package com.solnotor.spiritsgo.projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponseProjo {

    /**
     * Boxed Integer fields stay null when the key is missing, so callers can tell an absent value
     * from 0. Keys are matched case-sensitively, so "storeid" and "localip" must stay lower-case
     * as written even though the other keys are capitalised.
     */
    @SerializedName("CorpID")
    @Expose
    private Integer corpID;
    @SerializedName("storeid")
    @Expose
    private Integer storeid;
    @SerializedName("localip")
    @Expose
    private String localip;
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("StoreDetail")
    @Expose
    private List<StoreDetail> storeDetail = null;
    /**
     * The JSON key is "AdsImage" while the field is adImage. Each element is parsed into an
     * AdImage, and the list stays null when the key is absent.
     */
    @SerializedName("AdsImage")
    @Expose
    private List<AdImage> adImage = null;

    public Integer getCorpID() {
        return corpID;
    }

    public void setCorpID(Integer corpID) {
        this.corpID = corpID;
    }

    public Integer getStoreid() {
        return storeid;
    }

    public void setStoreid(Integer storeid) {
        this.storeid = storeid;
    }

    public String getLocalip() {
        return localip;
    }

    public void setLocalip(String localip) {
        this.localip = localip;
    }

    public String getIPAddress() {
        return iPAddress;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<StoreDetail> getStoreDetail() {
        return storeDetail;
    }

    public void setStoreDetail(List<StoreDetail> storeDetail) {
        this.storeDetail = storeDetail;
    }

    public List<AdImage> getAdImage() {
        return adImage;
    }

    public void setAdImage(List<AdImage> adImage) {
        this.adImage = adImage;
    }
}
