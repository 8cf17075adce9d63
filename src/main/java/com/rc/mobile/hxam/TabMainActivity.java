/*
 * Hosts five child activities in a TabHost driven by a footer RadioGroup, and restyles the footer
 * whenever the shown tab changes. Tabs 1, 2 and 4 switch through the group's check-change
 * listener. Tabs 3 and 5 switch through click handlers that first require a login, and tab 3 also
 * requires an entry number in Setting.CANSAINO. Each switch stores the new tag in currentCheckId,
 * calls setCurrentTabByTag and then setSelectTab, which reads currentCheckId to colour all five
 * buttons. On resume, a logged-in user's latest contest and ranking are fetched asynchronously,
 * and a nonzero entry number fills Setting.CANSAINO, which unlocks tab 3.
 */
package com.rc.mobile.hxam;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.baidu.mapapi.SDKInitializer;
import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.MonidasaiOut;
import com.rc.mobile.hxam.model.PaimingItem;
import com.rc.mobile.util.HttpUtil;
import com.rc.mobile.util.MobileUtil;

public class TabMainActivity extends GupiaoBaseActivity implements SelfCenterActivity.ChangeTab {
    /**
     * Tag of the tab now shown; setSelectTab and onResume branch on it, and the shown code only
     * ever assigns it one of the TAB_ constants.
     */
    private String currentCheckId = TAB_1;
    /**
     * Tag that was shown before the latest switch, copied from currentCheckId at each switch.
     */
    private String beforeCheckId = TAB_1;
    private TabHost tabHost;
    /**
     * In single mode the manager keeps only one hosted activity resumed at a time; it must be
     * dispatched before tabHost.setup uses it.
     */
    LocalActivityManager activityGroup = new LocalActivityManager(this, true);
    private RadioGroup radioGroup;

