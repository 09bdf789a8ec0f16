/*
 * Holds the JSON reply of the addcredit.php call in API. It carries a status and code, the
 * credited points, four user balance figures, a message and a list of TopOfferModelItem entries
 * under "data". Gson fills each field by its @SerializedName key, and the accessors read and write
 * the fields without checks.
 */
package app.welrivel.storyapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopResponseModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Capitalised keys such as "CreditedPoint" and "UserTotalBalance" must match the JSON exactly,
     * because Gson key matching is case-sensitive.
     */
    @SerializedName("CreditedPoint")
    @Expose
    private Integer creditedPoint;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * The balances are Integer. A missing key leaves null, and a JSON number outside the 32-bit
     * int range makes Gson fail the whole parse.
     */
    @SerializedName("UserTotalBalance")
    @Expose
    private Integer userTotalBalance;
    @SerializedName("UserRedeemBalance")
    @Expose
    private Integer userRedeemBalance;
    @SerializedName("UserNetBalance")
    @Expose
    private Integer userNetBalance;
    @SerializedName("UserRefBalance")
    @Expose
    private Integer userRefBalance;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The null initialiser equals the default. When "data" is absent, getData returns null, not an
     * empty list.
     */
    @SerializedName("data")
    @Expose
    private List<TopOfferModelItem> data = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public Integer getCreditedPoint() {
        return creditedPoint;
    }

    public void setCreditedPoint(Integer creditedPoint) {
        this.creditedPoint = creditedPoint;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getUserTotalBalance() {
        return userTotalBalance;
    }

    public void setUserTotalBalance(Integer userTotalBalance) {
        this.userTotalBalance = userTotalBalance;
    }

    public Integer getUserRedeemBalance() {
        return userRedeemBalance;
    }

    public void setUserRedeemBalance(Integer userRedeemBalance) {
        this.userRedeemBalance = userRedeemBalance;
    }

    public Integer getUserNetBalance() {
        return userNetBalance;
    }

    public void setUserNetBalance(Integer userNetBalance) {
        this.userNetBalance = userNetBalance;
    }

    public Integer getUserRefBalance() {
        return userRefBalance;
    }

    public void setUserRefBalance(Integer userRefBalance) {
        this.userRefBalance = userRefBalance;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this
     * object.
     */
    public List<TopOfferModelItem> getData() {
        return data;
    }

    /**
     * Stores the given reference as is, so null clears the list.
     */
    public void setData(List<TopOfferModelItem> data) {
        this.data = data;
    }

}
