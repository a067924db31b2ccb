/*
 * Runs the main withdrawal screen. It shows the chosen bank card or an add-card prompt, the
 * available balance, an amount field, the expected finish time, and a first-use guide overlay.
 * initData asks the presenter for cards and account info, and the presenter replies through
 * notificationBankChange or notificationNoCard, setBalanceValue, setWithdrawAmount and
 * setWithdrawFinishTime. Clicks are forwarded to the presenter. On return, a card picked on the
 * select-card page is handed to the presenter, while a return from binding a card queries the
 * cards again.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.IWithdrawPresenter;
import com.evdetra.sdk.presenter.impl.WithdrawPresenterImpl;
import com.evdetra.sdk.presenter.iview.IWithdrawView;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.FocusUtil;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.SharedPrefsUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.AmountEditText;

public class WithdrawFragment extends BaseFragment<WithdrawPresenterImpl> implements IWithdrawView{

	private IWithdrawPresenter withdrawPresenter;

	private TextView head_title;
	private ImageView  iv_whithdraw_blank;

	private AmountEditText et_withdraw_amount;

	/**
	 * rl_whithdraw_card and rl_whithdraw_no_card are toggled as a pair, so after either
	 * notification exactly one of them is visible.
	 */
	private RelativeLayout rl_whithdraw_card;
	private TextView tv_whithdraw_blank_name;

	private TextView tv_whithdraw_blank_card;

	private TextView tv_account_balance;
	private TextView tv_whithdraw_all;

	private TextView tv_withdraw_finish_time;
	private Button btn_withdraw_next;
	private LinearLayout ll_head;
	private RelativeLayout head_back_relative;
	private TextView head_right_txt;
	private RelativeLayout rl_whithdraw_no_card;
	private RelativeLayout rl_withdraw_guide_layout;
	private ImageView iv_image_guide_btn;

	@Override
	public void onCreateBefore() {
		super.onCreateBefore();
		withdrawPresenter = new WithdrawPresenterImpl(this);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Listeners are set again on every resume. Each setOnClickListener replaces the earlier
		// one, so repeated calls don't stack handlers.
		initListener();
		ButtonUtils.getInstance().setButtonEnable(btn_withdraw_next, et_withdraw_amount, tv_whithdraw_blank_card);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public IBasePresenter setPresenter() {
		return withdrawPresenter;
	}

	@Override
	public int setContentViewId() {
		return R.layout.evdetra_withdraw_fragment;
	}

	@Override
	public View getHeadView() {
		return ll_head;
	}

	@Override
	public void onBackMethod() {
		customFinish();
	}

	@Override
	public void initView() {
		ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
		head_title = (TextView) currentView.findViewById(R.id.head_title);
		head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
		head_right_txt = (TextView) currentView.findViewById(R.id.head_right_txt);
		rl_whithdraw_card = (RelativeLayout) currentView.findViewById(R.id.rl_whithdraw_card);
		rl_whithdraw_no_card = (RelativeLayout) currentView.findViewById(R.id.rl_whithdraw_no_card);
		iv_whithdraw_blank = (ImageView) currentView.findViewById(R.id.iv_whithdraw_blank);
		tv_whithdraw_blank_name = (TextView) currentView.findViewById(R.id.tv_whithdraw_blank_name);
		tv_whithdraw_blank_card = (TextView) currentView.findViewById(R.id.tv_whithdraw_blank_card);
		et_withdraw_amount = (AmountEditText) currentView.findViewById(R.id.et_withdraw_amount);
		tv_account_balance = (TextView) currentView.findViewById(R.id.tv_account_balance);
		tv_whithdraw_all = (TextView) currentView.findViewById(R.id.tv_whithdraw_all);
		tv_withdraw_finish_time = (TextView) currentView.findViewById(R.id.tv_withdraw_finish_time);
		btn_withdraw_next = (Button) currentView.findViewById(R.id.btn_withdraw_next);
		rl_withdraw_guide_layout = (RelativeLayout) currentView.findViewById(R.id.rl_withdraw_guide_layout);
		iv_image_guide_btn = (ImageView) currentView.findViewById(R.id.iv_image_guide_btn);
	}

	@Override
	public void initData() {
		head_title.setText(R.string.eju_withdraw);
		// Both requests go out back to back, and their results come back only through the view
		// callbacks below.
		withdrawPresenter.queryCards();
		head_right_txt.setText("提现说明");
		withdrawPresenter.getAccountInfo();
		// The guide shows when the IsFirstWithdraw preference has never been written, because its
		// default is true.
		isShowGuideLayout(SharedPrefsUtil.getValue(getContext(), SharedPrefsUtil.IsFirstWithdraw, true));
	}

	@Override
	public void initListener() {
		super.initListener();
		rl_whithdraw_card.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				withdrawPresenter.skipSelectCardFragment();
			}
		});

		tv_whithdraw_all.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				withdrawPresenter.whithdrawAll();
			}
		});

		head_back_relative.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackMethod();
			}
		});

		btn_withdraw_next.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The raw text of the amount field is passed on, and any checking of it happens in
				// the presenter.
				withdrawPresenter.next(et_withdraw_amount.getText().toString());
			}
		});

		rl_whithdraw_no_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				withdrawPresenter.addBankCard();
			}
		});

		iv_image_guide_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				withdrawPresenter.closeGuideLayout();
			}
		});

		head_right_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				withdrawPresenter.skipWithdradGuide();
			}
		});
	}


	@Override
	public void onRefreshEvent(ClassEvent<BaseModel> event) {
		super.onRefreshEvent(event);
		// Every event goes to the presenter unfiltered, unlike the select-card screen, which
		// checks the event type itself.
		withdrawPresenter.onRefresh(event);
	}

	@Override
	public void notificationBankChange(String bankCode, String cardnumber, String bankname) {
		rl_whithdraw_card.setVisibility(View.VISIBLE);
		rl_whithdraw_no_card.setVisibility(View.GONE);
		// The bank logo is looked up by bank code through AssetsUtil using fatherContext.
		AssetsUtil.setBankImageView(fatherContext, iv_whithdraw_blank, bankCode);
		// Only numbers of at least four characters get a tail shown, e.g. "6222020012345678" shows
		// "5678"; shorter ones leave the previous text in place.
		if (cardnumber.length() >= 4) {
			tv_whithdraw_blank_card.setText(getString(R.string.eju_card_tail_number) + cardnumber.substring(cardnumber.length()-4, cardnumber.length()));
		}
		// The bank name is updated even when the tail number is not.
		tv_whithdraw_blank_name.setText(bankname);
	}

	@Override
	public void notificationNoCard() {
		rl_whithdraw_card.setVisibility(View.GONE);
		rl_whithdraw_no_card.setVisibility(View.VISIBLE);
	}

	@Override
	public void setBalanceValue(String balance) {
		// The balance sits between the label, currency and separator strings. For example,
		// "100.00" appears right after the currency text.
		tv_account_balance.setText(getString(R.string.eju_can_use_balance) + getString(R.string.eju_rmb)
				+ balance + getString(R.string.eju_comma_spacing));
	}

	@Override
	public void setWithdrawAmount(String balance) {
		et_withdraw_amount.setText(balance);
	}


	@Override
	public void setWithdrawFinishTime(String finishTime) {
		tv_withdraw_finish_time.setText(finishTime);
	}

	@Override
	public void isShowGuideLayout(boolean isshowGuide) {
		// Hiding the guide also focuses the amount field and opens the keyboard. A user who has
		// already dismissed the guide therefore gets the keyboard as soon as initData runs.
		if (isshowGuide) {
			rl_withdraw_guide_layout.setVisibility(View.VISIBLE);
		} else {
			rl_withdraw_guide_layout.setVisibility(View.GONE);
			FocusUtil.setForceFocus(et_withdraw_amount);
			KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
		}
	}

	@Override
	public void updateReturn(Bundle bundle) {
		super.updateReturn(bundle);
		if (bundle != null) {
			// A missing key gives -1, and a source that matches neither constant leaves the screen
			// unchanged.
			int pagesource = bundle.getInt("page_source_param", -1);
			if (pagesource == FragmentManagerFactory.SelectCard_Fragment_Param) {
				// The parcelable is passed on as read, null included when the key is absent.
				Card card = bundle.getParcelable("select_card_param");
				withdrawPresenter.refreshCardInfo(card);
			} else if (pagesource == FragmentManagerFactory.BindCard_Fragment_Param) {
				withdrawPresenter.queryCards();
			}
		}
	}

	/**
	 * The field is static, so one value is shared by all instances and outlives the fragment. A
	 * null bundle leaves the previous value in place.
	 */
	public static int _pageSource;
	@Override
	public void updateIntent(Bundle bundle) {
		super.updateIntent(bundle);
		if (bundle != null) {
			_pageSource = bundle.getInt("page_source_param", -1);
		}
	}

}
