/*
 * Base for RecyclerView adapters that keep a list reference for subclasses to bind from; a null
 * list shows zero rows, and each setData redraws all rows.
 */
package com.prilania.qslmarket.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prilania.qslmarket.module.webview.WebViewActivity;

import java.util.List;

/**
 * RecyclerView adapter over a list that may be null (then it shows no rows).
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseRVViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    public BaseRVAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void switchWebViewActivity(String url) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
