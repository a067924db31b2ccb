/*
 * Lists the user's bound cards, with a footer row that starts adding a new card. Each onResume
 * asks the presenter for cards of type quickPay, so the list reloads whenever the fragment
 * resumes. Results come back through changeListViewData, which keeps the list for click handling
 * and installs a fresh adapter. Tapping a card row passes that Card to the presenter to open its
 * detail page.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.CardAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ICardPresenter;
import com.evdetra.sdk.presenter.impl.CardPresenterImpl;
import com.evdetra.sdk.presenter.iview.ICardView;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

/**
 * 银行卡界面
 *
 */

public class CardFragment extends BaseFragment<CardPresenterImpl> implements ICardView {


    /**
     * 自定义头部布局
     */
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;

    private ListView card_list;

    private CardAdapter cardAdapter;
    /**
     * Holds the latest list from changeListViewData. It is null until the first result arrives and
     * is the source for row clicks.
     */
    private List<Card> mCardList;

    private View footView;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        cardPresenter = new CardPresenterImpl(this);
    }

    private ICardPresenter cardPresenter;

    @Override
    public IBasePresenter setPresenter() {
        return cardPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_card_fragment;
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
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);

        card_list = (ListView) currentView.findViewById(R.id.card_list_lv);
        // The footer is inflated with a null parent and added before any setAdapter call, which
        // older ListView versions require for footers.
        footView = LayoutInflater.from(fatherContext).inflate(R.layout.evdetra_footerview_card, null);

        card_list.addFooterView(footView);
    }

    @Override
    public void initListener() {
        super.initListener();

        //头部返回点击事件
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });

        //添加银行卡点击事件
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole footer row acts as the add-card button.
                cardPresenter.addCard();
            }
        });

        //银行卡行点击
        card_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer also reports item clicks, at position equal to the list size; it has
                // no card, so only positions inside the list open a card.
                if (mCardList != null && position < mCardList.size()) {
                    cardPresenter.jumpCardDetailFragment(mCardList.get(position));
                }
            }
        });
    }

    @Override
    public void initData() {
        head_title.setText("银行卡");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying here rather than in initData refreshes the list each time the fragment resumes.
        cardPresenter.queryCards("quickPay");
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        cardPresenter.onRefresh(event);
    }

    @Override
    public void changeListViewData(List<Card> cardList) {
        this.mCardList = cardList;
        // A new adapter is built for every result rather than updating the old one. The footer
        // added in initView stays attached across setAdapter calls.
        cardAdapter = new CardAdapter(getActivity(), cardList);
        card_list.setAdapter(cardAdapter);
    }
}
