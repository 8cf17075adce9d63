/*
 * Shows one web page in a WebView, taking its title, address and header controls from the starting
 * intent's extras "title", "url", "showright", "rightbuttontext" and "secondtitle". A relative url
 * is prefixed with Global.serverurl, and tel: links are handed to the system. When showright is 2,
 * a share icon opens a ShareSDK share for the same page.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.global.Global;
import com.rc.mobile.util.MobileUtil;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends CommonBaseActivity implements View.OnClickListener {
    @InjectView(id = R.id.txtvi_main_header_back_title) private TextView txtTitle;// 页面标题
    @InjectView(id = R.id.imgvi_main_header_back_back) private ImageView imgviBack;// 返回
    @InjectView(id = R.id.webview_webdetail) private WebView webView;// 页面
    @InjectView(id = R.id.btn_main_header_back_rightbutton) private TextView btnRightButton;// 右侧文字按钮
    @InjectView(id = R.id.imgvi_main_header_back_rightbutton) private ImageView imgViRightButton;// 右侧分享按钮
    private String title;//标题
    private String url;//显示页面地址
    private String rightbuttontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // showright picks the header's right control: 1 shows a text button labelled with
        // rightbuttontext, 2 shows the share icon and reads secondtitle, and any other value, 0 by
        // default, shows neither.
        showright = getIntent().getIntExtra("showright", 0);
        rightbuttontext = getIntent().getStringExtra("rightbuttontext");
        if (showright == 1) {
            btnRightButton.setVisibility(View.VISIBLE);
            btnRightButton.setOnClickListener(this);
            btnRightButton.setText(rightbuttontext);
        } else if (showright == 2) {
            imgViRightButton.setImageDrawable(getResources().getDrawable(R.drawable.mainheader_share));
            imgViRightButton.setVisibility(View.VISIBLE);
            imgViRightButton.setOnClickListener(this);
            secondtitle = getIntent().getStringExtra("secondtitle");
        }
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        txtTitle.setText(title);
        imgviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileUtil.hideInputWindow(WebViewActivity.this);
                finish();
            }
        });
        this.startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        if (!(url.startsWith("http") || url.startsWith("file:///"))) {
            url = Global.serverurl + "" + url;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading
                    (WebView view, String url) {
                boolean result = false;
                // Returning true for tel: links stops the WebView from loading them and opens them
                // through an ACTION_VIEW intent; false lets the WebView load every other link
                // itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    result = true;
                }
                return result;
            }
        });
        webView.loadUrl(url);
    }

    private int showright = 0;
    private String secondtitle;

    private void onClickRightButton() {
    }

    @Override
    public void onClick(View v) {
        // The share icon is clickable only when showright is 2, the same branch that reads
        // secondtitle; the share title puts a fixed prefix before the page title.
        if (v.getId() == R.id.btn_main_header_back_rightbutton) {
            onClickRightButton();
        } else if (v.getId() == R.id.imgvi_main_header_back_rightbutton) {
            showShare("示例理财   " + title, secondtitle, url, "http://203.0.113.10/share.png");
        }
    }

    /**
     * 提供自定义标题
     */
    private void showShare(String title, String content, String url, String imgurl) {
        // ShareSDK is initialised before the share object is built; the page url is used as link,
        // title link and site link, and the site name comes from app_name.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(title);
        // 分享文本
        oks.setText(content);
        // 链接
        oks.setUrl(url);
        oks.setImageUrl(imgurl);
        // 标题链接
        oks.setTitleUrl(url);
        // 去除QQ分享
        oks.setShareFromQQAuthSupport(false);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setSilent(false);
        oks.setSiteUrl(url);
        oks.setSite(getString(R.string.app_name));
        oks.setDialogMode();
        // 启动分享GUI
        oks.show(this);
    }
}
