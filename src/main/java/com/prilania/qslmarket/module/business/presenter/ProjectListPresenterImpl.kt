package com.prilania.qslmarket.module.business.presenter

import com.prilania.qslmarket.common.net.ApiStatusCode
import com.prilania.qslmarket.module.business.bean.ResultGetMyAsset
import com.prilania.qslmarket.module.business.contract.ProjectListContract
import com.prilania.qslmarket.module.business.model.ProjectListModelImpl

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ProjectListPresenterImpl(mView: ProjectListContract.IProjectListView) : ProjectListContract.ProjectListPresenter() {
    private var mView: ProjectListContract.IProjectListView? = mView
    private val mModel = ProjectListModelImpl()


    override fun getMyAsset(fragmentTag: Int) {
        val map = HashMap<String, String>()
        when (fragmentTag) {
            0 -> map["bizStatus"] = "1"
            1 -> map["bizStatus"] = "2"
            2 -> map["bizStatus"] = "3"
            3 -> map["saleState"] = "0"
        }
        mModel.getMyAsset(map, object : Observer<ResultGetMyAsset> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultGetMyAsset) {
                mView?.setMyAsset(t)
                if (t.responseCode != ApiStatusCode.SUCCESS_CODE)
                    mView?.toast(t.responseMsg)
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }

            override fun onComplete() {
            }
        })
    }


}
