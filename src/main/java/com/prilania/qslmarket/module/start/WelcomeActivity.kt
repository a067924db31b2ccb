/*
 * First-run guide that shows three full-screen pictures in a ViewPager with a row of indicator
 * dots. initViewPager builds one page and one dot per entry of pics, so views, dots and page
 * positions share the same index. The page listener updates the dots on each selection. On the
 * last page it swaps the indicator for the next button. Tapping that button stores "is_first_use"
 * as false, so StartActivity skips this guide later, and opens LoginActivity.
 */
package com.prilania.qslmarket.module.start

import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseActivity
import com.prilania.qslmarket.common.utils.SharedPrefsUtil
import com.prilania.qslmarket.common.utils.StatusBarUtil
import com.prilania.qslmarket.module.start.adapter.WelcomePageAdapter
import com.prilania.qslmarket.module.start.contract.WelcomeContract
import com.prilania.qslmarket.module.start.presenter.WelcomePresenterImpl

class WelcomeActivity : BaseActivity<WelcomePresenterImpl>(), WelcomeContract.IWelcomeView,View.OnClickListener {
    override fun onClick(v: View?) {
        // Only btn_next is registered with this listener, so any click here means the guide is
        // finished.
        SharedPrefsUtil.getInstance().putValue("is_first_use",false)
        switchActivity(LoginActivity::class.java)
        finish()
    }

    private var views: MutableList<View>? = null
    /**
     * Holds one slot per picture and is filled in initViewPager. Slot i belongs to page i.
     */
    private var dots: Array<ImageView?>? = null
    private var mAdapter: WelcomePageAdapter? = null
    /**
     * The order of this array sets the page order, and its length sets the number of dots. With
     * three entries the last page index is 2, which onPageSelected checks.
     */
    private val pics = intArrayOf(R.mipmap.guide_image_1, R.mipmap.guide_image_2, R.mipmap.guide_image_3)

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun initWidget() {
       initViewPager()
        StatusBarUtil.Factory.fullScreen(this)
    }

    override fun initListener() {
        initViewPagerListener()
        findViewById<ImageView>(R.id.btn_next).setOnClickListener(this)
    }

    override fun getPresenter(): WelcomePresenterImpl {
         return WelcomePresenterImpl()
    }

    /**
     * 初始化viewpager页面
     */
    private  fun initViewPager(){
        views = ArrayList()
        dots = arrayOfNulls<ImageView>(pics.size)

        for (i in pics.indices) {
            val layout = RelativeLayout(this)
            // Each picture fills its page.
            val params  = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            //设置pics图片
            val iv =  ImageView(this)
            iv.setImageResource(pics[i])
            // CENTER_CROP fills the page and cuts off any overflow instead of leaving bars.
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            layout.addView(iv,params)
            //载入
            views?.add(layout)

            //实例化小圆点ImageView
            dots!![i] = ImageView(this)
            dots!![i]?.setImageResource(R.mipmap.dot1)
            dots!![i]?.setPadding(0, 0, 12, 0)

            // The first page starts selected, so its dot shows dot2 before any swipe. Every other
            // dot keeps dot1.
            if (i == 0)
                dots!![i]?.setImageResource(R.mipmap.dot2)
            dots!![i]?.layoutParams =LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dots!![i]?.maxHeight = 10

            findViewById<LinearLayout>(R.id.ll_indicator).addView(dots!![i])
        }
        // views was set to a new list at the start of this method, so the let block always builds
        // the adapter.
        mAdapter = views?.let { WelcomePageAdapter(it) }

        findViewById<ViewPager>(R.id.welcome).adapter = mAdapter
    }

    /**
     * 初始化viewpager事件
     */
    private fun initViewPagerListener(){
        findViewById<ViewPager>(R.id.welcome).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setDotColor(position)
                // Only on the third and last picture is the indicator hidden and the next button
                // shown. Swiping back to an earlier page restores both.
                if (position.equals(2)) {
                    findViewById<ImageView>(R.id.btn_next).visibility =View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_indicator).visibility = View.GONE

                } else {

                     findViewById<ImageView>(R.id.btn_next).visibility =View.GONE
                    findViewById<LinearLayout>(R.id.ll_indicator).visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Resets every dot to dot1 and then marks the selected one with dot2, so exactly one dot is
     * highlighted. The index comes from onPageSelected and so stays within the pages built from
     * pics.
     */
    fun setDotColor(index: Int) {

        for (i in dots!!.indices) {
            dots!![i]?.setImageResource(R.mipmap.dot1)
        }

        dots!![index]?.setImageResource(R.mipmap.dot2)
    }


}
