/*
 * Handles the bind-verify step. sendBindCode checks the brand, copies the form into a
 * ParamsSendBindCode, and requests a bind code through the nested HttpCloseApi helper. queryBanks
 * remembers a bank name and page source before fetching the quickPay bank list. onRefresh reacts
 * to both answers. A "000" Send_Bind_Code_Data result is kept as resultCard and, with the params
 * and page source, opens the pay-code verification fragment. A Get_Brands_Data list is searched
 * for the remembered bank name. checkBindCode later sends the typed code with the card id from
 * that kept result, so a successful send must arrive first.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.ParamsSendBindCode;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.presenter.IBindVerifyPresenter;
import com.evdetra.sdk.presenter.iview.IBindVerifyView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.evdetra.sdk.utils.net.HttpUrl;

import java.util.List;

/**
 * 绑卡页面的Presenter类
 */

public class BindVerifyPresenterImpl extends BasePresenterImpl implements IBindVerifyPresenter {

    private IBindVerifyView bindVerifyView;
    private BindVerifyHelper helper;
    /**
     * Filled by the eight-argument sendBindCode; it is put into the bundle only when the send
     * succeeds.
     */
    private ParamsSendBindCode params;
    /**
     * Stays null until a "000" Send_Bind_Code_Data event arrives; until then checkBindCode returns
     * without a request.
     */
    private ResultBindCard resultCard;
    private Bundle bundle;
    /**
     * Set by queryBanks and compared against each brand's bank name when the brand list arrives.
     */
    private String bankName;
    /**
     * Set by queryBanks. If queryBanks was never called, the int default 0 is passed to the next
     * page.
     */
    private int pageSource;

    public BindVerifyPresenterImpl(IBindVerifyView view) {
        this.bindVerifyView = view;
        helper = new BindVerifyHelper();
        params = new ParamsSendBindCode();
        bundle = new Bundle();
    }

    /**
     * Each override only calls super. Declaring them here makes the protected HttpCloseApi methods
     * callable from the enclosing presenter.
     */
    class BindVerifyHelper extends HttpCloseApi {

        @Override
        protected void checkBindCode(String cardId, String verifyCode) {
            super.checkBindCode(cardId, verifyCode);
        }

        @Override
        protected void sendBindCode(String cardNum, String certName, String brandId, String certNumber, String mobile, String bankCode, String categoryCode,String toolCode) {
            super.sendBindCode(cardNum, certName, brandId, certNumber, mobile, bankCode, categoryCode,toolCode);
        }

        @Override
        protected void sendBindCode(String bankId,String bankPhone,String accountId) {
            super.sendBindCode(bankId,bankPhone,accountId);
        }

        @Override
        protected void queryBanks(String type) {
            super.queryBanks(type);
        }
    }

    @Override
    public void sendBindCode(int bankId, String bankPhone, String accountId) {
        // String concatenation turns the int id into text; for example, 42 becomes "42".
        helper.sendBindCode(""+bankId,bankPhone,accountId);
    }

    @Override
    public void checkBindCode(String verifyCode) {
        // An empty code shows the hint toast and stops before the resultCard check.
        if (StringUtils.isNullString(verifyCode)) {
            ToastUtil.show(R.string.eju_bind_verify_code_hint);
            return;
        }
        if (resultCard==null){
            return;
        }
        // The card id comes from the kept send result, not from any argument, and is converted to
        // text in the same way.
        helper.checkBindCode(""+resultCard.getCardId(),verifyCode);
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == DataManager.Send_Bind_Code_Data) {
            BaseModel result = event.getData();
            // Results with any other code are ignored: nothing is stored and the page does not
            // change.
            if ("000".equals(result.responseCode)) {
                resultCard = (ResultBindCard)result;
                bundle.putParcelable("send_bind_code_param", params);
                bundle.putInt("BindVerify_BankId_Param", resultCard.getCardId());
                bundle.putInt("page_source_param",pageSource);

                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
            }
        }else if(event.getType()== DataManager.Get_Brands_Data){
            List<Brand> brands = (List<Brand>)event.getData();

            for (Brand brand : brands) {
                // The bank name must match exactly, case included. Each matching brand is passed
                // to setBank in list order, and with no match the view is not called.
                if (brand.getBankName().equals(bankName)) {
                    bindVerifyView.setBank(brand);
                }
            }
        }
    }

    @Override
    public void skipCardTypeFragment(int bankId, int cardType) {
        // A fresh bundle keeps keys from the shared bundle out of the card-type page; only the
        // tool key and the bank id go along.
        Bundle bundle1 = new Bundle();
        bundle1.putString("selectcard_tool_key", "quickPay");
        bundle1.putInt("BindVerify_BankId_Param", bankId);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SelectCardType_Frament_Param, bundle1);
    }

    @Override
    public void sendBindCode(String cardNum, String certName, String brandId, String certNumber, String mobile, String bankCode, String categoryCode,String toolCode) {
        // brandId is the only field checked here; the other values are stored and sent as given.
        if (StringUtils.isNullString(brandId)) {
            ToastUtil.show("请选择银行卡类型");
            return;
        }
        params.setBrandId(brandId);
        params.setCardNum(cardNum);
        params.setCertName(certName);
        params.setCertNumber(certNumber);
        params.setMobile(mobile);
        params.setBankCode(bankCode);
        params.setCategoryCode(categoryCode);
        params.setToolCode(toolCode);

        helper.sendBindCode(cardNum, certName, brandId, certNumber, mobile, bankCode, categoryCode,toolCode);
    }

    @Override
    public void queryBanks(String bankName,int pageSource) {
        this.bankName = bankName;
        this.pageSource = pageSource;
        helper.queryBanks("quickPay");
    }

    @Override
    public void skipAgreement() {
        // This local bundle hides the field, so the agreement page gets only the URL and the
        // title.
        Bundle bundle = new Bundle();
        bundle.putString("agreement_url_param", HttpUrl.Rules);
        bundle.putString("agreement_title_param", "服务协议");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param, bundle);
    }
}
