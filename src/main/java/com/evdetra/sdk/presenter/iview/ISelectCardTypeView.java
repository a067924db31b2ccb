/*
 * Lets a presenter hand the view a SelectCardTypeAdapter for its list.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.act.adapter.SelectCardTypeAdapter;

public interface ISelectCardTypeView {

    void notificationListView(SelectCardTypeAdapter adapter);
}
