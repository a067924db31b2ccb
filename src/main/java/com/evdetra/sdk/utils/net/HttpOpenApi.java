/*
 * Exposes the account-info lookup to SDK callers, guarded by the SDK start state. Once the SDK has
 * started, it builds the parameter map, gets a signed service from HttpManage and runs the call
 * through getObject with no dialog but with toasts. Every callback is forwarded to the caller's
 * ResultCallImpl when one is given. Before start, it answers at once with a ResultAccount whose
 * responseCode marks the not-started state.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.model.ResultAccount;

import java.util.Map;

public final class HttpOpenApi{
    private static HttpOpenApi instance;

    public static HttpOpenApi getInstance(){
        // Takes the lock on HttpManage.class, the same lock HttpManage uses for its own singleton.
        synchronized (HttpManage.class) {
            if(null == instance) {
                instance = new HttpOpenApi();
            }
        }
        return instance;
    }
    public void getAccountInfo(final ResultCallImpl<ResultAccount> resultCall){
        if(DataManager.getInstance().getSdkState()== SdkState.StartSuccess){
            final Map<String, String> parmsMap = HttpApiParam.getAccountInfo();
            // The same parmsMap both signs the header and forms the body, so the sign is computed
            // over the map that is actually sent.
            HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(parmsMap).getAccountInfo(parmsMap),false,
                    true,new ResultCallImpl<ResultAccount>() {

                        @Override
                        public void onError(BaseModel base) {
                            super.onError(base);
                            if(resultCall!=null){
                                resultCall.onError(base);
                            }
                        }

                        @Override
                        public void onNext(ResultAccount t) {
                            if(resultCall!=null){
                                resultCall.onNext(t);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if(resultCall!=null){
                                resultCall.onCompleted();
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            if(resultCall!=null){
                                resultCall.onStart();
                            }
                        }
                    });

        }else{
            // Delivered synchronously through onNext alone, with no onStart or onCompleted, so
            // callers can tell this case apart only by its responseCode, the string form of
            // SdkState.NotStart.
            if(resultCall!=null){
                ResultAccount result = new ResultAccount();
                result.setResponseCode(SdkState.NotStart+"");
                resultCall.onNext(result);
            }

        }
    }
}
