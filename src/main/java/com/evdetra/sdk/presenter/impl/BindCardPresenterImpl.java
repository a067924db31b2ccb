/*
 * Runs the card-binding lookup. queryKabin stores the typed card number and certificate data in a
 * shared Bundle, remembers the page source, and asks the nested HttpCloseApi helper to look up the
 * card. The Query_Kabin_Result event then decides the next step. A successful lookup of a
 * non-credit card adds the result and opens the bind-verify fragment. A credit card only shows a
 * toast. A failed lookup opens the same fragment without a result. The result of
 * queryIdCertification fills the view's ID fields when a name is present.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.presenter.IBindCardPresenter;
import com.evdetra.sdk.presenter.iview.IBindCardView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class BindCardPresenterImpl extends BasePresenterImpl implements IBindCardPresenter{

    private IBindCardView bindCodeView;
    private BindCodeHelper helper;
    /**
     * This bundle collects the typed card data in queryKabin and the lookup result in onRefresh,
     * then goes to the bind-verify fragment.
     */
    private Bundle bundle;
    /**
     * Set by queryKabin and read when the lookup result arrives, so queryKabin must run first;
     * until then it holds the int default 0.
     */
    private int pageSource;

    public BindCardPresenterImpl(IBindCardView view){
        this.bindCodeView = view;
        bundle = new Bundle();
        helper = new BindCodeHelper();
    }

    @Override
    public void queryKabin(String cardNum,String certName,String certNumber,int pageSource) {
        bundle.putString("bindverify_cardnum_param", cardNum);
        bundle.putString("certName", certName);
        bundle.putString("certNumber", certNumber);

        this.pageSource = pageSource;
        helper.queryKabin(cardNum);
    }


    @Override
    public void queryBanks() {
        helper.queryBanks("quickPay");
    }


    @Override
    public void queryIdCertification() {
        helper.queryIdCertification();
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {

        if(event.getType() == DataManager.Query_Kabin_Result){
            KabinResult result = (KabinResult) event.getData();
            // Only the response code "000" counts as success; any other code takes the else
            // branch.
            if(result.getResponseCode().equals("000")){
                // Only a card type of exactly "credit" stops here with a toast and no page switch.
                // Any other type, including null, goes on to the verify page.
                if("credit".equals(result.getCardType())){
                    ToastUtil.show("不能绑定行用卡");
                }else{
                    bundle.putParcelable("kabin", result);
                    bundle.putInt("page_source_param",pageSource);
                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindVerify_Fragment_Param, bundle);
                }
            }else {
                // On a failed lookup page 3003 still opens with the typed card data and page source,
                // but without a kabin result; one from an earlier lookup is taken out of the bundle.
                bundle.remove("kabin");
                bundle.putInt("page_source_param",pageSource);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindVerify_Fragment_Param, bundle);
            }
        }else if(event.getType()==DataManager.QueryIdCertification_Result) {
            ResultQueryId result = (ResultQueryId) event.getData();
            String certName = result.getCertName();
            // ID info is set only when StringUtils.isNotNullStrings accepts the name; otherwise
            // the view keeps its current fields.
            if (StringUtils.isNotNullStrings(certName)){
                bindCodeView.setIdInfo(result.getCertNum(),certName);
            }
        }
    }

    /**
     * Each override only calls super. Declaring the overrides in this package lets the enclosing
     * presenter call the protected HttpCloseApi methods; queryIdCertification is also declared
     * public.
     */
    class BindCodeHelper extends HttpCloseApi{
        @Override
        protected void bindWithdrawCard(String brandNumber, String cardNo) {
            super.bindWithdrawCard(brandNumber, cardNo);
        }

        @Override
        protected void queryKabin(String cardNum) {
            super.queryKabin(cardNum);
        }

        @Override
        protected void queryBanks(String type) {
            super.queryBanks(type);
        }

        @Override
        public void queryIdCertification() {
            super.queryIdCertification();
        }
    }
}
