/*
 * Declares the move to the second password entry, carrying the first password with the source,
 * card number, phone, user name, pay tool id and card.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;

public interface ISetPassWordPresenter extends IBasePresenter {

    void skipSetPassWordAgin(String pwd, int source, String cardNo, String phone, String userName, String payToolId, Card card);

}
