/*
 * Single shared card-query helper that passes queryCards straight to HttpCloseApi; getInstance
 * creates it lazily under a class lock.
 */
package com.evdetra.sdk.common;

import com.evdetra.sdk.utils.net.HttpCloseApi;

public final class QueryCardHelper extends HttpCloseApi{
	private static QueryCardHelper instance=null;

	public static QueryCardHelper getInstance() {
		synchronized (QueryCardHelper.class){
			if (instance == null) {
				instance = new QueryCardHelper();
			}
			return instance;
		}
	}

	private QueryCardHelper() {

	}

	@Override
	public void queryCards(String toolCode) {
		super.queryCards(toolCode);
	}

}
