/*
 * Lets the user pick a bank type. queryBanks sends the request through an inner HttpCloseApi
 * subclass, and onRefresh stores the returned brands and gives the view a fresh adapter.
 * onItemClick returns the chosen Brand through customFinish under "select_banktype_param". Unlike
 * the card picker, this result bundle carries no page source.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.adapter.SelectCardTypeAdapter;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.presenter.ISelectCardTypePresenter;
import com.evdetra.sdk.presenter.iview.ISelectCardTypeView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.net.HttpCloseApi;

import java.util.List;

public class SelectCardTypePrensenterImpl extends BasePresenterImpl implements ISelectCardTypePresenter{
    private SelectCardTypeHelper helper;
    private ISelectCardTypeView selectCardTypeView;
    private SelectCardTypeAdapter adapter;
    private List<Brand> beans;
    
    public SelectCardTypePrensenterImpl(ISelectCardTypeView selectCardTypeView){
    	this.selectCardTypeView = selectCardTypeView;
    	helper = new SelectCardTypeHelper();
    }
    
    @Override
    public void queryBanks(String toolCode) {
    	helper.queryBanks(toolCode);
    }

    @Override
    public void onRefresh(List<Brand> beans) {
    	// A null list leaves the earlier list and adapter unchanged, so later clicks still resolve
    	// against the last list received.
    	if(beans!=null){
        	this.beans = beans;
            adapter = new SelectCardTypeAdapter(EvdeTraManager.currentActivity, beans);
            selectCardTypeView.notificationListView(adapter);
        }
    }

	@Override
	public void onItemClick(int position) {
		// A click before any list has arrived, or on a null entry, returns without finishing the
		// screen.
		if (beans == null || beans.get(position) == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable("select_banktype_param", beans.get(position));
		FragmentSwitchUtils.customFinish(bundle);
	}
	
	class SelectCardTypeHelper extends HttpCloseApi{

		/**
		 * 查询银行信息
		 */
		@Override
		protected void queryBanks(String cardType) {
			super.queryBanks(cardType);
		}
    }
}
