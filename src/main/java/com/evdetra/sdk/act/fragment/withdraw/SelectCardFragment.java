/*
 * Lists the cards a user can pick for a withdrawal. updateIntent stores a tool code and the
 * currently selected card id. initData then shows the cached DataManager card list, or asks the
 * presenter to query cards for that tool code. The presenter sends back a SelectCardAdapter
 * through notificationListView, where the fragment puts its selection state on the adapter before
 * attaching it. A card-list event or a return from another page runs the refresh again.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.SelectCardAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ISelectCardPresenter;
import com.evdetra.sdk.presenter.impl.SelectCardPresenterImpl;
import com.evdetra.sdk.presenter.iview.ISelectCardView;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

public class SelectCardFragment extends BaseFragment<SelectCardPresenterImpl> implements ISelectCardView {

	private ISelectCardPresenter selectcardPresenter;
	private ListView lv_select_card;
	/**
	 * Holds -1 when the incoming bundle lacks the key, and stays at the int default 0 if no bundle
	 * ever arrived.
	 */
	private int currentCardId;
	private String currentToolCode;
	private LinearLayout ll_head;

	private TextView  head_title;

	private RelativeLayout head_back_relative;

	private ImageView head_right_img;

	@Override
	public void onCreateBefore() {
		super.onCreateBefore();
		// setPresenter returns this instance, so it is null until onCreateBefore has run.
		selectcardPresenter = new SelectCardPresenterImpl(this);
	}

	@Override
	public IBasePresenter setPresenter() {
		return selectcardPresenter;
	}

	@Override
	public int setContentViewId() {
		return R.layout.evdetra_select_card_fragment;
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
		// Any open keyboard from the previous screen is closed as the list appears.
		KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
		ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
		head_title = (TextView) currentView.findViewById(R.id.head_title);
		head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
		head_right_img = (ImageView) currentView.findViewById(R.id.head_right_img);
		lv_select_card = (ListView) currentView.findViewById(R.id.lv_select_card);
	}

	@Override
	public void initData() {
		head_title.setText(getString(R.string.eju_select_card_title));
		// Without a tool code nothing is loaded and the add icon is not set. The code therefore
		// has to arrive through updateIntent before initData runs.
		if (StringUtils.isNotNullString(currentToolCode)) {
			head_right_img.setImageResource(R.drawable.evdetra_icon_add);
			List<Card> cards = DataManager.getInstance().getCardList();
			// A non-empty cache is shown directly; an empty one falls back to a query filtered by
			// the tool code.
			if (cards.size() > 0) {
				selectcardPresenter.onRefresh(cards);
			} else {
				selectcardPresenter.queryCards(currentToolCode);
			}
		}
	}

	@Override
	public void initListener() {
		super.initListener();
		lv_select_card.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the row position is passed on; the presenter maps it to its own card list.
				selectcardPresenter.onItemClick(position);
			}
		});

		head_back_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackMethod();
			}
		});

		head_right_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add icon leads to binding a new card. Coming back from that page reaches
				// updateReturn, which queries the cards again.
				selectcardPresenter.skipBindCardFragment();
			}
		});
	}



	@Override
	public void onRefreshEvent(ClassEvent<BaseModel> event) {
		super.onRefreshEvent(event);
		// Only card-list events are handled here; other types reach the base class only. The cast
		// assumes the event data is a List<Card>.
		if (event.getType() == DataManager.Get_Cards_Data) {
			List<Card> cards = (List<Card>) event.getData();
			selectcardPresenter.onRefresh(cards);
		}
	}

	@Override
	public void notificationListView(SelectCardAdapter adapter) {
		// The selected id and tool code are set before setAdapter, so the rows draw with the
		// current selection from the start.
		adapter.setSelectCardId(currentCardId);
		adapter.setToolCode(currentToolCode);
		lv_select_card.setAdapter(adapter);
	}


	@Override
	public void updateIntent(Bundle bundle) {
		super.updateIntent(bundle);
		if (bundle != null) {
			currentToolCode = bundle.getString("selectcard_tool_key");
			currentCardId = bundle.getInt("select_cardid_param", -1);
		}
	}

	@Override
	public void updateReturn(Bundle bundle) {
		super.updateReturn(bundle);
		// Any non-null return bundle causes a fresh query, whatever it contains. The presenter
		// check guards against a return arriving before onCreateBefore.
		if (bundle != null && selectcardPresenter != null) {
			selectcardPresenter.queryCards(currentToolCode);
		}
	}
}
