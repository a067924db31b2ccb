/*
 * Contract for a project list screen. The view gets a nullable ResultGetMyAsset, so it must handle
 * an absent result.
 */
package com.prilania.qslmarket.module.business.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView
import com.prilania.qslmarket.module.business.bean.ResultGetMyAsset

import io.reactivex.Observer

interface ProjectListContract {
    interface IProjectModel : IBaseModel {
        fun getMyAsset(map: Map<String, String>,observer: Observer<ResultGetMyAsset>)
    }

    abstract class ProjectListPresenter : BasePresenter() {
        /**
         * Takes only an int fragment tag, while the model's getMyAsset wants a string map of
         * request values.
         */
        abstract fun getMyAsset(fragmentTag:Int)
    }

    interface IProjectListView : IBaseView {
        fun setMyAsset(bean : ResultGetMyAsset?)
    }
}
