/*
 * Shows one bound bank card: its icon, name, masked number, card type, and per-payment and per-day
 * limits. A header action leads to a limit explanation, and a button starts unbinding. The Card
 * arrives in updateIntent under card_info, and initData reads it directly, so it must be set
 * before initData runs. Clicks go to the presenter: unbinding passes the card id as text to
 * jumpVerifyPwd, and the header text calls shiplimitExplian.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ICardDetailPresenter;
import com.evdetra.sdk.presenter.impl.CardDetailPresenterImpl;
import com.evdetra.sdk.presenter.iview.ICardDetailView;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.StringUtils;

import java.math.BigDecimal;

/**
 * 银行卡详情界面
 *
 */

public class CardDetailFragment extends BaseFragment<CardDetailPresenterImpl> implements ICardDetailView {


    /**
     * 自定义头部布局
     */
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private ImageView iv_bank_icon;
    private TextView tv_bank_name;
    private TextView tv_bank_num;

    private TextView tv_card_type;

    private TextView tv_once_limit_num;

    private TextView tv_oneday_limit_num;

    private Button btn_dele_bind;

    /**
     * Set only by updateIntent. Every read in initData and in the unbind click needs it to be
     * present.
     */
    private Card mCardInfo;
    private TextView head_right_txt;

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Builds the presenter with this fragment as its view; setPresenter returns this instance.
        presenter = new CardDetailPresenterImpl(this);
    }

    private ICardDetailPresenter presenter;


    @Override
    public int setContentViewId() {
        return R.layout.evdetra_card_detail_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    /**
     * 头部后退键被点击后的方法，也用于响应手机后退键的被点击
     */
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

        iv_bank_icon = (ImageView) currentView.findViewById(R.id.iv_bank_icon);
        tv_bank_name = (TextView) currentView.findViewById(R.id.tv_bank_name);
        tv_bank_num = (TextView) currentView.findViewById(R.id.tv_bank_num);

        tv_card_type = (TextView) currentView.findViewById(R.id.tv_card_type);
        tv_once_limit_num = (TextView) currentView.findViewById(R.id.tv_once_limit_num);
        tv_oneday_limit_num = (TextView) currentView.findViewById(R.id.tv_oneday_limit_num);


        btn_dele_bind = (Button) currentView.findViewById(R.id.btn_dele_bind);//删除绑卡
    }

    @Override
    public void initListener() {
        super.initListener();

        //头部返回点击事件
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customFinish();
            }
        });

        //删除绑卡点击事件
        btn_dele_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a String by appending an empty string before it goes to
                // jumpVerifyPwd.
                presenter.jumpVerifyPwd(mCardInfo.getId() + "");
            }
        });

        head_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.shiplimitExplian();
            }
        });

    }


    @Override
    public void initData() {
        head_title.setText("银行卡详情");

        // The icon is picked by the card's bank code.
        AssetsUtil.setBankImageView(getContext(), iv_bank_icon, mCardInfo.getBankCode());
        tv_bank_name.setText(mCardInfo.getBankName());

        // The prefix 储蓄卡|尾号 is fixed and does not depend on the card type shown below it.
        tv_bank_num.setText("储蓄卡" + "|尾号" + StringUtils.formatCardNumber(mCardInfo.getCardNum()));

        if (mCardInfo.getOnceLimit() != null) {
            // The limit is multiplied by 10000, cut to two decimals with ROUND_DOWN, turned into a
            // double, then passed to MoneyInsertComma with a ¥ prefix. Example: 0.123456 becomes
            // 1234.56, and 1234.5699 also becomes 1234.56.
            tv_once_limit_num.setText("¥" + StringUtils.MoneyInsertComma(mCardInfo.getOnceLimit().multiply(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
        } else {
            // A null limit is shown as the text 无限额.
            tv_once_limit_num.setText("无限额");
        }
        if (mCardInfo.getDayLimit() != null) {
            // The day limit uses the same scaling. Example: 1.23456 gives 12345.6000, then
            // 12345.60 after setScale, and 12345.6 as a double before formatting.
            tv_oneday_limit_num.setText("¥" + StringUtils.MoneyInsertComma(mCardInfo.getDayLimit().multiply(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
        } else {
            tv_oneday_limit_num.setText("无限额");
        }

        head_right_txt.setText("限额说明");

        // A card that supports withdrawal is labelled 快捷/提现卡, and any other card 快捷卡.
        if (mCardInfo.isSupportWithdraw()) {
            tv_card_type.setText("快捷/提现卡");
        }else {
            tv_card_type.setText("快捷卡");
        }
    }


    /**
     * 当其他界面跳转到该界面并且有参数传递时会调用本方法
     *
     * @param bundle 其他界面传递过来的参数
     */
    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // Stays null if the bundle has no card_info.
            mCardInfo = bundle.getParcelable("card_info");
        }
    }
}
