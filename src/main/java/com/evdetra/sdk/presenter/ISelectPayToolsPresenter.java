/*
 * Declares a pay tool picker that reacts to a click by list position or starts card binding.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface ISelectPayToolsPresenter extends IBasePresenter {

    void bindCard();

    void onItemClick(int position);

}
