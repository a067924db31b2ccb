/*
 * Hosts the SDK's payment and withdraw flow as one activity whose screen content is swapped
 * between fragments by FragmentSwitchUtils. The presenter is built in onCreateBefore and handed
 * back by setPresenter. initData opens the first page from the SDK's outer parameters. The back
 * key goes to the current fragment instead of closing the activity. finish resets the keyboard,
 * the manager, the withdraw cache flag and the requested data before the activity closes.
 */
package com.evdetra.sdk.act;

import android.view.KeyEvent;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragmentActivity;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.presenter.IEvdeTraPresenter;
import com.evdetra.sdk.presenter.impl.EvdeTraPresenterImpl;
import com.evdetra.sdk.presenter.iview.IEvdeTraView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.UserCacheUtil;

/**
 * 支付/提现总功能act
 */
public class EvdeTraActivity extends BaseFragmentActivity<EvdeTraPresenterImpl> implements IEvdeTraView {

	private IEvdeTraPresenter iEvdeTraPresenter; // 一些公用方法Presenter接口

	@Override
	public void onCreateBefore() {
		super.onCreateBefore();
		// 关于Presenter的初始化
		iEvdeTraPresenter = new EvdeTraPresenterImpl(this);
	}

	@Override
	public void initIntent() {
		super.initIntent();
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void initData() {
		super.initData();
		// The source is the SDK entry, not the open-account page, so the page set in the config
		// builder, if any, is pushed as a new page.
		FragmentSwitchUtils.OpenAccountSuccessSkip(EvdeTraManager.Out_Sdk_Param);
	}

	@Override
	public IBasePresenter setPresenter() {
		// Returns the presenter built in onCreateBefore, so any call before that gets null.
		return iEvdeTraPresenter;
	}

	@Override
	public int setContentViewId() {
		return R.layout.evdetra_activity;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handed to whichever fragment FragmentSwitchUtils holds as current, and
			// returning true stops the default back handling from closing the activity.
			FragmentSwitchUtils.currentFragment.onBackMethod();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		KeyBoardManager.closeKeyBoard(this);// 关闭键盘
		// 清除管理类数据
		EvdeTraManager.getInstance().cleanManager();
		// 设置缓存相关
		UserCacheUtil.setIsWithdrawAction(false);
		// 清除向model层请求的数据
		DataManager.getInstance().cleanData();
		// The cleanup runs before super.finish, so the shared manager, cache flag and model data
		// are already reset when the activity goes away.
		super.finish();
	}

}
