/*
 * A cancelable ProgressDialog with the LoadingDialog style that plays a frame animation. onCreate
 * inflates the layout, puts the animated drawable into the image and starts it, and dismiss stops
 * the animation before closing.
 */
package com.prilania.qslmarket.common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.prilania.qslmarket.R;

public class LoadingDialog extends ProgressDialog {

    private AnimationDrawable anim;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);
        this.setCanceledOnTouchOutside(true);
        setCancelable(true);
        ImageView iv= (ImageView) findViewById(R.id.loading);
        iv.setImageResource(R.drawable.loading_car_anim);
        // The cast holds only when loading_car_anim is an animation drawable; any other drawable
        // type throws ClassCastException here.
        anim= (AnimationDrawable) iv.getDrawable();

        anim.start();
    }

    @Override
    public void dismiss() {
        // anim is still null when the dialog was never shown.
        if (anim != null) {
            anim.stop();
        }
        super.dismiss();
    }
}
