/*
 * Holds eight string fields: an account number, a bank, city, company and department name, an
 * interaction id, a payment id and a name. It can travel between components as a Parcelable.
 * writeToParcel writes only these eight fields, so nothing inherited from BaseModel is carried
 * across. Writing and reading both follow the declaration order, from accountNo to proName, and
 * must change together.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdetra.sdk.base.BaseModel;

public class OfflinePayResult extends BaseModel implements Parcelable {

    private String accountNo;
    private String bankName;
    private String cityName;
    private String componyName;
    private String deptName;
    private String interactId;
    private String paymentId;
    private String proName;


    /**
     * Reads the eight strings in the order writeToParcel writes them. Swapping the first two reads
     * would, for example, put the bank name into accountNo.
     */
    protected OfflinePayResult(Parcel in) {
        accountNo = in.readString();
        bankName = in.readString();
        cityName = in.readString();
        componyName = in.readString();
        deptName = in.readString();
        interactId = in.readString();
        paymentId = in.readString();
        proName = in.readString();
    }

    /**
     * Android rebuilds instances, and arrays of them, from a Parcel through this CREATOR.
     */
    public static final Creator<OfflinePayResult> CREATOR = new Creator<OfflinePayResult>() {
        @Override
        public OfflinePayResult createFromParcel(Parcel in) {
            return new OfflinePayResult(in);
        }

        @Override
        public OfflinePayResult[] newArray(int size) {
            return new OfflinePayResult[size];
        }
    };

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getComponyName() {
        return componyName;
    }

    public void setComponyName(String componyName) {
        this.componyName = componyName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getInteractId() {
        return interactId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field with writeString in declaration order; null fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountNo);
        dest.writeString(bankName);
        dest.writeString(cityName);
        dest.writeString(componyName);
        dest.writeString(deptName);
        dest.writeString(interactId);
        dest.writeString(paymentId);
        dest.writeString(proName);
    }
}
