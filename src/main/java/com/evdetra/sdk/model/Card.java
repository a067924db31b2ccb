/*
 * Describes a payment card, with its bank, number, flags and attached brands, and can be passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor share one order
 * that differs from the declaration order: id, bankCode, bankName, cardNum, enable, brands,
 * toolCode, categoryCode, supportWithdraw, status. Any new parcelled field must go in at the same
 * point on both sides.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class Card implements Parcelable {

    /**
     * Starts at -1 before any value is assigned. The Parcel constructor always overwrites it with
     * the parcelled id.
     */
    private int id=-1;
    private String bankCode;
    private String bankName;
    private String cardNum;
    private String categoryCode;// 1：借记卡,2：信用卡
    private boolean enable;
    private String toolCode;
    private boolean supportWithdraw;
    private String status;//不激活 未生效2 已生效1 '侧边栏等等
    private BigDecimal dayLimit;
    private BigDecimal onceLimit;
    /**
     * Public as well as exposed through getBrands. It is parcelled as a typed list, so Brand must
     * be Parcelable and provide Brand.CREATOR.
     */
    public List<Brand> brands;

    /**
     * Each boolean comes back from one byte, with any non-zero value read as true. brands is
     * rebuilt with Brand.CREATOR, and a list written as null comes back as null rather than empty.
     */
    protected Card(Parcel in) {
        id = in.readInt();
        bankCode = in.readString();
        bankName = in.readString();
        cardNum = in.readString();
        enable = in.readByte() != 0;
        brands = in.createTypedArrayList(Brand.CREATOR);
        toolCode = in.readString();
        categoryCode = in.readString();
        supportWithdraw = in.readByte() != 0;
        status = in.readString();

    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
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

    public BigDecimal getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(BigDecimal dayLimit) {
        this.dayLimit = dayLimit;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getOnceLimit() {
        return onceLimit;
    }

    public void setOnceLimit(BigDecimal onceLimit) {
        this.onceLimit = onceLimit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSupportWithdraw() {
        return supportWithdraw;
    }

    public void setSupportWithdraw(boolean supportWithdraw) {
        this.supportWithdraw = supportWithdraw;
    }

    public String getToolCode() {
        return toolCode;
    }

    public void setToolCode(String toolCode) {
        this.toolCode = toolCode;
    }

    /**
     * Android uses this to rebuild Card objects, and arrays of them, from a Parcel.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes out as one byte, 1 or 0. For example, enable=true and
     * supportWithdraw=false write 1 after cardNum and 0 after categoryCode.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(cardNum);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeTypedList(brands);
        dest.writeString(toolCode);
        dest.writeString(categoryCode);
        dest.writeByte((byte) (supportWithdraw ? 1 : 0));
        dest.writeString(status);
    }
}
