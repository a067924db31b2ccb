/*
 * A ProgressDialog with the CommonDialog style and its own layout, whose message view shows a
 * default loading text when the message is null and is hidden when the message is empty.
 * setMessage may be called before or after onCreate: it always stores the text in mMessageStr, and
 * onCreate applies the stored text once the view exists.
 */
package com.prilania.qslmarket.common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilania.qslmarket.R;

public class HoloProgressDialog extends ProgressDialog {

    private TextView mMessageView;
    private CharSequence mMessageStr;

    public HoloProgressDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.progress_layout_holo);
        this.setCanceledOnTouchOutside(true);
        // setCanceledOnTouchOutside(true) also turns cancelable on, so this later call decides the
        // final cancelable state.
        setCancelable(false);

        mMessageView = (TextView) findViewById(R.id.progress_message);

        // Null falls back to the default text; an empty text hides the view, and any other text
        // shows it.
        if (mMessageStr == null) {
            mMessageStr = "加载中...";
        } else if (mMessageStr.length() < 1) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
        }

        mMessageView.setText(mMessageStr);
    }

    @Override
    public void setMessage(CharSequence message) {

        if (message == null) {
            message = "加载中...";
        }
        mMessageStr = message;

        // mMessageView stays null until onCreate, so before that only the stored text changes.
        if (mMessageView != null) {
            if (message.length() < 1) {
                mMessageView.setVisibility(View.GONE);
            } else {
                mMessageView.setVisibility(View.VISIBLE);
            }
            mMessageView.setText(message);
        }
    }
}
