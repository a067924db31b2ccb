/*
 * Lets the user pick a payment tool and confirm payment for one order. updateIntent reads the page
 * source and its inputs (body and sign for an external SDK payment, an amount for a recharge);
 * initData then asks the presenter to create the matching order, and the presenter feeds back the
 * amount through refreshView, a preselected index through setCheckIndex and the tool list through
 * changeListViewData. Taps on tools, the confirm button and the limit text go to the presenter.
 * PayControl reads the static page_source and orderId to route and poll the result.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.SelectPayAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.presenter.ISelectPayPresenter;
import com.evdetra.sdk.presenter.impl.SelectPayPresenterImpl;
import com.evdetra.sdk.presenter.iview.ISelectPayView;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.ListViewForScrollView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 选择支付方式的fragment
 */
public class SelectPayFragment extends BaseFragment<SelectPayPresenterImpl> implements ISelectPayView {

    private LinearLayout ll_head;
    private TextView head_title;
    private TextView head_right_txt;

    private LinearLayout ll_select_pay;
    private ListViewForScrollView lv_pay_way;
    private TextView tv_pay_amount;
    private TextView tv_pay_desc;
    private Button btn_pay_affirm;

    private ISelectPayPresenter presenter;
    /**
     * Static, so PayControl and onBackMethod read the value set by the most recent updateIntent.
     */
    public static int page_source;


    private SelectPayAdapter selectPayAdapter;
    /**
     * Starts as the recharge amount from the bundle, then refreshView replaces it with the created
     * order's amount; changeListViewData parses it, so it must hold a number by then.
     */
    private String rechargeAmount;// 充值的金额
    /**
     * Order id read by PayControl when it queries the payment result.
     */
    public static int orderId;
    /**
     * -1 means no preselection; otherwise it is the tool to check when the list arrives.
     */
    private int index = -1;
    private String body;
    private String sign;
    private RelativeLayout head_back_relative;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new SelectPayPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_select_pay_layout;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        // Leaving from the SDK entry closes the whole activity; other sources only close this
        // fragment through customFinish.
        if (page_source == EvdeTraManager.Out_Sdk_Param){
            //直接退出
            EvdeTraManager.currentActivity.finish();
        }else {
            customFinish();
        }
    }

    @Override
    public void initView() {

        ll_head = currentView.findViewById(R.id.ll_head);
        head_title = currentView.findViewById(R.id.head_title);
        head_right_txt = currentView.findViewById(R.id.head_right_txt);
        head_back_relative = currentView.findViewById(R.id.head_back_relative);

        ll_select_pay = currentView.findViewById(R.id.ll_select_pay);
        tv_pay_amount = currentView.findViewById(R.id.tv_pay_amount);
        tv_pay_desc = currentView.findViewById(R.id.tv_pay_desc);
        lv_pay_way = currentView.findViewById(R.id.lv_pay_way);
        btn_pay_affirm = currentView.findViewById(R.id.btn_pay_affirm);
        // The payment section stays hidden until a non-empty tool list arrives.
        ll_select_pay.setVisibility(View.GONE);
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        head_right_txt.setText(R.string.eju_recharge_limit_explain);
        btn_pay_affirm.setBackgroundColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
        tv_pay_amount.setTextColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
        head_title.setText(R.string.eju_pay_affirm_amount);
        // Routes on page_source; with -1 or any other value no order is created and only the
        // default title shows.
        if (page_source == EvdeTraManager.Out_Sdk_Param) {
            presenter.createPayOrder(body, sign);
            //如果传入了参数，则显示对应的参数
            if (EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig){
                SelectPayConfig selectPayConfig = (SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder();
                // A non-empty configured title also replaces the description and button text;
                // otherwise the default title is kept.
                if (StringUtils.isNotNullString(selectPayConfig.getTitle())){
                    head_title.setText(selectPayConfig.getTitle());
                    tv_pay_desc.setText(selectPayConfig.getDesc());
                    tv_pay_desc.setVisibility(View.VISIBLE);
                    btn_pay_affirm.setText(selectPayConfig.getButtonText());
                }else {
                    head_title.setText(R.string.eju_pay_affirm_amount);
                }
            }
        } else if (page_source == EvdeTraManager.Recharge_Fragment_Param) {
            presenter.createRechargeOrder(rechargeAmount);
            head_title.setText(R.string.eju_recharge_affirm_amount);
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });

        lv_pay_way.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The presenter is told first; the adapter is null until the list loads, and then
                // only the presenter records the choice.
                presenter.itemClick(i);
                if (selectPayAdapter != null) {
                    selectPayAdapter.setCheckIndex(i);
                }
            }
        });

        btn_pay_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.payOrder();
            }
        });

        head_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.skipLimit();
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> classEvent) {
        super.onRefreshEvent(classEvent);
        presenter.onRefresh(classEvent);
    }

    @Override
    public void refreshView(ResultOrder order) {
        // Example: an order amount of 12.349 is stored as "12.349" and shown as 12.34, since the
        // display rounds down to two places.
        rechargeAmount = order.getOrderAmount().toString();
        String content = "充值金额：" + getString(R.string.eju_rmb) +
                order.getOrderAmount().setScale(2, BigDecimal.ROUND_DOWN);
        SpannableString spannableString = new SpannableString(content);
        tv_pay_amount.setText(spannableString);
    }

    @Override
    public void changeListViewData(List<BasePayToolBean> allPayToolBeans) {
        if (allPayToolBeans != null && allPayToolBeans.size() > 0) {
            ll_select_pay.setVisibility(View.VISIBLE);
            // Double.parseDouble throws if rechargeAmount is null or not numeric, so the recharge
            // bundle or refreshView must supply it first; the SDK path sets it only in
            // refreshView.
            selectPayAdapter = new SelectPayAdapter(fatherContext, allPayToolBeans, Double.parseDouble(rechargeAmount));
            // Applies a preselection that setCheckIndex delivered before the list, in both the
            // adapter and the presenter.
            if (index != -1) {
                selectPayAdapter.setCheckIndex(index);
                presenter.itemClick(index);
            }
            lv_pay_way.setAdapter(selectPayAdapter);
        }
    }

    @Override
    public void setCheckIndex(int index) {
        this.index = index;
    }


    @Override
    public void updateIntent(Bundle bundle)
    {
        super.updateIntent(bundle);
        if (bundle != null) {
            // A missing key gives -1, which matches neither source, so initData creates no order.
            page_source = bundle.getInt("page_source_param", -1);
            if (page_source == EvdeTraManager.Out_Sdk_Param) {
                body = bundle.getString("selectpay_body_param");
                sign = bundle.getString("selectpay_sign_param");
            } else if (page_source == EvdeTraManager.Recharge_Fragment_Param) {
                rechargeAmount = bundle.getString("recharge_amount_param");
            }
        }
    }

    @Override
    public void updateReturn(Bundle bundle) {
        super.updateReturn(bundle);
        if (bundle != null) {
            // Returning with a bundle re-runs initData, which asks the presenter to create the
            // order again.
            initData();
        }
    }

    @Override
    public boolean morewayIsVisible() {
        return true;
    }
}
