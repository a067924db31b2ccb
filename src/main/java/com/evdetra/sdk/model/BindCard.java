/*
 * Holds one bound bank card's details and passes them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: one int,
 * then eight strings. Adding or moving a field on one side but not the other would shift every
 * later value. There is no no-argument constructor; the only one reads from a Parcel.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BindCard implements Parcelable {

    private int id;
    private String bankeCode;
    private String bankName;
    private String cardNum;
    private String categoryCode;// 1：借记卡,2：信用卡
    private String mobileNo;
    private String certName;
    private String certNum;
    private String isSupportWithdraw;



    /**
     * Reads fields in exactly the order writeToParcel writes them: id first as an int, then the
     * eight strings from bankeCode to isSupportWithdraw.
     */
    protected BindCard(Parcel in) {
        id = in.readInt();
        bankeCode = in.readString();
        bankName = in.readString();
        cardNum = in.readString();
        categoryCode = in.readString();
        mobileNo = in.readString();
        certName = in.readString();
        certNum = in.readString();
        isSupportWithdraw = in.readString();
    }

    /**
     * Android uses this to rebuild BindCard objects, and typed arrays of them, from a Parcel.
     */
    public static final Creator<BindCard> CREATOR = new Creator<BindCard>() {
        @Override
        public BindCard createFromParcel(Parcel in) {
            return new BindCard(in);
        }

        @Override
        public BindCard[] newArray(int size) {
            return new BindCard[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankeCode() {
        return bankeCode;
    }

    public void setBankeCode(String bankeCode) {
        this.bankeCode = bankeCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getIsSupportWithdraw() {
        return isSupportWithdraw;
    }

    public void setIsSupportWithdraw(String isSupportWithdraw) {
        this.isSupportWithdraw = isSupportWithdraw;
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then bankeCode, bankName, cardNum, categoryCode, mobileNo, certName, certNum and
     * isSupportWithdraw. A null string is written as null and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bankeCode);
        dest.writeString(bankName);
        dest.writeString(cardNum);
        dest.writeString(categoryCode);
        dest.writeString(mobileNo);
        dest.writeString(certName);
        dest.writeString(certNum);
        dest.writeString(isSupportWithdraw);
    }
}
