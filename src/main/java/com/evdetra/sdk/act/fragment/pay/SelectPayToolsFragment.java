/*
 * Shows the payment tools passed in the bundle and lets the user switch between them. updateIntent
 * must run before initData: it supplies the tool list, the preselected index and the amount, and
 * initData builds the adapter from them. A tap on a tool whose data is a Tool with code "quickPay"
 * checks that row and asks the presenter to bind a card; any other tap reaches the presenter only
 * when the adapter's setCheckIndex returns true.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.PayListAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.presenter.ISelectPayToolsPresenter;
import com.evdetra.sdk.presenter.impl.SelectPayToolsPresenterImpl;
import com.evdetra.sdk.presenter.iview.ISelectPayToolsView;

import java.util.ArrayList;

public class SelectPayToolsFragment extends BaseFragment<SelectPayToolsPresenterImpl> implements ISelectPayToolsView {

    private LinearLayout ll_head;
    private RelativeLayout head_back_relative;
    private TextView head_title;

    private ListView lv_pay_tools;
    /**
     * Defaults to 0, which is also what a bundle without the index key yields.
     */
    private int currentIndex = 0;

    private PayListAdapter adapter;
    private ArrayList<BasePayToolBean> basePayToolBeans;
    /**
     * Read from the bundle key "blance" as spelled; a missing key gives 0.0.
     */
    private Double orderAmount;
    private int toolBeanSize;
    ISelectPayToolsPresenter payToolsPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        payToolsPresenter = new SelectPayToolsPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return payToolsPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_select_pay_tools_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {

        ll_head = currentView.findViewById(R.id.ll_head);
        head_title = currentView.findViewById(R.id.head_title);
        head_back_relative = currentView.findViewById(R.id.head_back_relative);
        lv_pay_tools = currentView.findViewById(R.id.lv_pay_tools);

    }

    @Override
    public void initData() {
        head_title.setText(getString(R.string.eju_select_pay_tools));

        adapter = new PayListAdapter(getContext(), basePayToolBeans, orderAmount);
        lv_pay_tools.setAdapter(adapter);
        // Checks the row passed in, so the list opens on the caller's selection.
        adapter.setCheckIndex(currentIndex);

        toolBeanSize = basePayToolBeans.size();
    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });

        lv_pay_tools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The check calls equals on getCode(), so a Tool with a null code throws here.
                if (basePayToolBeans.get(i).getData()instanceof Tool &&
                        ((Tool)basePayToolBeans.get(i).getData()).getCode().equals("quickPay")){
                    // The result of setCheckIndex is ignored here, so card binding starts even
                    // when it returns false.
                    adapter.setCheckIndex(i);
                    payToolsPresenter.bindCard();
                }else {
                    if (adapter.setCheckIndex(i)){
                        payToolsPresenter.onItemClick(i);
                    }
                }
            }
        });

    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // getParcelableArrayList gives null for a missing key, and initData then throws when
            // it builds the adapter or reads the list size.
            basePayToolBeans = bundle.getParcelableArrayList("basePayTools");
            currentIndex = bundle.getInt("select_paytools_param");
            orderAmount = bundle.getDouble("blance");
        }
    }

}
