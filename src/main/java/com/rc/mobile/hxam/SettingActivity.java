/*
 * Builds the settings screen, whose rows open a help, disclaimer or contact web page, open the
 * feedback screen, run a version check, or switch the skin between white and black. onCreate wires
 * every row to the shared onClick, which dispatches on the clicked view's id. The version check
 * gets the server's version through settingBo and compares it with the installed versionName using
 * newerVersion. The skin choice is saved through Setting and copied into the static
 * GupiaoBaseActivity.skintype, and each toggle writes both.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.model.CommonVersionOut;
import com.rc.mobile.util.MobileUtil;

public class SettingActivity extends CommonBaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle;

    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviBack;
    
    @InjectView(id = R.id.line_settings_help_layout)
    private RelativeLayout layoutRowHelp;
    
    @InjectView(id = R.id.line_settings_shengming_layout)
    private RelativeLayout layoutRowShengming;
    
    @InjectView(id = R.id.line_settings_yijian_layout)
    private RelativeLayout layoutRowYijian;

    @InjectView(id = R.id.line_settings_kefu_layout)
    private RelativeLayout layoutRowKefu;

    @InjectView(id = R.id.line_settings_gengxin_layout)
    private RelativeLayout layoutGengXin;

    @InjectView(id = R.id.line_settings_qiehuangengge_layout)
    private RelativeLayout layoutRowFengGe;
    
    @InjectView(id = R.id.txtvi_dangqiangengge)
    private TextView txtViDangQianFengGe;
    
    private boolean checknewversion = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        txtTitle.setText("设置");
        imgviBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MobileUtil.hideInputWindow(SettingActivity.this);
                finish();
            }
        });
        
        // Swipe-to-close is attached to the container layout and then disabled by the very next
        // call.
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        enableMoveCloseListener(false); 
        
        layoutRowHelp.setOnClickListener(this);
        layoutRowShengming.setOnClickListener(this);
        layoutRowYijian.setOnClickListener(this);
        layoutRowKefu.setOnClickListener(this);
        layoutGengXin.setOnClickListener(this);
        layoutRowFengGe.setOnClickListener(this);
        
        // Any stored skin type other than "white" is shown as black, the same two-way split the
        // toggle in onClick uses.
        if (Setting.readSkinType(this).equals("white")){
        	txtViDangQianFengGe.setText("当前是白色风格");
        }
        else
        	txtViDangQianFengGe.setText("当前是黑色风格");
    }
    
    public void onClick(View v) {
        if (v.getId() == R.id.line_settings_help_layout){
            // Every navigation first stores a screenshot of this screen in the static
            // BaseActivity.scaleOutSnap and only then calls startActivity; the three web rows send
            // the same extras and differ only in title, secondtitle and the relative url path.
            BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "使用帮助");
            intent.putExtra("url", "sucaifenlei/5");
            intent.putExtra("showright", 2);
            intent.putExtra("secondtitle", "使用帮助");
            startActivity(intent);
        }
        else if(v.getId() == R.id.line_settings_shengming_layout){
            BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "免责声明");
            intent.putExtra("url", "sucaifenlei/7");
            intent.putExtra("showright", 2);
            intent.putExtra("secondtitle", "免责声明");
            startActivity(intent);
        }
        else if(v.getId() == R.id.line_settings_yijian_layout){
            BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
            Intent intent = new Intent(this,YijianActivity.class);
            startActivity(intent);
        }
        else if(v.getId() == R.id.line_settings_kefu_layout){
            BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "联系我们");
            intent.putExtra("url", "sucaifenlei/17");
            intent.putExtra("showright", 2);
            intent.putExtra("secondtitle", "联系我们");
            startActivity(intent);
        }
        else if(v.getId() == R.id.line_settings_gengxin_layout){
            checkVersion();
        }
        else if(v.getId() == R.id.line_settings_qiehuangengge_layout){
        	// The toggle reads the stored string rather than skintype, so a missing or unexpected
        	// value counts as black and the first tap saves white; skintype becomes 1 with black
        	// and 0 with white.
        	if (Setting.readSkinType(this).equals("white")){
        		Setting.saveSkinType(this, "black");
        		GupiaoBaseActivity.skintype = 1;
        		txtViDangQianFengGe.setText("当前是黑色风格");
        		MobileUtil.showToastText(SettingActivity.this, "您已切换到黑色皮肤");
        	}
        	else{
        		Setting.saveSkinType(this, "white");
        		GupiaoBaseActivity.skintype = 0;
        		txtViDangQianFengGe.setText("当前是白色风格");
        		MobileUtil.showToastText(SettingActivity.this, "您已切换到白色皮肤");
        	}
        }
    }

    private void checkVersion(){
        settingBo.checkVersion(new CallbackMethod("callback") {
            public void callback(final CommonVersionOut itemOut) {
                try {
                    // Any exception here is only printed, and the user then sees neither alert nor
                    // toast; this includes a NumberFormatException from newerVersion on a
                    // non-numeric part such as 1.2-beta.
                    PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                    // A null or empty server version, one equal to the installed versionName, or
                    // one older than it all lead to the "latest version" toast; e.g. server 2.0
                    // against installed 2.1 gives the toast.
                    if (itemOut.getVersion()!=null && itemOut.getVersion().length()>0 && !itemOut.getVersion().equals(pi.versionName) && newerVersion(itemOut.getVersion(), pi.versionName)){
                        MobileUtil.showAlert(SettingActivity.this, "更新提示", "有新版本" + itemOut.getVersion() + "请先更新!",new MobileUtil.CSSShowAlert() {
                            // isSucceed is ignored, so however the alert is closed, an ACTION_VIEW
                            // intent is started for Global.serverurl plus "mobile/client".
                            public void onOver(boolean isSucceed) {
                                Uri uri = Uri.parse(Global.serverurl + "mobile/client");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        });
                    }
                    else{
                        MobileUtil.showToastText(SettingActivity.this,"已是最新版本");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Compares dotted versions part by part as numbers, so 1.10 is newer than 1.9 and 1.2.1 than 1.2. */
    private static boolean newerVersion(String version, String installed) {
        // Missing trailing parts count as 0. For 1.2 against 1.2.0, every part is equal to the end
        // and the method returns false. For 2.1 against 2.0.5, it stops at the second part because
        // 1 > 0 and returns true.
        String[] a = version.split("\\."), b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
