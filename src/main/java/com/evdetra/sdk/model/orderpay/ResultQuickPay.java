/*
 * Adds a mobile number and an int interactId to ResultPayOrder and makes the result Parcelable.
 * The getter rewrites part of the stored number, while the setter and the Parcel keep the raw
 * value.
 */
package com.evdetra.sdk.model.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultQuickPay extends ResultPayOrder implements Parcelable {

    private String mobile;
    private int interactId;

    public String getMobile() {
        // Only non-null strings longer than four characters go through replaceAll. The pattern
        // matches a space followed by seven digits, and each match becomes that space plus another
        // space and seven asterisks, so "138 12345678" comes back as "138  *******8".
        if (mobile!=null&&mobile.length() > 4) {
            return mobile.replaceAll("( \\d{0})(\\d{7})", "$1 *******");
        } else {
            return mobile;
        }
    }

    public void setMobile(String mobileStr) {
        this.mobile = mobileStr;
    }

    public int getInteractId() {
        return interactId;
    }

    public void setInteractId(int interactId) {
        this.interactId = interactId;
    }

    public ResultQuickPay() {
    }

    /**
     * Reads mobile first and then interactId, the same order writeToParcel writes them; swapping
     * them would misread the Parcel.
     */
    protected ResultQuickPay(Parcel in) {
        this.mobile = in.readString();
        this.interactId = in.readInt();
    }

    public static final Parcelable.Creator<ResultQuickPay> CREATOR = new Creator<ResultQuickPay>() {
        @Override
        public ResultQuickPay createFromParcel(Parcel source) {
            return new ResultQuickPay(source);
        }

        @Override
        public ResultQuickPay[] newArray(int size) {
            return new ResultQuickPay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw mobile field rather than what getMobile returns, so the number survives
        // the round trip unchanged.
        dest.writeString(mobile);
        dest.writeInt(interactId);
    }
}
