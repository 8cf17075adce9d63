/*
 * Shows one fixed web page in a WebView with JavaScript, zoom and form saving turned on and the
 * cache bypassed. Every followed link loads inside the same WebView. The back key never walks the
 * page history: a second press within one second finishes the activity.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.global.Global;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class ShequActivity extends CommonBaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.webview_webdetail)
    private WebView webView;
    
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shequ);
                
        
        WebSettings webSetting = webView.getSettings();

        webSetting.setSupportZoom(true);
        
        webSetting.setBuiltInZoomControls(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Each of these setter calls is wrapped, so an exception from it is printed and the
        // remaining settings are still applied.
        try{
        	webSetting.setAllowContentAccess(true);
        }catch(Exception e){
            e.printStackTrace();
        }
        webSetting.setAllowFileAccess(true);
        try{
        	webSetting.setAllowFileAccessFromFileURLs(false);
        }catch(Exception e){
            e.printStackTrace();
        }
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLightTouchEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        try{
        	webSetting.setJavaScriptEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }
        
        String url = "http://s.p.qq.com/pub/jump?d=AAAKT9Ze&_wv=1027";
        
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        enableMoveCloseListener(false); 
        
        
        // Only relative paths get Global.serverurl prefixed; the fixed url above already starts
        // with http, so it loads as written.
        if (!url.startsWith("http") && !url.startsWith("file:///")){
            url = Global.serverurl+url;
        }
        
        webView.setWebViewClient(new WebViewClient() {

            // Loading the url in the same view and returning true keeps every followed link inside
            // this WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(url);

    }
    
    public void onClick(View v) {
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = false;        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitTime starts at 0, so the first press always shows the toast; a second press 800
            // ms later finishes, while one 1500 ms later shows the toast again and restarts the
            // one-second window.
            if ((System.currentTimeMillis() - exitTime) > 1000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            processed = true;
        }
        else{
            processed = super.onKeyDown(keyCode, event);
        }
        return processed;
    }
}
