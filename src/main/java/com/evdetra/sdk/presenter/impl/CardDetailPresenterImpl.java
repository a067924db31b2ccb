/*
 * Routes the card detail screen to two other fragments. One is the pay-password verification page,
 * which receives the card id. The other is the agreement page, which shows the bank limit rules.
 * Both use one Bundle made in the constructor.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.ICardDetailPresenter;
import com.evdetra.sdk.presenter.iview.ICardDetailView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.net.HttpUrl;

public class CardDetailPresenterImpl extends BasePresenterImpl implements ICardDetailPresenter{
    private ICardDetailView cardDetailView;
    private Bundle bundle;
    public CardDetailPresenterImpl(ICardDetailView view){
        this.cardDetailView=view;
        bundle=new Bundle();
    }

    /**
     * 跳转到支付密码验证页面
     * @param cardId
     */
    @Override
    public void jumpVerifyPwd(String cardId) {
        // The page source tells the verification page that it was opened from card detail.
        bundle.putInt("page_source_param",FragmentManagerFactory.Card_Detial_fragment_Parm);
        bundle.putString("card_id",cardId);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_PayPwd_fragment_Parm,bundle);
    }

    @Override
    public void shiplimitExplian() {//限额说明
        // This reuses the shared bundle, so a card_id and page source from an earlier
        // jumpVerifyPwd are also passed to the agreement page.
        bundle.putString("agreement_url_param",HttpUrl.Bank_Limit);
        bundle.putString("agreement_title_param", "限额说明");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param,bundle);
    }
}
