/*
 * Presenter for the bind-card step of withdrawal: it looks up a card number's bin data and the
 * user's certified name through an inner HttpCloseApi helper, and reacts to the answers in
 * onRefresh. queryKabin records the card number and page source, and the Query_Kabin_Result event
 * then decides the next step. A credit card is refused with a toast, while any other card type, or
 * a failed lookup, opens the bind-verify page with one Bundle that the presenter reuses across
 * lookups. The answer to queryIdCertification fills the view's name field.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.presenter.IWithdrawBindCardPresenter;
import com.evdetra.sdk.presenter.iview.IWithDrawBindCardView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class WithDrawBindCardPresenterImpl extends BasePresenterImpl implements IWithdrawBindCardPresenter {

    private IWithDrawBindCardView withDrawBindCardView;
    private WithDrawBindCardHelper helper;
    /**
     * Created once and reused for every lookup, so the card number and any earlier bin result stay
     * in it until they are overwritten or removed.
     */
    private Bundle bundle;
    /**
     * Page source from the latest queryKabin call, written into the bundle only when the lookup
     * result is handled.
     */
    private int pageSource;

    public WithDrawBindCardPresenterImpl(IWithDrawBindCardView iWithDrawBindCardView) {
        this.withDrawBindCardView = iWithDrawBindCardView;
        helper = new WithDrawBindCardHelper();
        bundle = new Bundle();
    }

    @Override
    public void queryKabin(String cardNum, int pageSource) {
        bundle.putString("bindverify_cardnum_param", cardNum);
        helper.queryKabin(cardNum);
        this.pageSource = pageSource;
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == DataManager.Query_Kabin_Result) {
            KabinResult result = (KabinResult) event.getData();
            // "000" is the only response code taken as a successful lookup; any other code falls
            // to the branch that still opens the page.
            if (result.getResponseCode().equals("000")) {
                if ("credit".equals(result.getCardType())) {
                    ToastUtil.show("暂不支持信用卡");
                } else {
                    // The bin result and the page source are added next to the card number stored
                    // by queryKabin, so the bind-verify page gets all three.
                    bundle.putParcelable("kabin", result);
                    bundle.putInt("page_source_param", pageSource);
                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindVerify_Fragment_Param, bundle);
                }
            } else {
                // On a failed lookup the page still opens, with the card number and page source but
                // without a bin result; one from an earlier lookup is taken out of the shared bundle.
                bundle.remove("kabin");
                bundle.putInt("page_source_param", pageSource);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindVerify_Fragment_Param, bundle);
            }
        } else if (event.getType() == DataManager.QueryIdCertification_Result) {
            ResultQueryId resultQueryId = (ResultQueryId) event.getData();
            String certName = resultQueryId.getCertName();
            // The view's name is left as it was when certName does not pass
            // StringUtils.isNotNullStrings.
            if (StringUtils.isNotNullStrings(certName)) {
                withDrawBindCardView.setName(certName);
            }
        }
    }

    /**
     * 查询身份认证信息
     */
    @Override
    public void queryIdCertification() {
        helper.queryIdCertification();
    }

    /**
     * The overrides here only call through to HttpCloseApi.
     */
    class WithDrawBindCardHelper extends HttpCloseApi {
        // 查询卡bin信息
        @Override
        protected void queryKabin(String cardNum) {
            super.queryKabin(cardNum);
        }

        @Override
        public void queryIdCertification() {
            super.queryIdCertification();
        }
    }
}
