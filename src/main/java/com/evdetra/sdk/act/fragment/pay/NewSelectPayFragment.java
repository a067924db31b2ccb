/*
 * Shows the order to be paid and the pay tool in use, and starts payment. initData reads the
 * order, body and sign from the manager's config when it is a SelectPayConfig. It then fills in
 * the amount and the first tool's text, asks the presenter to set up pay tools and applies any
 * custom title, button text and description. currentPosition holds the chosen tool index, which
 * the confirm button and the pay-way row pass to the presenter with the order; updateReturn or
 * updateCurrentPosition change it. Closing reports a cancel result to the pay callback and
 * finishes the current activity.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.presenter.INewSelectPayPresenter;
import com.evdetra.sdk.presenter.impl.NewSelectPayPresenterImpl;
import com.evdetra.sdk.presenter.iview.INewSelectPayView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;

public class NewSelectPayFragment extends BaseFragment<NewSelectPayPresenterImpl> implements INewSelectPayView {

    private LinearLayout ll_head;
    private TextView head_right_txt,tv_pay_prefix,tv_pay_amt,tv_pay_way,tv_select_more_pay_way,tv_pay_desc,head_title;
    private ImageView head_back;
    private RelativeLayout head_back_relative;
    private Button btn_confirm_pay;
    RelativeLayout ll_pay_way;

    private ResultOrder resultOrder;
    private String paybody,paySign;
    private INewSelectPayPresenter payPresenter;
    /**
     * Index of the chosen pay tool, starting at the first one; updateReturn and
     * updateCurrentPosition overwrite it.
     */
    private int currentPosition = 0;
    /**
     * Last page-source value read in updateReturn; a bundle without that key gives 0.
     */
    private int pageSource;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        payPresenter = new NewSelectPayPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return payPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_new_selectpay_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    /**
     * Back reports PAY_CANCEL_C0DE with two empty strings to the pay result callback. It then
     * finishes the activity held in EvdeTraManager.currentActivity, not just this fragment, so the
     * whole pay screen closes.
     */
    @Override
    public void onBackMethod() {
        ((SelectPayConfig)(EvdeTraManager.getInstance().getConfigBuilder())).getPayResult()
                .payResult(EvdeTraResultCode.PAY_CANCEL_C0DE.getCode(),"","");
        EvdeTraManager.currentActivity.finish();
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        head_back = (ImageView) currentView.findViewById(R.id.head_back);
        head_right_txt = (TextView) currentView.findViewById(R.id.head_right_txt);
        tv_pay_prefix = (TextView) currentView.findViewById(R.id.tv_pay_prefix);
        tv_pay_amt = (TextView) currentView.findViewById(R.id.tv_pay_amt);
        tv_pay_way = (TextView) currentView.findViewById(R.id.tv_pay_way);
        tv_select_more_pay_way = (TextView) currentView.findViewById(R.id.tv_select_more_pay_way);
        tv_pay_desc = (TextView) currentView.findViewById(R.id.tv_pay_desc);
        btn_confirm_pay = (Button) currentView.findViewById(R.id.btn_confirm_pay);
        ll_pay_way = (RelativeLayout) currentView.findViewById(R.id.ll_pay_way);
    }

    @Override
    public void initData() {
        head_title.setText("付款详情");
        head_right_txt.setText("限额说明");
        head_back.setImageResource(R.drawable.evdetra_icon_close);
        // setBackground needs API 16 (Jelly Bean). Older devices get the flat style color without
        // the corner drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btn_confirm_pay.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        } else {
            btn_confirm_pay.setBackgroundColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
        }
        // Without a SelectPayConfig nothing below runs. resultOrder, paybody and paySign then stay
        // null, and the amount and pay-way text keep their layout values.
        if(EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig){
            SelectPayConfig selectPayConfig = (SelectPayConfig) (EvdeTraManager.getInstance().getConfigBuilder());
            paybody = selectPayConfig.getBody();
            paySign = selectPayConfig.getSign();
            resultOrder = selectPayConfig.getResultOrder();
            // The amount is shown as it is, with 元 appended and no formatting.
            tv_pay_amt.setText(resultOrder.getOrderAmount()+"元");
            // initToolCode needs resultOrder to be set first. The presenter can later replace the
            // pay-way text through setPayWay.
            initToolCode();
            payPresenter.initPayTools(resultOrder);
            // Each custom text replaces the default only when StringUtils.isNotNullString accepts
            // it.
            if(StringUtils.isNotNullString(selectPayConfig.getTitle())){
                head_title.setText(selectPayConfig.getTitle());
            }
            if(StringUtils.isNotNullString(selectPayConfig.getButtonText())){
                btn_confirm_pay.setText(selectPayConfig.getButtonText());
            }
            if(StringUtils.isNotNullString(selectPayConfig.getDesc())){
                tv_pay_desc.setText(selectPayConfig.getDesc());
            }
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
        btn_confirm_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm sends the current tool index; if nothing has changed it, this is 0, the
                // first tool.
                payPresenter.confirmPay(currentPosition,resultOrder);
            }
        });
        head_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPresenter.shiplimitExplian();
            }
        });
        ll_pay_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPresenter.skipSelectPayToolsFragment(currentPosition,resultOrder);
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        payPresenter.onRefresh(event);
    }


    /**
     * Builds the pay-way text from the first tool only, not from currentPosition, and picks the
     * layout by the tool's code. quickPay shows the first card's bank, its number formatted by
     * StringUtils.formatCardNumber, and its single limit. balancePay shows the payer balance, so a
     * balance of 100 renders as ¥100. offlinePay shows the tool name. Any other code shows the
     * first brand's bank name with a fixed limit line. The order's tool list must not be empty,
     * and quickPay needs at least one card.
     */
    void initToolCode(){
        if (resultOrder.getTools().get(0).getCode().equals("quickPay")) {
            Card card = resultOrder.getCards().get(0);
            tv_pay_way.setText(Html.fromHtml("<font style='line-height:3' color='#333333'>"+card.getBankName()+"(尾号"+ StringUtils.formatCardNumber(card.getCardNum())+")</font><br><font style='margin-top:10' color='#bdbdbd'><small>单笔限额"+card.getOnceLimit()+"万</small></font>"));
        } else if (resultOrder.getTools().get(0).getCode().equals("balancePay")) {
            tv_pay_way.setText(Html.fromHtml("<font style='line-height:3' color='#333333'>余额支付</font><br><font style='margin-top:10' color='#bdbdbd'><small>账户余额¥"+resultOrder.getPayerBalance()+"</small></font>"));
        } else if (resultOrder.getTools().get(0).getCode().equals("offlinePay")) {
            // brand is not used afterwards; an offline tool without brands gives null.
            Brand brand = resultOrder.getTools().get(0).getBrands().isEmpty() ? null : resultOrder.getTools().get(0).getBrands().get(0);
            tv_pay_way.setText(Html.fromHtml("<font style='line-height:3' color='#333333'>"+resultOrder.getTools().get(0).getName()+"</font><br><font style='margin-top:10' color='#bdbdbd'><small>银行转账 网银转账</small></font>"));
        } else {
            tv_pay_way.setText(Html.fromHtml("<font style='line-height:3' color='#333333'>"+resultOrder.getTools().get(0).getBrands().get(0).getBankName()+"支付</font><br><font style='margin-top:10' color='#bdbdbd'><small>单笔限额0.5~5万</small></font>"));
        }
    }

    @Override
    public void updateReturn(Bundle bundle) {
        super.updateReturn(bundle);
        if(bundle != null){
            // -1 marks a bundle with no tool choice, so currentPosition is kept. Any other value
            // becomes the new index and is passed to the presenter.
            int toolIndex = bundle.getInt("select_paytools_param",-1);
            if(toolIndex != -1){
                currentPosition = toolIndex;
                payPresenter.updateReturn(currentPosition);
            }
            pageSource = bundle.getInt("page_source_param");
            // Coming back from the bind-card page creates a pay order from the body and sign saved
            // in initData.
            if(FragmentManagerFactory.BindCard_Fragment_Param == pageSource){
                payPresenter.createPayOrder(paybody,paySign);
            }
        }
    }

    @Override
    public void setPayWay(String payWay) {
        // The presenter supplies HTML markup, which is parsed the same way as in initToolCode.
        tv_pay_way.setText(Html.fromHtml(payWay));
    }

    @Override
    public void updateCurrentPosition(int position) {
        currentPosition = position;
    }
}
