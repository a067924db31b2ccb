/*
 * Derives the Retrofit base URL from the configured gateway URL by removing the acquirer/interact
 * path, which IApiService endpoints add back.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.EvdeTraManager;

public final class HttpUrl {
    
    private  static  String BASE_URL = "";
    private static  String tempUrl = "";
    protected final static String EVDETRA_GATEWAY = "acquirer/interact";
    public static String Rules = "https://www.help-portal.example/help/sdk/rules.html";
    public static String Cash_Limit= "https://www.help-portal.example/help/sdk/cash-limit.html";
    public static String Bank_Limit= "https://www.help-portal.example/help/sdk/bank-limit.html";
    protected static String getBaseUrl(){
        String url = EvdeTraManager.getInstance().getBuilder().getBaseUrl();
        // Recomputes only when the configured URL has changed and ends with the gateway path;
        // otherwise the last derived value is returned. replace removes every occurrence of that
        // path, not only the trailing one.
        if(!tempUrl.equals(url)) {
            if (url.endsWith(EVDETRA_GATEWAY)) {
                tempUrl = url;
                BASE_URL = url.replace(EVDETRA_GATEWAY, "");
            }
        }
        return BASE_URL;
    }
}
