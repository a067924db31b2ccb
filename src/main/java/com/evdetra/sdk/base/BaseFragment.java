/*
 * A base screen fragment. In onCreate it runs onCreateBefore, then builds its presenter and starts
 * it. On first onCreateView it inflates the layout once, then runs initView, tints the header and
 * runs initData and initListener. While resumed it is registered on the default EventBus and is
 * FragmentSwitchUtils.currentFragment. Presenter hooks follow the fragment's own lifecycle, and a
 * null presenter is simply skipped.
 */
package com.evdetra.sdk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.event.ClassEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen base: inflates the layout, runs the init hooks, receives DataManager events while resumed
 * and forwards the lifecycle to the presenter.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseInit {

    /**
     * Kept across onCreateView calls, so a returning screen reuses it instead of inflating again.
     */
    protected View currentView;
    /**
     * Refreshed on every onCreateView from getActivity(), so it is null before the first view is
     * made.
     */
    protected Context fatherContext;
    private IBasePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateBefore();
        // Runs after onCreateBefore, so that hook can prepare what setPresenter needs.
        presenter = setPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fatherContext = getActivity();
        // Built once: back from the back stack, the screen keeps its view and state.
        if (currentView == null) {
            currentView = inflater.inflate(setContentViewId(), container, false);
            initView();
            // A subclass with no header returns null and skips the tint.
            if (getHeadView() != null) {
                getHeadView().setBackgroundColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
            }
            initData();
            initListener();
        }
        return currentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; registering the same subscriber twice makes
        // EventBus throw, so both calls must stay in these two hooks.
        EventBus.getDefault().register(this);
        FragmentSwitchUtils.currentFragment = this;
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onCreateBefore() {
    }

    public abstract IBasePresenter setPresenter();

    public abstract int setContentViewId();

    public abstract View getHeadView();

    public abstract void onBackMethod();

    public void initListener() {
    }

    @Override
    public void updateIntent(Bundle bundle) {
    }

    @Override
    public void updateReturn(Bundle bundle) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
    }

    public void customFinish() {
        // Passes null to FragmentSwitchUtils, which then closes this screen without a result
        // bundle.
        FragmentSwitchUtils.customFinish(null);
    }
}
