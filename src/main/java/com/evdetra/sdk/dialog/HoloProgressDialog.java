/*
 * Shows a non-cancelable progress dialog with a custom layout, hiding the message text view when
 * the message is empty. setMessage stores the text in mMessageStr and updates the view only once
 * onCreate has looked it up. onCreate then applies whatever message was stored, so the message can
 * be set before or after the dialog is created.
 */
package com.evdetra.sdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdetra.sdk.R;

public class HoloProgressDialog extends ProgressDialog {

    private TextView mMessageView;

    private CharSequence mMessageStr;

    public HoloProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evdetra_progress_layout_holo);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mMessageView = (TextView) findViewById(R.id.progress_message);

        // A null message falls back to the default loading text, and this branch makes no
        // visibility call, so the view keeps the visibility set by the layout.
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
        // Before onCreate the view is still null, so the text is only stored here and shown later
        // by onCreate.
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
