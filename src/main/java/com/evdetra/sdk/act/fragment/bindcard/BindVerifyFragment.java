/*
 * Second step of binding a card: it shows the bank for the entered card number, takes a phone
 * number, and sends it with the card details to the presenter's sendBindCode. updateIntent fills
 * cardNum, certNam, certNumber, kabinResult and pageSource from the incoming bundle and derives
 * bankName from kabinResult; initData then labels the bank row and calls queryBanks. Tapping the
 * bank row asks the presenter for a chooser, and a chosen Brand read in updateReturn replaces bank
 * and bankName. The presenter can also set bank through setBank, redraw the label with
 * setCardTypeContent, or close the page with finishFragment.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.presenter.IBindVerifyPresenter;
import com.evdetra.sdk.presenter.impl.BindVerifyPresenterImpl;
import com.evdetra.sdk.presenter.iview.IBindVerifyView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

/**
 * 绑定银行卡第二步（验证持卡人信息）
 *
 */

public class BindVerifyFragment extends BaseFragment<BindVerifyPresenterImpl> implements IBindVerifyView {


    /**
     * 自定义头部布局
     */
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;

    private TextView tv_bind_verify_card_type;
    private EdiTextWithDel et_bind_verify_phonenum;
    private TextView tv_agreement;
    private Button btn_verify_finish;
    //银行卡号
    private String cardNum;
    //持卡人姓名
    private String certNam;
    //身份证号
    private String certNumber;
    //快捷卡信息
    private KabinResult kabinResult;
    //银行卡类型
    private String bankName;
    //储蓄卡支持的银行信息
    private Brand bank;
    //页面来源
    private int pageSource;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Builds the presenter with this fragment as its view; setPresenter returns the same
        // instance.
        bindVerifyPresenter = new BindVerifyPresenterImpl(this);
    }

    private IBindVerifyPresenter bindVerifyPresenter;

    @Override
    public IBasePresenter setPresenter() {
        return bindVerifyPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_bind_verify_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);

        tv_bind_verify_card_type = (TextView) currentView.findViewById(R.id.tv_bind_verify_card_type);
        et_bind_verify_phonenum = (EdiTextWithDel) currentView.findViewById(R.id.et_bind_verify_phonenum);
        tv_agreement = (TextView) currentView.findViewById(R.id.tv_agreement);
        btn_verify_finish = (Button) currentView.findViewById(R.id.btn_verify_finish);
    }

    @Override
    public void initData() {
        head_title.setText(fatherContext.getText(R.string.eju_check_identity_title));
        // With no bank name the row asks the user to choose a card. Example: bankName "X" with
        // card type "debit" shows "X  储蓄卡" (two spaces), and any other card type shows "X" alone.
        if (StringUtils.isNullString(bankName)) {
            tv_bind_verify_card_type.setText("请选择银行卡");
        } else {
            if (kabinResult.getCardType().equals("debit")) {
                tv_bind_verify_card_type.setText(bankName + "  储蓄卡");
            } else {
                tv_bind_verify_card_type.setText("" + bankName);
            }
        }
        // Queries banks with the current bankName, which may be empty, and the pageSource taken
        // from the bundle.
        bindVerifyPresenter.queryBanks(bankName, pageSource);
    }

    @Override
    public void initListener() {
        super.initListener();

        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });

        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindVerifyPresenter.skipAgreement();
            }
        });

        tv_bind_verify_card_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends -1 while bank is null, otherwise the current Brand's id. A selection made
                // on the next page is read back in updateReturn.
                bindVerifyPresenter.skipCardTypeFragment(bank == null ? -1 : bank.getId(), pageSource);
            }
        });

        btn_verify_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are two guards before sending. A bank name must be set, and bank must be
                // non-null, because its id and codes feed sendBindCode. A name with no matching
                // Brand is reported as an unsupported card.
                if (StringUtils.isNullString(bankName)) {
                    ToastUtil.show("请选择银行卡类型");
                    return;
                } else {
                    if (bank == null) {
                        ToastUtil.show("不支持该银行卡");
                        return;
                    }
                }
                // 来源为 1622 或 5005 时不传持卡人姓名和身份证号
                if (!(pageSource == FragmentManagerFactory.WithDraw_BindCard_Fragment_Parm || pageSource == FragmentManagerFactory.SelectCard_Fragment_Param)) {
                    bindVerifyPresenter.sendBindCode(
                            cardNum,
                            certNam,
                            String.valueOf(bank.getId()),
                            certNumber,
                            et_bind_verify_phonenum.getText().toString(),
                            bank.getBankCode(),
                            bank.getCategoryCode(),
                            bank.getToolCode());
                } else {
                    // This is the same call as above, with empty strings in the name and ID
                    // positions. In both branches the phone number is read from the field as
                    // typed, with no trimming.
                    bindVerifyPresenter.sendBindCode(
                            cardNum,
                            "",
                            String.valueOf(bank.getId()),
                            "",
                            et_bind_verify_phonenum.getText().toString(),
                            bank.getBankCode(),
                            bank.getCategoryCode(),
                            bank.getToolCode());
                }

            }
        });

        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);// 弹出软件盘
        // Only the phone field is handed to setButtonEnable here. Bank selection is checked at
        // click time instead.
        ButtonUtils.getInstance().setButtonEnable(btn_verify_finish,
                et_bind_verify_phonenum);
    }


    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Refresh events go to the presenter once the base class has handled them.
        bindVerifyPresenter.onRefresh(event);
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
            cardNum = bundle.getString("bindverify_cardnum_param");
            certNam = bundle.getString("certName");
            certNumber = bundle.getString("certNumber");
            // kabinResult may be absent. In that case bankName keeps its earlier value, and
            // initData shows the choose-card prompt if that value is empty.
            kabinResult = bundle.getParcelable("kabin");
            if (kabinResult != null) {
                bankName = kabinResult.getBankName();
            }
            // Without the key, getInt returns 0 here, while BindCardFragment defaults to -1.
            pageSource = bundle.getInt("page_source_param");//参数的接收
        }
    }

    /**
     * 当界面因为某些原因结束，并且因为requestcode返回参数时会调用本方法
     *
     * @param bundle 其他界面传递过来的参数
     */
    @Override
    public void updateReturn(Bundle bundle) {
        super.updateReturn(bundle);
        if (bundle != null) {
            // The returned Brand is read at once for its name. Setting bankName from it is what
            // lets the finish checks pass, and then the label is redrawn.
            bank = bundle.getParcelable("select_banktype_param");
            bankName = bank.getBankName();
            setCardTypeContent();
        }
    }


    /**
     * 头部后退键被点击后的方法，也用于响应手机后退键的被点击
     */
    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void setCardTypeContent() {
        if (bank != null) {
            // Shows only the bank name, without the 储蓄卡 suffix that initData adds for debit cards.
            tv_bind_verify_card_type.setText(StringUtils.formatNullString(bank.getBankName()));
        }
    }

    @Override
    public void setBank(Brand bank) {
        // Stores the Brand used by the finish checks and by the chooser id. The label does not
        // change until setCardTypeContent is called.
        this.bank = bank;
    }

    @Override
    public void finishFragment() {
        // Closes this step the same way the back button does.
        customFinish();
    }
}
