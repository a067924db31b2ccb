/*
 * Wraps a single int cardId and parcels it as one writeInt matched by one readInt. An instance
 * built with the public constructor keeps cardId at 0 until setCardId is called.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdetra.sdk.base.BaseModel;

/**
 * 绑卡成功后返回绑定的卡id
 */
public class ResultBindCard extends BaseModel implements Parcelable {


    /**
     * cardId : 10
     * <p>
     * 绑定卡成功后获取到的卡id
     */

    private int cardId;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cardId);
    }

    public ResultBindCard() {
    }

    protected ResultBindCard(Parcel in) {
        this.cardId = in.readInt();
    }

    /**
     * Android rebuilds the result, or an array of results, from a Parcel through this CREATOR.
     */
    public static final Creator<ResultBindCard> CREATOR = new Creator<ResultBindCard>() {
        @Override
        public ResultBindCard createFromParcel(Parcel source) {
            return new ResultBindCard(source);
        }

        @Override
        public ResultBindCard[] newArray(int size) {
            return new ResultBindCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
