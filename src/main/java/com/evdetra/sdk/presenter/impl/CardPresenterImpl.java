/*
 * Backs the bank card list. queryCards asks the nested HttpCloseApi helper for the cards of a tool
 * code, and a Get_Cards_Data event hands the resulting list to the view. addCard and
 * jumpCardDetailFragment open the bind-card and card-detail fragments through one shared Bundle.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ICardPresenter;
import com.evdetra.sdk.presenter.iview.ICardView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

import java.util.List;

/**
 * 银行卡Fragment的Presenter处理类
 */
public class CardPresenterImpl extends BasePresenterImpl implements ICardPresenter {
    private ICardView cardView;
    private Cardhelper cardhelper;
    private Bundle bundle;
    public CardPresenterImpl(ICardView view){
        this.cardView=view;
        cardhelper=new Cardhelper();
        bundle=new Bundle();
    }

    @Override
    public void addCard() {
        //添加新的银行卡
        bundle.putInt("page_source_param", FragmentManagerFactory.Card_Fragment_Parm);
        // addCard does not clear the bundle, so a card_info left by an earlier detail jump is
        // still passed to the bind-card page.
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindCard_Fragment_Param,bundle);
    }

    /**
     * The override only calls super; declaring it in this package makes the protected query
     * callable from the presenter.
     */
    class Cardhelper extends HttpCloseApi{
        @Override
        protected void queryCards(String toolCode) {
            super.queryCards(toolCode);
        }
    }

    @Override
    public void queryCards(String toolCode) {
        cardhelper.queryCards(toolCode);
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if(event.getType()==DataManager.Get_Cards_Data){
            List<Card> cardList=(List<Card>)event.getData();
            cardView.changeListViewData(cardList);
        }
    }

    @Override
    public void jumpCardDetailFragment(Card card) {
        // Clearing first drops the page source added by addCard, so the detail page receives only
        // card_info.
        bundle.clear();
        bundle.putParcelable("card_info",card);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Card_Detial_fragment_Parm,bundle);
    }
}
