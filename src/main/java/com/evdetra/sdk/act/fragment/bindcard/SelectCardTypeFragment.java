/*
 * Shows a list of card types for the bank-card binding flow and lets the user pick one. The tool
 * code and the already-selected bank id arrive through updateIntent. initData asks the presenter
 * for banks with that tool code. The presenter then hands back a ready adapter through
 * notificationListView. A Get_Brands_Data refresh event passes the new bank list on to the
 * presenter, and list taps send only the row position to the presenter.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.SelectCardTypeAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.presenter.ISelectCardTypePresenter;
import com.evdetra.sdk.presenter.impl.SelectCardTypePrensenterImpl;
import com.evdetra.sdk.presenter.iview.ISelectCardTypeView;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

public class SelectCardTypeFragment extends BaseFragment<SelectCardTypePrensenterImpl> implements ISelectCardTypeView{

    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private ListView lv_select_card_type;
    /**
     * Declared as the presenter interface, while the base class is parameterised with the concrete
     * SelectCardTypePrensenterImpl; it stays null until onCreateBefore runs.
     */
    private ISelectCardTypePresenter presenter;

    /**
     * Read from the "selectcard_tool_key" bundle entry; stays null if no bundle was ever
     * delivered, which makes initData skip the bank query.
     */
    private String currentToolCode;
    /**
     * Bank id to mark as selected in the list; -1 when the bundle lacks the key, but 0 if
     * updateIntent never received a bundle.
     */
    private int currentBankId;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new SelectCardTypePrensenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        // Returns the instance built in onCreateBefore, so it is null if called before that hook.
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_select_card_type_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        lv_select_card_type = (ListView) currentView.findViewById(R.id.lv_select_card_type);

    }

    @Override
    public void initData() {
        head_title.setText(getString(R.string.eju_select_card_type_title));

        // Without a usable tool code no query is issued and the list stays empty.
        if(StringUtils.isNotNullString(currentToolCode))
        presenter.queryBanks(currentToolCode);

    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });

        lv_select_card_type.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row position is passed on; the presenter works out which entry that is
                // from the data it holds.
                presenter.onItemClick(position);
            }
        });

    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void notificationListView(SelectCardTypeAdapter adapter) {
        // The selected id is set before the adapter is attached, so the first layout pass already
        // shows the current bank as chosen.
        adapter.setSelectBankId(currentBankId);
        lv_select_card_type.setAdapter(adapter);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        // The base class sees every event first; only the bank-list type is acted on here and all
        // other types are ignored.
        super.onRefreshEvent(event);
        switch (event.getType()){
            // bank list update
            case DataManager.Get_Brands_Data:
                // The payload is cast to a raw List with no element check, so the presenter must
                // accept whatever the event carries.
                List bankItemBeans = (List) event.getData();
                presenter.onRefresh(bankItemBeans);
                break;
        }
    }
    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        // A null bundle leaves both fields at their previous values rather than resetting them.
        if(bundle!=null){
            currentToolCode = bundle.getString("selectcard_tool_key");
            currentBankId = bundle.getInt("BindVerify_BankId_Param",-1);
        }
    }
}
