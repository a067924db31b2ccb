package com.prilania.qslmarket.base.mvp

/**
 * What every screen offers its presenter.
 */
interface IBaseView {
    fun showProgressDialog()
    fun hideProgressDialog()
    /**
     * Accepts a null message.
     */
    fun toast(msg: String?)
    fun switchActivity(clazz: Class<*>)
    fun finishActivity()
}
