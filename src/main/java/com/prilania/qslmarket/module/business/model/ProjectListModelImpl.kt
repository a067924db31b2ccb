/*
 * Fetches the logged-in member's assets. The member id, turned into a string, and the caller's
 * filter map go to HttpManager.apiService.getMyAsset. The request runs on the IO scheduler and
 * reports to the given observer on the Android main thread.
 */
package com.prilania.qslmarket.module.business.model

import com.prilania.qslmarket.common.net.HttpManager
import com.prilania.qslmarket.common.utils.AccountUtil
import com.prilania.qslmarket.module.business.bean.ResultGetMyAsset
import com.prilania.qslmarket.module.business.contract.ProjectListContract
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProjectListModelImpl : ProjectListContract.IProjectModel {

    override fun getMyAsset(map: Map<String, String>, observer: Observer<ResultGetMyAsset>) {
        HttpManager.apiService
                .getMyAsset(AccountUtil.getInstance().memberBean.memberId.toString(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

}
