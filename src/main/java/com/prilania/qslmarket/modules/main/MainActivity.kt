/*
 * Runs the main screen as a tab host. At widget setup it builds a role-dependent list of tab
 * fragments and shows the first one, and each radio-group change then swaps the visible fragment
 * in one transaction. Fragments are looked up by their index tag before falling back to the list,
 * so instances the fragment manager already holds are reused. The back key is intercepted, and the
 * screen finishes only on a second press within 1500 ms.
 */
package com.prilania.qslmarket.modules.main

import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseActivity
import com.prilania.qslmarket.common.utils.AccountUtil
import com.prilania.qslmarket.common.utils.Role
import com.prilania.qslmarket.common.utils.StatusBarUtil
import com.prilania.qslmarket.module.business.BusinessFragment
import com.prilania.qslmarket.module.business.BusinessFragment2
import com.prilania.qslmarket.module.mine.MineFragment
import com.prilania.qslmarket.module.news.NewsFragment
import com.prilania.qslmarket.module.rankboard.RankBoardFragment
import com.prilania.qslmarket.modules.modules.main.contract.MainContract
import com.prilania.qslmarket.modules.modules.main.model.MainModelImpl
import com.prilania.qslmarket.modules.modules.main.presenter.MainPresenterImpl
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity<MainPresenterImpl>(), MainContract.IMainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    // Holds four tabs in order: the role-specific business tab, news, mine, then rank boards. Stays empty when
    // the member has no prove type.
    private var mFragments: ArrayList<Fragment>? = null        //fragment队列集合

    // The tags line up with the mFragments indices and are used both to add a fragment and to find
    // it again.
    private val mTabTags = arrayOf("0", "1", "2", "3")
    // Time in milliseconds of the last back press that showed the toast. Starting at 0 makes the
    // first press always show the toast.
    private var exitTime: Long = 0
    private val EXIT_TIME_INTERVAL = 1500

    override fun initListener() {
        main_tab_group.setOnCheckedChangeListener(this)
    }

    override fun initWidget() {
        StatusBarUtil.Factory.fullScreen(this)
        // This must run before showFragment, which dereferences mFragments with !!.
        initFragment()
        showFragment(0)
    }

    override fun getPresenter(): MainPresenterImpl {
        return MainPresenterImpl(MainModelImpl(), this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }


    /**
     * 初始化fragment
     */
    private fun initFragment() {
        mFragments = ArrayList()
        val homeFragment = BusinessFragment()
        val managerFragment = BusinessFragment2()
        val newsFragment = NewsFragment()
        val mineFragment = MineFragment()
        // If the member or its prove type is null, the method returns early and the list stays
        // empty.
        val memberBean = AccountUtil.getInstance().memberBean
        if(null == memberBean?.proveType){
            return
        }
        // Investors get BusinessFragment, and any other prove type gets BusinessFragment2.
        if(Role.INVESTOR.value== AccountUtil.getInstance().memberBean.proveType){
            mFragments!!.add(homeFragment)
        }else{
            mFragments!!.add(managerFragment)
        }
        mFragments!!.add(newsFragment)
        mFragments!!.add(mineFragment)
        mFragments!!.add(RankBoardFragment())
    }

    /**
     * 选择要显示的fragment
     */
    private fun showFragment(index: Int) {
        //获取fragment管理者
        val manager = supportFragmentManager
        //开启fragment事务
        val transaction = manager.beginTransaction()
        val size = mFragments!!.size
        // Every tab is visited so that all but the selected one can be hidden.
        for (i in 0 until size) {
            //查找fragment
            var fragment: Fragment? = manager.findFragmentByTag(mTabTags[i])
            // The list instance is used only when the manager has no fragment under that tag.
            if (fragment == null) {
                fragment = mFragments!![i]
            }

            if (i == index) {
                // A fragment that is not yet added is added under its tag, which also makes it
                // visible.
                if (fragment.isAdded) {
                    transaction.show(fragment)
                } else {
                    //加入fragment事务
                    transaction.add(R.id.tab_container, fragment, mTabTags[index])
                }
            } else {
                // Tabs that were never opened are not added, so they are left alone.
                if (fragment.isAdded) {
                    transaction.hide(fragment)
                }
            }
        }
        //提交事务
        transaction.commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed here, and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
        }
    }

    // Tab ids map to mFragments indices 0 to 3; with an empty list nothing is shown.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.tab_business -> showFragment(0)
            R.id.tab_news -> showFragment(1)
            R.id.tab_mine -> showFragment(2)
            R.id.tab_rank -> showFragment(3)
        }
    }

    /**
     * 应用退出
     */
    private fun exit() {
        // Example: a press at 10000 with exitTime 0 shows the toast and stores 10000. A press at
        // 11000 gives 1000 ≤ 1500 and finishes. A press at 12000 instead gives 2000, which shows
        // the toast again.
        if (System.currentTimeMillis() - exitTime > EXIT_TIME_INTERVAL) {
            Toast.makeText(applicationContext, "再按一次退出", Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }
}
