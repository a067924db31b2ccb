/*
 * Gathers the card number, cardholder, mobile, bank, category, tool and brand values as eight
 * strings. It is built empty through the public constructor and filled with setters. It is
 * Parcelable so the parameters can move between components. writeToParcel and the Parcel
 * constructor must keep the same order, here the declaration order from brandId to toolCode.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发送报检验证码
 */
public class ParamsSendBindCode implements Parcelable {


    /**
     * brandId : 2323
     * cardNum : kkkk
     * certName : kkkk
     * certNumber : kkkk
     * mobile : kkkk
     * bankCode : CBC
     * categoryCode : 1
     * toolCode : 01
     */

    private String brandId;//工具标识id
    private String cardNum;//银行卡号
    private String certName;//持卡人姓名
    private String certNumber;//持卡人身份证号
    private String mobile;//手机号
    private String bankCode;///	CHECK_CARD银行development-银行
    private String categoryCode;//借记卡/信用卡2：信用卡,1：借记卡 参考CHECK_CARD_CATEGORY
    /**
     * Every field is a String, including numeric-looking codes such as categoryCode "1" or
     * toolCode "01", so a leading zero like the one in "01" is kept.
     */
    private String toolCode;//01：普通银行卡

    /**
     * Leaves every field null until its setter is called. A null field is still written and read
     * back as null.
     */
    public ParamsSendBindCode() {
    }


    /**
     * Reads the strings in the order writeToParcel writes them. Swapping two reads, say cardNum
     * and certName, would silently exchange those values.
     */
    protected ParamsSendBindCode(Parcel in) {
        brandId = in.readString();
        cardNum = in.readString();
        certName = in.readString();
        certNumber = in.readString();
        mobile = in.readString();
        bankCode = in.readString();
        categoryCode = in.readString();
        toolCode = in.readString();
    }

    /**
     * Lets Android rebuild the parameters, or an array of them, from a Parcel.
     */
    public static final Creator<ParamsSendBindCode> CREATOR = new Creator<ParamsSendBindCode>() {
        @Override
        public ParamsSendBindCode createFromParcel(Parcel in) {
            return new ParamsSendBindCode(in);
        }

        @Override
        public ParamsSendBindCode[] newArray(int size) {
            return new ParamsSendBindCode[size];
        }
    };

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getToolCode() {
        return toolCode;
    }

    public void setToolCode(String toolCode) {
        this.toolCode = toolCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eight writeString calls, brandId first and toolCode last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(cardNum);
        dest.writeString(certName);
        dest.writeString(certNumber);
        dest.writeString(mobile);
        dest.writeString(bankCode);
        dest.writeString(categoryCode);
        dest.writeString(toolCode);
    }
}
