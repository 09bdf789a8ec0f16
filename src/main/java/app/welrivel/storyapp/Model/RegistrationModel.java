/*
 * Holds the JSON reply of the register.php call declared in API. Gson fills each field by matching
 * its @SerializedName key, and the getters and setters only read and write those fields, with no
 * checks or defaults.
 */
package app.welrivel.storyapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationModel {

    /**
     * All fields are boxed types, so a key missing from the reply leaves the field null rather
     * than false or 0, and callers must null-check before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Gson matches keys case-sensitively, so "Fon_off1", "Bon_off2", "FunitID1" and "BunitID1"
     * must match the server's spelling and case exactly, whatever the Java field names are.
     */
    @SerializedName("Fon_off1")
    @Expose
    private Boolean fonOff1;
    @SerializedName("Bon_off2")
    @Expose
    private Boolean bonOff2;
    @SerializedName("sapptext")
    @Expose
    private String sapptext;
    @SerializedName("FunitID1")
    @Expose
    private String funitID1;
    @SerializedName("BunitID1")
    @Expose
    private String bunitID1;

    /**
     * May return null; a plain if (getStatus()) throws NullPointerException when "status" was
     * absent.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getFonOff1() {
        return fonOff1;
    }

    public void setFonOff1(Boolean fonOff1) {
        this.fonOff1 = fonOff1;
    }

    public Boolean getBonOff2() {
        return bonOff2;
    }

    public void setBonOff2(Boolean bonOff2) {
        this.bonOff2 = bonOff2;
    }

    public String getSapptext() {
        return sapptext;
    }

    public void setSapptext(String sapptext) {
        this.sapptext = sapptext;
    }

    public String getFunitID1() {
        return funitID1;
    }

    public void setFunitID1(String funitID1) {
        this.funitID1 = funitID1;
    }

    public String getBunitID1() {
        return bunitID1;
    }

    public void setBunitID1(String bunitID1) {
        this.bunitID1 = bunitID1;
    }

}
