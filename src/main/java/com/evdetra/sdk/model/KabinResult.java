/*
 * A card-BIN lookup reply that is also Parcelable. It writes its two inherited BaseModel fields
 * first, then cardType and bankName, and reads them back in that same order.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdetra.sdk.base.BaseModel;

/**
 * Reply of searchKabin: the card type ("debit"/"credit") and bank of a card number.
 */
public class KabinResult extends BaseModel implements Parcelable {

    private String cardType;
    private String bankName;

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so it is declared
     * here to allow plain construction.
     */
    public KabinResult() {
    }

    protected KabinResult(Parcel in) {
        // The inherited fields are restored directly here because BaseModel is not itself
        // Parcelable.
        responseCode = in.readString();
        responseMsg = in.readString();
        cardType = in.readString();
        bankName = in.readString();
    }

    public String getCardType() {
        return cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public static final Creator<KabinResult> CREATOR = new Creator<KabinResult>() {
        @Override
        public KabinResult createFromParcel(Parcel in) {
            return new KabinResult(in);
        }

        @Override
        public KabinResult[] newArray(int size) {
            return new KabinResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeString(responseMsg);
        dest.writeString(cardType);
        dest.writeString(bankName);
    }
}
