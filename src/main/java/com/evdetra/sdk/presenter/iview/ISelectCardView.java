/*
 * Lets a presenter hand the view a SelectCardAdapter for its list.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.act.adapter.SelectCardAdapter;

public interface ISelectCardView {

    void notificationListView(SelectCardAdapter adapter);
}
