/*
 * Declares a chainable builder for the pay-selection step. Order title, description, the created
 * ResultOrder, sign, prefix, button text, body and the IPayResult callback each have a getter and
 * a setter that returns this type. setContext and setFragmentName are redeclared with the narrower
 * return type, so chaining does not fall back to IBaseBuilder.
 */
package com.evdetra.sdk.common.icommon;

import android.content.Context;

import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.service.IPayResult;

public interface ISelectPayBuilder extends IBaseBuilder {

    //订单标题
    String getTitle();
    ISelectPayBuilder setTitle(String title);
    //订单描述
    String getDesc();
    ISelectPayBuilder setDesc(String desc);

    ResultOrder getResultOrder();

    ISelectPayBuilder setResultOrder(ResultOrder resultOrder);

    String getSign();
    ISelectPayBuilder setSign(String sign);

    String getPrefix();
    ISelectPayBuilder setPrefix(String prefix);

    IPayResult getPayResult();
    /**
     * EvdeTraManagerControl.setPayResult reads this callback back through SelectPayConfig and
     * skips the call when it is null.
     */
    ISelectPayBuilder setPayResult(IPayResult result);

    String getButtonText();
    ISelectPayBuilder setButtonText(String buttonText);

    String getBody();
    ISelectPayBuilder setBody(String body);


    ISelectPayBuilder setContext(Context context);

    ISelectPayBuilder setFragmentName(int fragmentName);

}
