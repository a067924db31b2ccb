/*
 * Adds a code URL to ResultPayOrder and makes the result Parcelable, so Android can pass it
 * through a Parcel, for example inside a Bundle or Intent.
 */
package com.evdetra.sdk.model.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultBarcodePay extends ResultPayOrder implements Parcelable {

    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public ResultBarcodePay() {
    }

    /**
     * Reads back codeUrl, the single value that writeToParcel writes.
     */
    protected ResultBarcodePay(Parcel in) {
        this.codeUrl = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field, which Android uses to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Creator<ResultBarcodePay> CREATOR = new Creator<ResultBarcodePay>() {
        @Override
        public ResultBarcodePay createFromParcel(Parcel source) {
            return new ResultBarcodePay(source);
        }

        @Override
        public ResultBarcodePay[] newArray(int size) {
            return new ResultBarcodePay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The Parcel constructor must read values in the same order they are written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codeUrl);
    }
}
