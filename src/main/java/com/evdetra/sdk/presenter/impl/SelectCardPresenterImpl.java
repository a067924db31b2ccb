/*
 * Lists the user's bank cards for selection. queryCards hands the request to the shared
 * QueryCardHelper singleton, and onRefresh receives the resulting list, keeps it and gives the
 * view a new adapter. Tapping an item returns the chosen card to the previous screen in a bundle
 * through customFinish, while skipBindCardFragment opens the bind-card fragment instead.
 * onItemClick reads the list kept by onRefresh, so it does nothing until a non-null list has
 * arrived.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.adapter.SelectCardAdapter;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.QueryCardHelper;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ISelectCardPresenter;
import com.evdetra.sdk.presenter.iview.ISelectCardView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

import java.util.List;

public class SelectCardPresenterImpl extends BasePresenterImpl implements ISelectCardPresenter {
	private ISelectCardView selectCardView ;
    private SelectCardAdapter adapter;
    private List<Card> beans;
    
    public SelectCardPresenterImpl(ISelectCardView selectCardView) {
        this.selectCardView = selectCardView;
    }

    @Override
    public void queryCards(String  toolCode) {
        QueryCardHelper.getInstance().queryCards(toolCode);
    }

    @Override
    public void onRefresh(List<Card> beans) {
        // A null list is ignored, keeping the previous list and adapter in place.
        if(beans!=null){
        	this.beans = beans;
            adapter = new SelectCardAdapter(EvdeTraManager.currentActivity, beans);
            selectCardView.notificationListView(adapter);
        }
    }

	@Override
	public void onItemClick(int position) {
		if (beans == null || beans.get(position) == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("page_source_param", FragmentManagerFactory.SelectCard_Fragment_Param);
		bundle.putParcelable("select_card_param", beans.get(position));
		FragmentSwitchUtils.customFinish(bundle);
	}

	@Override
	public void skipBindCardFragment() {
		Bundle bundle = new Bundle();
		bundle.putInt("page_source_param", FragmentManagerFactory.SelectCard_Fragment_Param);
		FragmentSwitchUtils.switchFragment(FragmentManagerFactory.WithDraw_BindCard_Fragment_Parm, bundle);
	}
}
