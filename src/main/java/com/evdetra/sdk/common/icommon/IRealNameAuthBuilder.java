/*
 * Declares a chainable builder for real-name authentication that carries a phone number, a name
 * and an IRealNameResult callback. It redeclares setContext and setFragmentName with this narrower
 * return type, so a chain of calls keeps the real-name setters in reach.
 */
package com.evdetra.sdk.common.icommon;

import android.content.Context;

import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.service.IRealNameResult;

public interface IRealNameAuthBuilder extends IBaseBuilder {


    String getPhoneNum();

    String getReaName();

    IRealNameResult getRealNameResult();

    IRealNameAuthBuilder setPhoneNum(String phoneNum);

    IRealNameAuthBuilder setRealName(String realName);

    IRealNameAuthBuilder setRealNameResult(IRealNameResult result);

    IRealNameAuthBuilder setContext(Context context);

    IRealNameAuthBuilder setFragmentName(int fragmentName);


}
