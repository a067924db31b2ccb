/*
 * Holds an order: its id, status code and status text, amount, description, protocol title and
 * link, the payer's balance, and lists of cards and tools. It is Parcelable so it can be handed
 * between components. writeToParcel and the Parcel constructor share one order: orderId, the two
 * status strings, orderAmount, orderDescribe, protocolTitle, protocolUrl, payerBalance, then cards
 * and tools. A field added on one side must be added on the other at the same point.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 请求成功后返回的信息
 */
public class ResultOrder extends BaseModel implements Parcelable {

    /**
     * orderId : 123
     * orderStatusValue : 0
     * orderDescribe : description
     * protocolTitle : protocolTitle
     * protocolUrl : www.baidu.com
     * payerBalance : 10.00
     */

    private int orderId;

    private String orderStatusValue;//  0:提交订单后默认 1:收银台 2：输入密码 3:成功 4：失败
    private String orderStatusName;//  提示文档
    private BigDecimal orderAmount;
    private String orderDescribe;
    private String protocolTitle; //开始用户协议
    private String protocolUrl;
    private BigDecimal payerBalance; //可用余额
    /**
     * The nested Card and Tool lists are parcelled by those classes themselves. This object
     * therefore round-trips correctly only as long as Card and Tool keep their own write and read
     * orders matched.
     */
    private List<Card> cards;
    private List<Tool> tools;


    public List<Tool> getTools() {
        return tools;
    }

    public void setTools(List<Tool> tools) {
        this.tools = tools;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDescribe() {
        return orderDescribe;
    }

    public void setOrderDescribe(String orderDescribe) {
        this.orderDescribe = orderDescribe;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public BigDecimal getPayerBalance() {
        return payerBalance;
    }

    public void setPayerBalance(BigDecimal payerBalance) {
        this.payerBalance = payerBalance;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeString(this.orderStatusValue);
        dest.writeString(this.orderStatusName);
        // BigDecimal is not Parcelable, so both amounts go through Java serialization. A null
        // amount is written and read back as null, and the read side casts the result back to
        // BigDecimal.
        dest.writeSerializable(this.orderAmount);
        dest.writeString(this.orderDescribe);
        dest.writeString(this.protocolTitle);
        dest.writeString(this.protocolUrl);
        dest.writeSerializable(this.payerBalance);
        // A null cards or tools list is written with a marker and comes back as null, not as an
        // empty list.
        dest.writeTypedList(this.cards);
        dest.writeTypedList(this.tools);
    }

    /**
     * Leaves every field at its default: orderId 0 and all other fields null.
     */
    public ResultOrder() {
    }

    /**
     * Reads fields back in the order writeToParcel wrote them, using the Card and Tool CREATORs to
     * rebuild the two lists.
     */
    protected ResultOrder(Parcel in) {
        this.orderId = in.readInt();
        this.orderStatusValue = in.readString();
        this.orderStatusName = in.readString();
        this.orderAmount = (BigDecimal) in.readSerializable();
        this.orderDescribe = in.readString();
        this.protocolTitle = in.readString();
        this.protocolUrl = in.readString();
        this.payerBalance = (BigDecimal) in.readSerializable();
        this.cards = in.createTypedArrayList(Card.CREATOR);
        this.tools = in.createTypedArrayList(Tool.CREATOR);
    }

    public static final Parcelable.Creator<ResultOrder> CREATOR = new Parcelable.Creator<ResultOrder>() {
        @Override
        public ResultOrder createFromParcel(Parcel source) {
            return new ResultOrder(source);
        }

        @Override
        public ResultOrder[] newArray(int size) {
            return new ResultOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
