/*
 * A Parcelable pay tool with a code, a name and its list of Brands. The brand list is written with
 * writeTypedList and rebuilt with createTypedArrayList using Brand.CREATOR, so Brand's own parcel
 * order applies inside it.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A pay tool of an order (quickPay, balancePay, alipaySDKPay, ...) with its brands.
 */
public class Tool implements Parcelable {

    private String code;
    private String name;
    private List<Brand> brands;

    protected Tool(Parcel in) {
        code = in.readString();
        name = in.readString();
        // Must use the same element creator that matches writeTypedList below. A null list
        // round-trips as null.
        brands = in.createTypedArrayList(Brand.CREATOR);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public static final Creator<Tool> CREATOR = new Creator<Tool>() {
        @Override
        public Tool createFromParcel(Parcel in) {
            return new Tool(in);
        }

        @Override
        public Tool[] newArray(int size) {
            return new Tool[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeTypedList(brands);
    }
}
