/*
 * Shows a web page in a WebView with a header title, both read in updateIntent from the bundle
 * keys "agreement_url_param" and "agreement_title_param". initView finds the views and sets up the
 * WebView. initData loads the url and sets the title only if updateIntent has already stored them.
 * initListener keeps link clicks inside the WebView and shows a progress dialog from each page
 * start until that page finishes. Both the header back area and onBackMethod end in customFinish.
 */
package com.evdetra.sdk.act.fragment.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.presenter.IAgreementPresenter;
import com.evdetra.sdk.presenter.impl.AgreementPresenterImpl;
import com.evdetra.sdk.presenter.iview.IAgreementView;
import com.evdetra.sdk.utils.KeyBoardManager;

/**协议页界面
 */

public class AgreementFragment extends BaseFragment<AgreementPresenterImpl>  implements IAgreementView {
    
   private TextView head_title;
    private RelativeLayout head_back_relative;
    /**
     * Assigned in onCreateBefore and handed out by setPresenter, so setPresenter returns null if
     * it is called before onCreateBefore has run.
     */
    private IAgreementPresenter presenter;
    /**
     * Stays null until updateIntent gets a non-null bundle; title below follows the same rule.
     */
    private String url;
    private WebView eju_agreement_webview;
    private String title;
    private LinearLayout ll_head;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new AgreementPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }
    
    @Override
    public int setContentViewId() {
        return R.layout.evdetra_agreement_fragment;
    }

    @Override
    public View getHeadView() {
        // ll_head is null until initView assigns it, so callers get null before the view is set
        // up.
        return ll_head;
    }
    

    @Override
    public void onBackMethod() {
       customFinish();
    }
    
    @Override
    public void initView() {
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.
                findViewById(R.id.head_back_relative);
        ll_head=(LinearLayout) currentView.findViewById(R.id.ll_head);
        eju_agreement_webview=(WebView) currentView.findViewById(R.id.eju_agreement_webview);
        WebSettings settings = eju_agreement_webview.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        //设置默认编码
        settings.setDefaultTextEncodingName("GBK");
        // LOAD_NO_CACHE fetches every load from the network and never from the WebView cache, so
        // the page always shows what the server currently returns.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //请求打开键盘自动关闭
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
    }
    
    @Override
    public void initData() {
        // If updateIntent never stored a url, the WebView stays blank; a null title leaves the
        // header text the layout defines.
        if(url!=null)
        {
            eju_agreement_webview.loadUrl(url);
        }
        if(title!=null)
        {
            head_title.setText(title);
        }
    }
    @Override
    public void initListener() {
        super.initListener();
        eju_agreement_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked url in this same view and returning true keeps navigation
                // inside the WebView, so the system does not pass the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, including redirects and followed links, so each
                // navigation shows the dialog again.
                DialogProgressUtils.getInstance(getContext()).showDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with showDialog above; if a page never reaches onPageFinished, the dialog
                // stays up.
                DialogProgressUtils.getInstance(getContext()).dismiss();
            }
        });
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackMethod();
            }
        });
    }
    
    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle!=null)
        {
            // The (String) casts throw ClassCastException if a non-String value is stored under
            // either key; a missing key just leaves the field null.
            url=(String) bundle.get("agreement_url_param");
            title=(String) bundle.get("agreement_title_param");
        }
    }
    
}