    /**
     * These tags name the TabHost specs and are the only values stored in currentCheckId.
     */
    private final static String TAB_1 = "tab1";
    private final static String TAB_2 = "tab2";
    private final static String TAB_3 = "tab3";
    private final static String TAB_4 = "tab4";
    private final static String TAB_5 = "tab5";
    @InjectView(id = R.id.imgvi_hongdian) private static ImageView imgviAccountHongDian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        // Stored globally so other code, such as the login screenshot taken in init, can reach
        // this activity.
        Global.tabActivity = this;
        Global.cleanCacheUserInfo(this);
        SDKInitializer.initialize(getApplicationContext());
        // The saved skin decides skintype: "white" gives 0, and any other value gives 1.
        if (Setting.readSkinType(this).equals("white")) {
            skintype = 0;
        } else {
            skintype = 1;
        }
        // Both base URLs are overwritten on every create, replacing any earlier value in Global;
        // the system property HttpUtil.SERVER_PROPERTY, when set, points them at that server.
        Global.serverHttpsUrl = System.getProperty(HttpUtil.SERVER_PROPERTY, "http://203.0.113.10/i/m/");
        Global.serverurl = System.getProperty(HttpUtil.SERVER_PROPERTY, "http://203.0.113.10/i/m/");
        SelfCenterActivity.setChangeTabListener(this);
        // init must run before the check below, because it looks up radioGroup and attaches its
        // listener.
        init(savedInstanceState);
        // Checking the first button fires checkedChangeListener when the checked id changes, which
        // shows tab 1 and applies the first footer styling.
        radioGroup.check(R.id.rdobtn_footbar_tab1);
    }

    /**
     * 初始化各个Tab和TabHost
     *
     * @param savedInstanceState
     */
    private void init(Bundle savedInstanceState) {
        tabHost = (TabHost) findViewById(R.id.main_tabhost);
        // The manager receives the saved state and is resumed before setup, since TabHost needs a
        // running LocalActivityManager to start intent-based tab content.
        activityGroup.dispatchCreate(savedInstanceState);
        activityGroup.dispatchResume();
        tabHost.setup(activityGroup);
        // Each spec starts its activity with FLAG_ACTIVITY_CLEAR_TOP; the tags are added in order
        // TAB_1 to TAB_5.
        tabHost.addTab(tabHost.newTabSpec(TAB_1).setIndicator(TAB_1).setContent(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        tabHost.addTab(tabHost.newTabSpec(TAB_2).setIndicator(TAB_2).setContent(new Intent(this, HangQingTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        tabHost.addTab(tabHost.newTabSpec(TAB_3).setIndicator(TAB_3).setContent(new Intent(this, JiaoYiTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        tabHost.addTab(tabHost.newTabSpec(TAB_4).setIndicator(TAB_4).setContent(new Intent(this, ShequActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        tabHost.addTab(tabHost.newTabSpec(TAB_5).setIndicator(TAB_5).setContent(new Intent(this, SelfCenterActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        // Child index 2 is handled as the tab 3 button; the check-change listener ignores that
        // button's id, so this click handler alone switches to tab 3.
        radioGroup.getChildAt(2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a login, a screenshot of the tab activity is kept in
                // BaseActivity.scaleOutSnap, a prompt toast is shown and LoginActivity starts, and
                // the tab does not change.
                if (!Global.hasLogin()) {
                    BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
                    MobileUtil.showToastText(TabMainActivity.this, "请先登录");
                    Intent intentLogin = new Intent(TabMainActivity.this, LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    // Tab 3 also needs an entry number: a null or "0" Setting.CANSAINO shows the
                    // not-registered message instead. cansairenyuanpaiming sets it only from a
                    // nonzero number, e.g. 57 becomes "57".
                    if (Setting.CANSAINO == null || Setting.CANSAINO.equals("0")) {
                        MobileUtil.showToastText(TabMainActivity.this, getResources().getString(R.string.jiaoyi_weibaoming));
                    } else {
                        beforeCheckId = currentCheckId;
                        currentCheckId = TAB_3;
                        tabHost.setCurrentTabByTag(TAB_3);
                        setSelectTab();
                    }
                }
            }
        });
        // Child index 4 is handled as the tab 5 button; like tab 3 it switches only here and only
        // after a login, but with no entry-number check.
        radioGroup.getChildAt(4).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Global.hasLogin()) {
                    MobileUtil.showToastText(TabMainActivity.this, "请先登录");
                    BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
                    Intent intentLogin = new Intent(TabMainActivity.this, LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    beforeCheckId = currentCheckId;
                    currentCheckId = TAB_5;
                    tabHost.setCurrentTabByTag(TAB_5);
                    setSelectTab();
                }
            }
        });
    }


    /**
     * 底部按纽的监听事件
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Tabs 1, 2 and 4 switch on check change; tabs 3 and 5 switch in their click
            // handlers.
            if (checkedId == R.id.rdobtn_footbar_tab1) {
                // currentCheckId must change before setSelectTab, which reads it, and the tab must
                // be current before setSelectTab asks activityGroup for the shown activity.
                beforeCheckId = currentCheckId;
                currentCheckId = TAB_1;
                tabHost.setCurrentTabByTag(TAB_1);
                setSelectTab();
            } else if (checkedId == R.id.rdobtn_footbar_tab2) {
                beforeCheckId = currentCheckId;
                currentCheckId = TAB_2;
                tabHost.setCurrentTabByTag(TAB_2);
                setSelectTab();
            } else if (checkedId == R.id.rdobtn_footbar_tab4) {
                beforeCheckId = currentCheckId;
                currentCheckId = TAB_4;
                tabHost.setCurrentTabByTag(TAB_4);
                setSelectTab();
            }
        }
    };

    /**
     * Restyles the footer from currentCheckId: the current button gets the selected icon, text
     * colour and background, and the others get normal ones. Backgrounds of the group and of
     * unselected buttons come from the skin helpers when tab 2 or 3 is current and from color
     * resources otherwise. For example, with TAB_3 current, the group and tabs 1, 2, 4 and 5 all
     * use getBottomTabBgNoselected, while with TAB_4 every background is a color resource. For
     * tabs 2, 3 and 5 it also calls onClickTab on the shown activity.
     */
    private void setSelectTab() {
        // setCompoundDrawables draws nothing for a drawable without bounds, so each drawable gets
        // bounds of its minimum size before use.
        Drawable imgTab1Normal = getResources().getDrawable(R.drawable.tab1normal);
        imgTab1Normal.setBounds(0, 0, imgTab1Normal.getMinimumWidth(), imgTab1Normal.getMinimumHeight());
        Drawable imgTab1Select = getResources().getDrawable(R.drawable.tab1select);
        imgTab1Select.setBounds(0, 0, imgTab1Select.getMinimumWidth(), imgTab1Select.getMinimumHeight());
        Drawable imgTab2Normal = getResources().getDrawable(R.drawable.tab2normal);
        imgTab2Normal.setBounds(0, 0, imgTab2Normal.getMinimumWidth(), imgTab2Normal.getMinimumHeight());
        // The selected icons for tabs 2 and 3 come from helpers given this context rather than
        // from fixed resources.
        Drawable imgTab2Select = getDrawabletab2(this);
        imgTab2Select.setBounds(0, 0, imgTab2Select.getMinimumWidth(), imgTab2Select.getMinimumHeight());
        Drawable imgTab3Normal = getResources().getDrawable(R.drawable.tab3normal);
        imgTab3Normal.setBounds(0, 0, imgTab3Normal.getMinimumWidth(), imgTab3Normal.getMinimumHeight());
        Drawable imgTab3Select = getDrawabletab3(this);
        imgTab3Select.setBounds(0, 0, imgTab3Select.getMinimumWidth(), imgTab3Select.getMinimumHeight());
        Drawable imgTab4Normal = getResources().getDrawable(R.drawable.tab4normal);
        imgTab4Normal.setBounds(0, 0, imgTab4Normal.getMinimumWidth(), imgTab4Normal.getMinimumHeight());
        Drawable imgTab4Select = getResources().getDrawable(R.drawable.tab4select);
        imgTab4Select.setBounds(0, 0, imgTab4Select.getMinimumWidth(), imgTab4Select.getMinimumHeight());
        Drawable imgTab5Normal = getResources().getDrawable(R.drawable.tab4normal);
        imgTab5Normal.setBounds(0, 0, imgTab5Normal.getMinimumWidth(), imgTab5Normal.getMinimumHeight());
        Drawable imgTab5Select = getResources().getDrawable(R.drawable.tab4select);
        imgTab5Select.setBounds(0, 0, imgTab5Select.getMinimumWidth(), imgTab5Select.getMinimumHeight());
        // Exactly one of the five blocks below takes its selected branch, and only that branch
        // sets the group's own background colour.
        if (currentCheckId.equals(TAB_1)) {
            radioGroup.setBackgroundColor(getResources().getColor(
                    R.color.tabbootm_bg_color_notselected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab1))
                    .setTextColor(getResources().getColor(R.color.tabbootm_text_color_selected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab1)).setCompoundDrawables(null, imgTab1Select, null, null);
            radioGroup.findViewById(R.id.rdobtn_footbar_tab1).setBackgroundColor(getResources().getColor(
                    R.color.tabbootm_bg_color_selected));
        } else {
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab1))
                    .setTextColor(getResources().getColor(R.color.tabbootm_text_color_notselected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab1)).setCompoundDrawables(null, imgTab1Normal, null, null);
            if (currentCheckId.equals(TAB_2) || currentCheckId.equals(TAB_3)) {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab1).setBackgroundColor(
                        getBottomTabBgNoselected(this));
            } else {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab1).setBackgroundColor(
                        getResources().getColor(R.color.tabbootm_bg_color_notselected));
            }
        }
        if (currentCheckId.equals(TAB_2)) {
            radioGroup.setBackgroundColor(getBottomTabBgNoselected(this));
            // The tab has already been switched, so getCurrentActivity returns the newly shown
            // tab's activity; a null result skips the notification.
            TabBaseActivity currentActivity = (TabBaseActivity) activityGroup.getCurrentActivity();
            if (currentActivity != null) {
                currentActivity.onClickTab();
            }
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab2))
                    .setTextColor(getBottomTabTextselected(this));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab2)).setCompoundDrawables(null, imgTab2Select, null, null);
            radioGroup.findViewById(R.id.rdobtn_footbar_tab2).setBackgroundColor(getBottomTabBgselected(this));
        } else {
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab2))
                    .setTextColor(getResources().getColor(R.color.tabbootm_text_color_notselected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab2)).setCompoundDrawables(null, imgTab2Normal, null, null);
            if (currentCheckId.equals(TAB_3)) {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab2).setBackgroundColor(
                        getBottomTabBgNoselected(this));
            } else {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab2).setBackgroundColor(
                        getResources().getColor(R.color.tabbootm_bg_color_notselected));
            }
        }
        if (currentCheckId.equals(TAB_3)) {
            radioGroup.setBackgroundColor(getBottomTabBgNoselected(this));
            TabBaseActivity currentActivity = (TabBaseActivity) activityGroup.getCurrentActivity();
            if (currentActivity != null) {
                currentActivity.onClickTab();
            }
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab3))
                    .setTextColor(getBottomTabTextselected(this));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab3)).setCompoundDrawables(null, imgTab3Select, null, null);
            radioGroup.findViewById(R.id.rdobtn_footbar_tab3).setBackgroundColor(getBottomTabBgselected(this));
        } else {
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab3))
                    .setTextColor(getResources().getColor(R.color.tabbootm_text_color_notselected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab3)).setCompoundDrawables(null, imgTab3Normal, null, null);
            if (currentCheckId.equals(TAB_2)) {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab3).setBackgroundColor(
                        getBottomTabBgNoselected(this));
            } else {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab3).setBackgroundColor(
                        getResources().getColor(R.color.tabbootm_bg_color_notselected));
            }
        }
        if (currentCheckId.equals(TAB_4)) {
            radioGroup.setBackgroundColor(getResources().getColor(
                    R.color.tabbootm_bg_color_notselected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab4))
                    .setTextColor(getResources().getColor(R.color.tabbootm_text_color_selected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab4)).setCompoundDrawables(null, imgTab4Select, null, null);
            radioGroup.findViewById(R.id.rdobtn_footbar_tab4).setBackgroundColor(getResources().getColor(
                    R.color.tabbootm_bg_color_selected));
        } else {
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab4))
                    .setTextColor(getResources().getColor(R.color.tabbootm_text_color_notselected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab4)).setCompoundDrawables(null, imgTab4Normal, null, null);
            if (currentCheckId.equals(TAB_2) || currentCheckId.equals(TAB_3)) {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab4).setBackgroundColor(
                        getBottomTabBgNoselected(this));
            } else {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab4).setBackgroundColor(
                        getResources().getColor(R.color.tabbootm_bg_color_notselected));
            }
        }
        if (currentCheckId.equals(TAB_5)) {
            radioGroup.setBackgroundColor(getResources().getColor(
                    R.color.tabbootm_bg_color_notselected));
            // Tab 5 notifies its activity like tabs 2 and 3, but its colours come from the fixed
            // color resources, not the skin helpers.
            TabBaseActivity currentActivity = (TabBaseActivity) activityGroup.getCurrentActivity();
            if (currentActivity != null) {
                currentActivity.onClickTab();
            }
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab5))
                    .setTextColor(getResources().getColor(R.color.tabbootm_text_color_selected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab5)).setCompoundDrawables(null, imgTab5Select, null, null);
            radioGroup.findViewById(R.id.rdobtn_footbar_tab5).setBackgroundColor(getResources().getColor(
                    R.color.tabbootm_bg_color_selected));
        } else {
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab5))
                    .setTextColor(getResources().getColor(R.color.tabbootm_text_color_notselected));
            ((RadioButton) radioGroup.findViewById(R.id.rdobtn_footbar_tab5)).setCompoundDrawables(null, imgTab5Normal, null, null);
            if (currentCheckId.equals(TAB_2) || currentCheckId.equals(TAB_3)) {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab5).setBackgroundColor(
                        getBottomTabBgNoselected(this));
            } else {
                radioGroup.findViewById(R.id.rdobtn_footbar_tab5).setBackgroundColor(
                        getResources().getColor(R.color.tabbootm_bg_color_notselected));
            }
        }
    }

    /**
     * 每次重新显示时通知当前tab；若当前为首页tab则重新选中首页
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobileUtil.hideInputWindow(this);
        // The contest lookup runs on each resume of a logged-in user, so Setting.CANSAINO can be
        // filled after the user returns from LoginActivity.
        if (Global.hasLogin()) {
            loadsearchLastDasai();
        }
        // Any exception here, such as a null current activity or one that is not a
        // TabBaseActivity, is caught and printed so resuming continues.
        try {
            if (activityGroup != null) {
                TabBaseActivity currentActivity = (TabBaseActivity) activityGroup.getCurrentActivity();
                currentActivity.onClickTab();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The identity comparison matches because currentCheckId only holds the TAB_ constants;
        // when tab 1 is current it is selected again, which reruns setSelectTab.
        if (currentCheckId == TAB_1) {
            changeTab(0);
        }
    }

    /**
     * Shared listener whose method body is empty, so calls made through it have no effect.
     */
    public static NewUnreadMsgListener newUnreadMsgListener = new NewUnreadMsgListener() {
        @Override
        public void hasUnreadmsg(int maxnoticeId, int maxadviserId) {
        }
    };

    /**
     * Callback taking the highest notice id and adviser id; the only implementation shown is the
     * empty one above.
     */
    public interface NewUnreadMsgListener {
        void hasUnreadmsg(int maxnoticeId, int maxadviserId);
    }

    /**
     * Called through the listener registered with SelfCenterActivity in onCreate. Only index 0 is
     * handled: it switches to tab 1 and restyles the footer without changing the radio group's
     * checked button, and any other index is ignored.
     */
    @Override
    public void changeTab(int index) {
        if (index == 0) {
            beforeCheckId = currentCheckId;
            currentCheckId = TAB_1;
            tabHost.setCurrentTabByTag(TAB_1);
            setSelectTab();
        }
    }

    /************************竞猜模块********************************************/
    private void loadsearchLastDasai() {
        // hangQingBo delivers the result asynchronously to the public method named by the string
        // given to CallbackMethod; a null result ends the chain.
        hangQingBo.searchLastDasai(new CallbackMethod("callback") {
            public void callback(MonidasaiOut result) {
                if (result != null) {
                    cansairenyuanpaiming(result.getObjid());
                }
            }
        });
    }

    /**
     * Looks up the user's ranking entry in the given contest. A nonzero entry number stores the
     * contest id in Setting.DASAINO and the number as text in Setting.CANSAINO, while a null
     * result or a zero number leaves both as they were.
     */
    private void cansairenyuanpaiming(final String dasaibianhao) {
        hangQingBo.cansairenyuanpaiming(dasaibianhao,
                new CallbackMethod("callback") {
                    public void callback(PaimingItem result) {
                        if (result != null && result.getCsrybh() != 0) {
                            Setting.DASAINO = dasaibianhao;
                            Setting.CANSAINO = result.getCsrybh() + "";
                        }
                    }
                });
    }
}
