package com.prilania.qslmarket.module.business.utils

import android.content.Context
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.TextView

import com.prilania.qslmarket.R
import com.prilania.qslmarket.module.news.bean.ResultNewNews

import java.lang.ref.WeakReference

class TextSwitcherHelper {
    private var ts: TextSwitcher? = null
    private var context: Context? = null
    private var datas: List<ResultNewNews.DataBeanX.DataBean>? = null
    var index: Int = 0
    private var size: Int = 0
    private var thread: TextSwitcherThread? = null
    private val UPDATE = 0X0001

    var mHander: NoLeakHandler = object : NoLeakHandler(this) {
        override fun handleMessage(msg: Message) {
            // A message sent for a longer list that a refresh has since replaced is skipped.
            if (msg.what == UPDATE && msg.arg1 < datas?.size ?: 0) {
                index = msg.arg1
                ts?.setText(datas?.get(index)?.title)
            }
        }
    }

    fun config(textSwitcher: TextSwitcher, context: Context) {
        textSwitcher.setFactory {
            val view = TextView(context)
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            view.maxLines = 1
            view.ellipsize = TextUtils.TruncateAt.END
            view
        }
        textSwitcher.inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        textSwitcher.outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_up)
        this.ts = textSwitcher
        this.context = context
    }



    inner class TextSwitcherThread: Thread() {
        @Volatile
        var stop = false

        fun stopMe() {
            this.stop = true
        }

        override fun run() {
            var i = 0
            while (!stop) {
                if (datas == null || datas?.size == 0) {
                    sleep(5000)
                    continue
                }
                if (i > datas!!.size - 1) {
                    i = 0
                }
                val msg = Message.obtain()
                msg.what = UPDATE
                msg.arg1 = i
                mHander.sendMessage(msg)
                i++
                sleep(5000)
            }
        }
    }

    fun setData(datas: List<ResultNewNews.DataBeanX.DataBean>) {
        this.datas = datas
    }

    fun getCurrentData(): ResultNewNews.DataBeanX.DataBean? {
        return if (datas == null || index >= datas!!.size) {
            null
        } else {
            datas!![index]
        }
    }
    // 开启文本切换器
    fun start() {
        if (thread == null) {
            thread = TextSwitcherThread()
        }
        thread?.start()
    }

    // 开启文本切换器
    fun reStart() {
        if (thread == null) {
            throw NullPointerException()
        } else {
            if (thread?.isAlive!!) {
                thread?.stop = false
            } else {
                thread?.stop = false
                thread = TextSwitcherThread()
                thread?.start()
            }
        }
    }

    // 暂停文本切换
    fun stop() {
        if (thread != null) {
            thread?.stopMe()
        }
    }

    open class NoLeakHandler(helper: TextSwitcherHelper): Handler() {
        private val helper: WeakReference<TextSwitcherHelper> = WeakReference<TextSwitcherHelper>(helper)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
}
