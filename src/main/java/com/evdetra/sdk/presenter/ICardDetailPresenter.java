/*
 * Declares a card detail presenter with a limit explanation action and a jump to password
 * verification for a card id.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface ICardDetailPresenter extends IBasePresenter {

    void shiplimitExplian();

    void jumpVerifyPwd(String cardid);

}
