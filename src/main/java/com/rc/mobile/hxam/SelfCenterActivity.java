/*
 * Account tab screen: it shows the user's name, avatar, header background and total assets, and
 * routes row taps to other screens or actions. onClickTab sends a logged-out user to
 * LoginActivity. For a logged-in user, onClickTab refreshes user info from the server, caches it
 * in Global and requests the contest asset figure. Joining a contest chains three callbacks:
 * searchLastDasai checks the contest status, cansairenyuanbaoming registers, and
 * cansairenyuanpaiming stores the contest and participant numbers in Setting.DASAINO and
 * Setting.CANSAINO. onClick reads CANSAINO "0" as not joined, and logout resets both values to
 * "0". Logout then switches tabs through the static ChangeTab listener.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.LoginBeanOut;
import com.rc.mobile.hxam.model.MonidasaiOut;
import com.rc.mobile.hxam.model.NowPaimingItem;
import com.rc.mobile.hxam.model.PaimingItem;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.util.MobileUtil;

public class SelfCenterActivity extends CommonBaseActivity implements
		View.OnClickListener, TabBaseActivity {

	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviBack;

	@InjectView(id = R.id.imgvi_main_header_back_rightbutton)
	private ImageView imgviRightButton;

	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;

	@InjectView(id = R.id.cover_user_photo)
	private ImageView circularImage;

	@InjectView(id = R.id.person_name)
	private TextView txtviPersonName;

	@InjectView(id = R.id.person_zongxichan)
	private TextView txtviTotalZiChan;

	@InjectView(id = R.id.layout_header_info)
	private LinearLayout layoutHeaderInfo;

	@InjectView(id = R.id.line_settings_tongzhi_layout)
	private RelativeLayout layoutRowTongzhi;

	@InjectView(id = R.id.line_settings_email_layout)
	private RelativeLayout layoutRowBangdingEmail;

	@InjectView(id = R.id.line_settings_modifypassword_layout)
	private RelativeLayout layoutRowModifyPassword;

	@InjectView(id = R.id.line_settings_outme_layout)
	private RelativeLayout layoutRowOutme;

	@InjectView(id = R.id.line_settings_paihang_layout)
	private RelativeLayout layoutRowPaihang;

	@InjectView(id = R.id.line_settings_share_layout)
	private RelativeLayout layoutShare;

	@InjectView(id = R.id.line_settings_jiangpin_layout)
	private RelativeLayout layoutRowJiangpin;

	@InjectView(id = R.id.line_settings_jiarubisai_layout)
	private RelativeLayout layoutJiaRuBiSai;

	@InjectView(id = R.id.txtvi_bindeamil)
	private TextView txtviEmail;

	@InjectView(id = R.id.rlyout_gb)
	private RelativeLayout rlyoutTopBg;

	private ImageDownloadUtil imageUtil = new ImageDownloadUtil();

	/**
	 * Label for the email row, also passed as the title to BangdingEmailActivity; it switches to
	 * the change-email text once the server reports an email.
	 */
	private String bangdingEmailTitle = "绑定邮箱";


	/**
	 * Time of the last counted back press in milliseconds; starting at 0 means the first press
	 * always shows the exit toast.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selfcenter);

		this.txtTitle.setText("我的账户");

		// The back arrow is hidden and slide-to-close is disabled here; the arrow's listener would
		// still hide the keyboard and finish.
		this.imgviBack.setVisibility(View.INVISIBLE);
		imgviBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobileUtil.hideInputWindow(SelfCenterActivity.this);
				finish();
			}
		});
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		this.enableMoveCloseListener(false);

		this.imgviRightButton.setVisibility(View.VISIBLE);
		this.imgviRightButton.setOnClickListener(this);

		this.layoutJiaRuBiSai.setOnClickListener(this);
		this.layoutRowPaihang.setOnClickListener(this);
		this.layoutRowJiangpin.setOnClickListener(this);
		this.layoutRowTongzhi.setOnClickListener(this);
		this.layoutRowBangdingEmail.setOnClickListener(this);
		this.layoutRowModifyPassword.setOnClickListener(this);
		this.layoutRowOutme.setOnClickListener(this);
		this.layoutShare.setOnClickListener(this);
		this.layoutHeaderInfo.setOnClickListener(this);
		// The default avatar stays until loadUserInfoData downloads Global.headurl.
		this.circularImage.setImageResource(R.drawable.touxiang);

		loadUserInfoData();

	}

	private void loadUserInfoData() {

		// The display name cnname is preferred, with a fallback to username when cnname is null or
		// empty.
		if (Global.cnname != null && Global.cnname.length() > 0) {
			this.txtviPersonName.setText(Global.cnname);
		} else {
			this.txtviPersonName.setText(Global.username);
		}

		// 设置背景图片
		singlePeizhi("selfcenter_topimage");

		if (Global.headurl != null && Global.headurl.length() > 0) {
			// The view is tagged with the username, the same key handed to the downloader along
			// with the save path Setting.IMAGESAVEPATH.
			circularImage.setTag(Global.username);
			imageUtil.downloadImage(Setting.IMAGESAVEPATH, circularImage,
					Global.username, Global.headurl);
		}

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.line_settings_jiarubisai_layout) {
			// CANSAINO "0" means not joined (logout also sets it), so the latest contest is looked
			// up; any other value only shows a toast.
			if (Setting.CANSAINO.equals("0")) {
				searchLastDasai();
			} else {
				MobileUtil.showToastText(this, "您已加入比赛");
			}
		}
		if (v.getId() == R.id.line_settings_paihang_layout) {

			// Each navigation branch stores a screenshot of Global.tabActivity, not of this
			// activity, in the shared static field before starting.
			BaseActivity.scaleOutSnap = MobileUtil
					.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", "大赛排名");
			// The path is built from the contest number and username, for example DASAINO "12" and
			// user "abc" give openPaihangGeren/12/abc.
			intent.putExtra("url", "openPaihangGeren/" + Setting.DASAINO + "/"
					+ Global.username);

			startActivity(intent);
		}

		if (v.getId() == R.id.line_settings_jiangpin_layout) {
			BaseActivity.scaleOutSnap = MobileUtil
					.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, MyJiangPinListActivity.class);
			startActivity(intent);
		}

		if (v.getId() == R.id.line_settings_tongzhi_layout) {
			BaseActivity.scaleOutSnap = MobileUtil
					.getScreenShot(Global.tabActivity);
			Intent intentxitongmsg = new Intent(this, XiTongMsgActivity.class);
			startActivity(intentxitongmsg);

			// Opening messages zeroes the unread counter and reports it through TabMainActivity's
			// static listener, which must already be set.
			Setting.PUSHMES_COUNT = 0;
			TabMainActivity.newUnreadMsgListener.hasUnreadmsg(0,
					Setting.PUSHMES_COUNT);

		}
		if (v.getId() == R.id.imgvi_main_header_back_rightbutton) {
			BaseActivity.scaleOutSnap = MobileUtil
					.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.layout_header_info) {
			BaseActivity.scaleOutSnap = MobileUtil
					.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, ChangeSelfInfoActivity.class);
			intent.putExtra("headerpath", Global.headurl);
			startActivity(intent);
		}
		if (v.getId() == R.id.line_settings_email_layout) {

			BaseActivity.scaleOutSnap = MobileUtil
					.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, BangdingEmailActivity.class);
			intent.putExtra("name", bangdingEmailTitle);
			startActivity(intent);
		}
		if (v.getId() == R.id.line_settings_modifypassword_layout) {
			BaseActivity.scaleOutSnap = MobileUtil
					.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, ModifyPassowrdActivity.class);
			startActivity(intent);
		}

		if (v.getId() == R.id.line_settings_share_layout) {

			// Shares the app title, slogan, the client page under Global.serverurl, and a fixed
			// image address.
			showShare(
					"示例理财",
					"1700多个交易日的积淀，持续创造价值！6800多个小时的历练，铸就专业品质！",
					Global.serverurl + "mobile/client",
					"http://203.0.113.10/share.png");
		}

		if (v.getId() == R.id.line_settings_outme_layout) {
			// 清空用户信息
			Global.cleanCacheUserInfo(SelfCenterActivity.this);
			Setting.DASAINO = "0";
			Setting.CANSAINO = "0";

			// 切换到首页
			changeTab.changeTab(0);

		}

	}

	/**
	 * 每次显示到顶部加载用户数据
	 */
	@Override
	public void onClickTab() {

		// A logged-out user gets the default header image and the login screen; a logged-in user
		// gets a server refresh.
		if (!Global.hasLogin()) {
			circularImage.setImageResource(R.drawable.selfcenter_defaultheader);
			Intent intentLogin = new Intent(this, LoginActivity.class);
			startActivity(intentLogin);
		} else {
			// On a non-null LoginBeanOut, the name, avatar and user type are copied into Global,
			// written to the cache, and the header is redrawn; a null result leaves the screen
			// unchanged.
			this.settingBo.loadUserInfo(new CallbackMethod("callback") {

				public void callback(LoginBeanOut bean) {
					if (bean != null) {
						Global.cnname = bean.getCnname();
						Global.headurl = bean.getHeadurl();
						Global.usertype = bean.getUsertype();

						Global.writeCacheUserInfo(SelfCenterActivity.this);
						loadUserInfoData();

						String email = bean.getEmail();
						// Only a null email keeps the bind label; any non-null value shows the
						// change label.
						if (email == null) {
							bangdingEmailTitle = "绑定邮箱";
						} else {
							bangdingEmailTitle = "更改邮箱";
						}

						txtviEmail.setText(bangdingEmailTitle);

					}
				}
			});

			// The total-asset request is made only for logged-in users.
			loadCanSaiInfoData();
		}

	}

	private void searchLastDasai() {

		// Status "1" goes on to register for the contest's objid; "0", "2", "3" and any other
		// value each show their own toast; a null bean does nothing.
		hangQingBo.searchLastDasai(new CallbackMethod("callback") {
			public void callback(MonidasaiOut bean) {
				if (bean != null) {
					if (bean.getMndszt().equals("1")) {
						cansairenyuanbaoming(bean.getObjid());
					} else if (bean.getMndszt().equals("0")) {
						MobileUtil.showToastText(SelfCenterActivity.this,
								"报名未开始");
					} else if (bean.getMndszt().equals("2")) {
						MobileUtil.showToastText(SelfCenterActivity.this,
								"报名已结束");
					} else if (bean.getMndszt().equals("3")) {
						MobileUtil.showToastText(SelfCenterActivity.this,
								"大赛已开始，停止报名");
					} else {
						MobileUtil.showToastText(SelfCenterActivity.this,
								"大赛已结束");
					}
				}
			}
		});

	}

	private void cansairenyuanbaoming(final String dasaibianhao) {

		// On success the ranking request is issued first, and the toast is shown right after it,
		// without waiting for the ranking reply.
		hangQingBo.cansairenyuanbaoming(dasaibianhao,
				new CallbackMethod("callback") {
					public void callback(boolean result) {
						if (result) {
							// 报名成功，重新获取排名信息
							cansairenyuanpaiming(dasaibianhao);
							MobileUtil.showToastText(SelfCenterActivity.this,
									"报名成功");
						}
					}
				});

	}

	private void cansairenyuanpaiming(final String dasaibianhao) {

		hangQingBo.cansairenyuanpaiming(dasaibianhao,
				new CallbackMethod("callback") {
					public void callback(PaimingItem bean) {
						if (bean != null) {
							// Stores the contest number and the participant number csrybh as text;
							// later join taps read it, and the ranking URL uses DASAINO.
							Setting.DASAINO = dasaibianhao;
							Setting.CANSAINO = bean.getCsrybh() + "";
						}
					}
				});

	}

	private void showShare(String title, String content, String url,
			String imgurl) {
		// ShareSDK is initialised on every share, before the share dialog is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(title);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(content);

		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(url);
		// The title link and site URL use the same address as the shared page.
		oks.setImageUrl(imgurl);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(url);
		oks.setShareFromQQAuthSupport(false);

		oks.setTheme(OnekeyShareTheme.CLASSIC);

		// 是否直接分享
		oks.setSilent(false);
		oks.setSiteUrl(url);
		oks.setSite(getString(R.string.app_name));

		// Dialog mode is set before show, so the share options open as a dialog over this
		// activity.
		oks.setDialogMode();
		oks.show(this);
	}

	/**
	 * Static, so the listener is shared by all instances and must be registered before logout is
	 * tapped.
	 */
	public static void setChangeTabListener(ChangeTab listener) {
		changeTab = listener;
	}

	private static ChangeTab changeTab;

	public interface ChangeTab {
		public void changeTab(int index);
	}

	/**
	 * The server figure is formatted by Util.parseShowMoneySimple and suffixed with 元.
	 */
	private void loadCanSaiInfoData() {

		hangQingBo.cansairenyuangerenxinxi(new CallbackMethod("callback") {
			public void callback(NowPaimingItem bean) {
				// 总资产
				txtviTotalZiChan.setText("总资产："
						+ (Util.parseShowMoneySimple(bean.getZjc())) + "元");
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// Two back presses are needed to exit. For example, a press at 5000 ms with exitTime 0
		// shows the toast and stores 5000; a press at 5600 is within 1000 ms, so it finishes and
		// System.exit(0) ends the process; a press at 6200 would show the toast again. Both paths
		// consume the event.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (System.currentTimeMillis() - exitTime > 1000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			flag = true;

		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;

	}

	private void singlePeizhi(final String objid) {

		// Fetches the configured image address for the key; a non-null result is downloaded into
		// the header background, tagged with the username.
		settingBo.singlePeizhi(objid, new CallbackMethod("callback") {
			public void callback(String result) {
				if (result != null) {

					rlyoutTopBg.setTag(Global.username);
					imageUtil.downloadImage(Setting.IMAGESAVEPATH, rlyoutTopBg,
							Global.username, result);

				}
			}
		});

	}

}
