/*
 * A Parcelable bank entry that can travel inside a Tool or a Bundle. The Parcel constructor and
 * writeToParcel must keep the same field order: id, the four strings, onceLimit, then enable.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A bank (brand) of a pay tool or card, with its single-payment limit.
 */
public class Brand implements Parcelable {

    private int id;
    private String bankName;
    private String bankCode;
    private String categoryCode;
    private String toolCode;
    /**
     * The largest amount allowed for a single payment with this bank.
     */
    private BigDecimal onceLimit;
    private boolean enable;

    /**
     * A new field must be read here at the same position writeToParcel writes it, or every later
     * field is read wrongly.
     */
    protected Brand(Parcel in) {
        id = in.readInt();
        bankName = in.readString();
        bankCode = in.readString();
        categoryCode = in.readString();
        toolCode = in.readString();
        // Parcel has no BigDecimal type, so the value goes through Serializable and is cast back.
        onceLimit = (BigDecimal) in.readSerializable();
        enable = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getToolCode() {
        return toolCode;
    }

    public BigDecimal getOnceLimit() {
        return onceLimit;
    }

    public boolean isEnable() {
        return enable;
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(categoryCode);
        dest.writeString(toolCode);
        dest.writeSerializable(onceLimit);
        dest.writeByte((byte) (enable ? 1 : 0));
    }
}
