/*
 * Handles the offline payment form: confirm checks the entered transaction time, asks the user to
 * confirm in a dialog and only then posts the form through the helper. onRefresh opens the offline
 * result page when the reply code is 111.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.dialog.OffLinePayDialog;
import com.evdetra.sdk.presenter.IOfflinePayPresenter;
import com.evdetra.sdk.presenter.iview.IOfflineView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class OffLinePayPresenterImpl extends BasePresenterImpl implements IOfflinePayPresenter {
    private IOfflineView view;
    private OfflineHelper helper;

    public OffLinePayPresenterImpl(IOfflineView offlineView){
        view = offlineView;
        helper = new OfflineHelper();
    }

    /**
     * 调用确认接口
     * @param amount 金额
     * @param interactId 订单id
     * @param transTime 交易时间
     * @param payer 付款人
     * @param remark 标注
     */
    @Override
    public void confirm(String amount, String interactId, String transTime, String payer, String remark) {
        // An invalid time stops here with a toast whose example shows the current time in the
        // expected format, and no dialog opens.
        if (!StringUtils.valiDateTimeWithLongFormat(transTime)){
            ToastUtil.show("请输入"+ StringUtils.formatDate(System.currentTimeMillis())+"的时间格式");
            return;
        }

        // The request is sent only inside the dialog's callBack.
        new OffLinePayDialog(new OffLinePayDialog.ConfirmCall() {
            @Override
            public void callBack() {
                helper.offlinePayResultRecive(amount,  interactId, transTime, payer, remark);
            }
        }).showDialog();
    }

    /**
     * Overrides only to call super, which puts the protected method in this package so the
     * presenter can call it.
     */
    class OfflineHelper extends HttpCloseApi{
        @Override
        protected void offlinePayResultRecive(String amount, String interactId, String transTime, String payer, String remark) {
            super.offlinePayResultRecive(amount, interactId, transTime, payer, remark);
        }
    }


    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {
        if (DataManager.OfflinePayReceive_Result == classEvent.getType()){
           // Only an exact 111 opens the result page, with no arguments; other codes leave the
           // form showing.
           if (classEvent.getData().responseCode.equals("111")){
               FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Offline_PayFragment_Result_Fragment_Parm, null);
           }
        }
    }
}
