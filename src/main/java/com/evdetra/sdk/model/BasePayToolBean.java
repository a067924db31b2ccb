/*
 * One row of the pay-way list, and a Parcelable so rows can travel in a Bundle. The type string
 * says which kind of object data holds. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the pay-way list: type pay_balance_param (data is the BigDecimal balance),
 * pay_card_param (a Card) or pay_tool_param (a Tool).
 */
public class BasePayToolBean implements Parcelable {

    private String type;
    /**
     * Its class depends on type, so callers must check type before casting.
     */
    private Object data;
    private boolean enable;

    public BasePayToolBean(String type, Object data, boolean enable) {
        this.type = type;
        this.data = data;
        this.enable = enable;
    }

    protected BasePayToolBean(Parcel in) {
        type = in.readString();
        // Uses this class's loader so a Parcelable Card or Tool can be rebuilt. A BigDecimal goes
        // through writeValue as a Serializable.
        data = in.readValue(BasePayToolBean.class.getClassLoader());
        // A boolean is stored as one byte, 1 for true and 0 for false.
        enable = in.readByte() != 0;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public static final Creator<BasePayToolBean> CREATOR = new Creator<BasePayToolBean>() {
        @Override
        public BasePayToolBean createFromParcel(Parcel in) {
            return new BasePayToolBean(in);
        }

        @Override
        public BasePayToolBean[] newArray(int size) {
            return new BasePayToolBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeValue(data);
        dest.writeByte((byte) (enable ? 1 : 0));
    }
}
