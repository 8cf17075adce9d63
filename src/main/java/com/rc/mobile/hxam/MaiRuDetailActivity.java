/*
 * Buy-order entry screen for one security. onCreate fills the code, name and price from the
 * launching Intent, then asks for the available balance of Setting.CANSAINO; that callback fetches
 * the quote, which computes how many whole shares the balance buys and fills the ten-level order
 * book and the trade list. Typing a different code in editDaiMa runs a fuzzy search whose matches
 * show in a SearchListView, and picking one refills the fields and fetches that quote. The buy
 * button checks the input and passes a DingdanSubmit to MaiRuSurelActivity, while two tabs switch
 * between the order-book panel and the trade-detail panel.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.Bo.HangqingBo;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.DingdanSubmit;
import com.rc.mobile.hxam.model.JiaoYIZhengQuan;
import com.rc.mobile.hxam.model.TempJiaoyiXinxi;
import com.rc.mobile.hxam.model.Temphangqingdongtai;
import com.rc.mobile.hxam.ui.MingXiInGuPiaoDetailListView;
import com.rc.mobile.hxam.ui.SearchListView;
import com.rc.mobile.util.MobileUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own listener for the search suggestions, every click on the screen, and taps in the
 * trade-detail list.
 */
@SuppressLint("NewApi")
public class MaiRuDetailActivity extends GupiaoBaseActivity implements SearchListView.SearchListViewListener,
		View.OnClickListener, MingXiInGuPiaoDetailListView.TuBiaoMingXiListViewListener {

	@InjectView(id = R.id.btn_carmortage_agree)
	private Button btnMaiChu;

	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviHeaderBack;

	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;

	@InjectView(id = R.id.txtvi_keyongzijin)
	private TextView txtViKeYongZiJin;

	@InjectView(id = R.id.txtvi_gupiaodaima)
	private EditText editDaiMa;

	@InjectView(id = R.id.txtvi_gupiaomingcheng)
	private EditText editName;

	@InjectView(id = R.id.txtvi_jiage)
	private EditText editPrice;

	@InjectView(id = R.id.txtvi_kegupiaoshuliang)
	private EditText editKeMaiNum;

	@InjectView(id = R.id.txtvi_goumaishuliang)
	private EditText editGouMaiNum;

	@InjectView(id = R.id.layvi_containerwudang)
	private LinearLayout layContainerWuDang;

	@InjectView(id = R.id.layvi_wudang_content)
	private LinearLayout layContainerWuDangContent;

	@InjectView(id = R.id.layvi_containermingxi)
	private LinearLayout layContainerMingXi;

	@InjectView(id = R.id.layoutContainer)
	private LinearLayout layoutContainer;

	@InjectView(id = R.id.txtvi_5)
	private TextView txtWuDangSal5_1;

	@InjectView(id = R.id.txtvi_4)
	private TextView txtWuDangSal4_1;

	@InjectView(id = R.id.txtvi_3)
	private TextView txtWuDangSal3_1;

	@InjectView(id = R.id.txtvi_2)
	private TextView txtWuDangSal2_1;

	@InjectView(id = R.id.txtvi_1)
	private TextView txtWuDangSal1_1;

	@InjectView(id = R.id.txtvi_1_1)
	private TextView txtWuDangSal1_2;

	@InjectView(id = R.id.txtvi_2_2)
	private TextView txtWuDangSal2_2;

	@InjectView(id = R.id.txtvi_3_3)
	private TextView txtWuDangSal3_2;

	@InjectView(id = R.id.txtvi_4_4)
	private TextView txtWuDangSal4_2;

	@InjectView(id = R.id.txtvi_5_5)
	private TextView txtWuDangSal5_2;

	@InjectView(id = R.id.txtvi_maiyijunjia)
	private TextView txtWuDangMaiYi1;

	@InjectView(id = R.id.txtvi_maierjunjia)
	private TextView txtWuDangMaiEr1;

	@InjectView(id = R.id.txtvi_maisanjunjia)
	private TextView txtWuDangMaiSan1;

	@InjectView(id = R.id.txtvi_maisijunjia)
	private TextView txtWuDangMaiSi1;

	@InjectView(id = R.id.txtvi_maiwujunjia)
	private TextView txtWuDangMaiWu1;

	@InjectView(id = R.id.txtvi_yitotaljia)
	private TextView txtWuDangMaiYi2;

	@InjectView(id = R.id.txtvi_maiertotaljia)
	private TextView txtWuDangMaiEr2;

	@InjectView(id = R.id.txtvi_santotaljia)
	private TextView txtWuDangMaiSan2;

	@InjectView(id = R.id.txtvi_sitotaljia)
	private TextView txtWuDangMaiSi2;

	@InjectView(id = R.id.txtvi_wutotaljia)
	private TextView txtWuDangMaiWu2;

	@InjectView(id = R.id.layout_wudangmingxibgline)
	private LinearLayout layViWuDangMingXibgline;
	@InjectView(id = R.id.layout_wudangmingxi)
	private LinearLayout layViWuDangMingXi;
	@InjectView(id = R.id.layout_wudangmingxibg)
	private LinearLayout layViWuDangMingXibg;
	@InjectView(id = R.id.btn_wudang)
	private Button btnViWuDang;
	@InjectView(id = R.id.btn_mingxi)
	private Button btnViMingXi;

	/**
	 * Current search suggestions; the text watcher replaces it with each findLike result and
	 * empties it when the code field is cleared or set back to zqbh.
	 */
	private List<JiaoYIZhengQuan> listData = new ArrayList<JiaoYIZhengQuan>();
	private HangqingBo searchBo;
	private SearchListView hqlistView;

	private MingXiInGuPiaoDetailListView mxListView;

	@InjectView(id = R.id.layvi_contenttotal)
	private LinearLayout layvicontenttotal;

	@InjectView(id = R.id.layvi_line)
	private LinearLayout layviLine;

	/**
	 * Security code from the Intent, used for the first quote fetch and by the text watcher as the
	 * "no search needed" value; picking another suggestion does not change it.
	 */
	private String zqbh;
	/**
	 * Starts as "0" so the share-count division in searchHqData can parse it before the balance
	 * callback has run.
	 */
	private String keyongzijin = "0";
	private String kemaishuliang = "0";
	/**
	 * Opening price of the last quote fetched, compared against each order-book level to pick its
	 * colour.
	 */
	private double kaipanPrice;

	/**
	 * The code field is filled before its TextWatcher is attached, so the initial value does not
	 * start a search.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mairu);
		txtTitle.setText("买入");
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);// 启动左右滑动关闭页面的功能
		zqbh = getIntent().getStringExtra("zqbh");
		String name = getIntent().getStringExtra("name");
		String price = getIntent().getStringExtra("price");
		editDaiMa.setText(zqbh);
		editName.setText(name);
		editPrice.setText(price);
		// Starts the chain balance → quote → order book; the quote fetch runs inside the balance
		// callback so the affordable share count is computed from the real balance.
		yuePriceSearch(Setting.CANSAINO);

		btnMaiChu.setOnClickListener(this);

		imgviHeaderBack.setOnClickListener(this);

		layContainerWuDangContent.setOnClickListener(this);

		layContainerMingXi.setOnClickListener(this);
		// Assigned after the balance request has started; loadMingXiData checks for null in case a
		// quote arrives before this line.
		mxListView = (MingXiInGuPiaoDetailListView) findViewById(R.id.listvi_mingxi);
		mxListView.setListener(this);
		btnViWuDang.setOnClickListener(this);
		btnViMingXi.setOnClickListener(this);
		// 初始化搜索框
		searchBo = new HangqingBo(this);
		// The suggestion list is built in code and attached to layoutContainer rather than found
		// by id.
		hqlistView = new SearchListView(this);
		hqlistView.setListener(this);
		hqlistView.createPushRefresh(layoutContainer);
		// 监听搜索框的编辑事件
		editDaiMa.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				// Hides the quote panel on every edit; searchHqData shows it again once a new
				// quote arrives.
				layvicontenttotal.setVisibility(View.GONE);
				// An empty field or the original code shows no suggestions. For example, deleting
				// the last digit of zqbh searches, but typing it back clears the list.
				if (editDaiMa.getText().toString().length() == 0 || editDaiMa.getText().toString().equals(zqbh)) {
					listData.clear();
					hqlistView.loadAllData(listData);
					return;
				}

				// Wraps the typed text in % on both sides so findLike matches any code containing
				// it; "600" searches "%600%".
				listData = new ArrayList<JiaoYIZhengQuan>();
				listData = searchBo.findLike("%" + s + "%");
				hqlistView.loadAllData(listData);

			}
		});
	}

	/**
	 * Does nothing; suggestions come in one batch from the text watcher, so pull-to-refresh and
	 * load-more are not used.
	 */
	@Override
	public void onSearchListViewRefresh() {

	}

	@Override
	public void onSearchListViewLoadMore() {

	}

	@Override
	public void onSearchListViewItemClick(JiaoYIZhengQuan item) {

		// This setText fires the text watcher, which runs a new search and loads its matches, so
		// the list is cleared again just below to close the suggestions.
		editDaiMa.setText(item.getBianhao());
		editDaiMa.setSelection(item.getBianhao().length());
		editName.setText(item.getName());
		listData.clear();
		hqlistView.loadAllData(listData);
		MobileUtil.hideInputWindow(this);
		// Clears price, affordable count and quantity from the previous security until
		// searchHqData fills the new values.
		editPrice.setText("");
		editKeMaiNum.setText("");
		editGouMaiNum.setText("");
		searchHqData(item.getBianhao());
	}

	/**
	 * Routes the buy button, the two tab buttons, taps on either panel, and the back arrow.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_carmortage_agree:

			// Without a participant number no order is built; a null or "0" value shows the
			// not-enrolled message and stops here.
			if (Setting.CANSAINO == null || Setting.CANSAINO.equals("0")) {

				MobileUtil.showToastText(this, getResources().getString(R.string.jiaoyi_weibaomingjiaoyi));

				return;
			} else if (editDaiMa.getText() == null || editDaiMa.getText().toString().length() == 0) {
				MobileUtil.showToastText(this, "股票代码不能为空");
			} else if (editGouMaiNum.getText() == null || editGouMaiNum.getText().toString().trim().length() == 0) {
				MobileUtil.showToastText(this, "股票数量不能为空");
			} else if (Integer.parseInt(editGouMaiNum.getText().toString()) == 0) {
				MobileUtil.showToastText(this, "股票数量不能为0");
			} else if (editGouMaiNum.getText() != null && Integer.parseInt(editGouMaiNum.getText().toString()) % 100 != 0) {
				MobileUtil.showToastText(this, "买入的股票数须为100的整数倍");
			} else {
				MobileUtil.hideInputWindow(this);
				// The order type depends on the device's local clock, not on server time.
				Calendar c = Calendar.getInstance();
				int iHour = c.get(Calendar.HOUR_OF_DAY);
				int iMin = c.get(Calendar.MINUTE);
				int type = 0;// 09:15——09:30 之间为1
				// 09:15 through 09:29 sets type 1; 09:30 and 09:14 both leave 0.
				if (iHour == 9 && (iMin >= 15 && iMin < 30)) {
					type = 1;
				}

				Intent intent = new Intent(this, MaiRuSurelActivity.class);

				DingdanSubmit dingdan = new DingdanSubmit();
				dingdan.setZqbh(editDaiMa.getText().toString());
				dingdan.setName(editName.getText().toString());
				// Setting.CANSAINO has already passed the null and "0" check above; the value is
				// parsed as a long participant number.
				dingdan.setCsrybh(Long.parseLong(Setting.CANSAINO));
				dingdan.setJiaoyifangxiang("0");// 0:买入
				dingdan.setDdlx(type + "");// 订单类型
				dingdan.setShuliang(Integer.parseInt(editGouMaiNum.getText().toString()));
				// The order travels to the confirm screen as the "obj" extra; nothing is submitted
				// from this activity.
				intent.putExtra("obj", dingdan);
				startActivity(intent);
			}
			break;
		// Shows the order-book panel and marks its button as current by clearing its background;
		// the detail button gets the unselected background and text colour.
		case R.id.btn_wudang:
			layContainerMingXi.setVisibility(View.GONE);
			layContainerWuDang.setVisibility(View.VISIBLE);
			btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
			btnViMingXi.setTextColor(getWuDangMingXiTextColor(this));
			btnViWuDang.setBackground(null);
			btnViWuDang.setTextColor(getFirstTitleColor(this));
			break;
		case R.id.btn_mingxi:
			layContainerWuDang.setVisibility(View.GONE);
			layContainerMingXi.setVisibility(View.VISIBLE);
			btnViWuDang.setBackground(getMaiRuWuDangSelectedbg(this));
			btnViWuDang.setTextColor(getWuDangMingXiTextColor(this));
			btnViMingXi.setBackground(null);
			btnViMingXi.setTextColor(getFirstTitleColor(this));
			break;
		// Tapping a panel flips to the other one: tapping the detail panel shows the order book,
		// and tapping the order book content shows the detail list.
		case R.id.layvi_containermingxi:
			layContainerMingXi.setVisibility(View.GONE);
			layContainerWuDang.setVisibility(View.VISIBLE);
			btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
			btnViMingXi.setTextColor(getWuDangMingXiTextColor(this));
			btnViWuDang.setBackground(null);
			btnViWuDang.setTextColor(getFirstTitleColor(this));
			break;
		case R.id.layvi_wudang_content:
			layContainerWuDang.setVisibility(View.GONE);
			layContainerMingXi.setVisibility(View.VISIBLE);
			btnViWuDang.setBackground(getMaiRuWuDangSelectedbg(this));
			btnViWuDang.setTextColor(getWuDangMingXiTextColor(this));
			btnViMingXi.setBackground(null);
			btnViMingXi.setTextColor(getFirstTitleColor(this));
			break;
		// Closes the screen and dismisses any open keyboard.
		case R.id.imgvi_main_header_back_back:
			finish();
			MobileUtil.hideInputWindow(this);
			break;

		default:
			break;
		}
	}

	/**
	 * Stores the balance string in keyongzijin before fetching the quote, because searchHqData
	 * divides that value by the current price.
	 */
	private void yuePriceSearch(String rybh) {
		hangQingBo.yuePriceSearch(rybh, new CallbackMethod("callback") {
			public void callback(String yue) {
				keyongzijin = yue;
				txtViKeYongZiJin.setText(Util.parseShowMoneySimple(yue) + "元");
				txtViKeYongZiJin.setTextColor(getNormalTextRedColor(MaiRuDetailActivity.this));
				// Uses zqbh from the Intent, so the first quote always belongs to the security the
				// screen opened with.
				searchHqData(zqbh);
			}
		});
	}

	/**
	 * Also called directly when a suggestion is picked, then reusing whatever balance keyongzijin
	 * already holds.
	 */
	private void searchHqData(String zqbh) {
		hangQingBo.downloadHangqingData(zqbh, new CallbackMethod("callback") {
			public void callback(Temphangqingdongtai hangqing) {
				editPrice.setText(Util.parseShowMoneySimple(hangqing.getDqjg()) + "元");
				editPrice.setTextColor(getNormalTextRedColor(MaiRuDetailActivity.this));
				// A zero price would make the double division return Infinity or NaN, and new
				// BigDecimal throws on those, so that case shows 0 shares directly.
				if (hangqing.getDqjg() != 0) {
					// Whole-share count is the available balance divided by the current price,
					// keeping only the digits before the decimal point. For example, "1000" at 3.0
					// gives "333.33333333333331438…", which becomes "333".
					String str = new BigDecimal(Double.parseDouble(keyongzijin) / hangqing.getDqjg()).toPlainString();
					// An exact quotient has no decimal point in its plain string, so the whole
					// string is kept: "1000" at 2.5 gives "400".
					if (str.indexOf(".") == -1)
						kemaishuliang = str.substring(0, str.length());
					else
						kemaishuliang = str.substring(0, str.indexOf("."));

					editKeMaiNum.setText("可买入" + kemaishuliang + "股");
					editKeMaiNum.setTextColor(getNormalTextRedColor(MaiRuDetailActivity.this));
				} else {
					editKeMaiNum.setText("可买入" + "0股");
					editKeMaiNum.setTextColor(getNormalTextRedColor(MaiRuDetailActivity.this));
				}
				layvicontenttotal.setVisibility(View.VISIBLE);

				// kaipanPrice must be stored before loadWuDangData runs, because setTextColor
				// reads this field when colouring each level.
				kaipanPrice = hangqing.getKpj();
				loadMingXiData(hangqing);
				loadWuDangData(hangqing);
			}
		});
	}

	/**
	 * Zero volume uses the neutral colour. Otherwise a price below the opening price is green, an
	 * equal price is neutral, and a higher price is red. Every caller passes kaipanPrice as
	 * kaipanjia, so all three comparisons use the same opening price.
	 */
	private void setTextColor(int shuliang, double kaipanjia, double xianjia, TextView txtView, TextView txtViShuliang) {
		if (shuliang == 0) {
			txtView.setTextColor(getNormalGuPiaoLiebiaoColor(this));
		} else if (kaipanjia > xianjia) {
			txtView.setTextColor(getNormalTextGreenColor(this));
		} else if (kaipanPrice == xianjia) {
			txtView.setTextColor(getNormalGuPiaoLiebiaoColor(this));
		} else if (kaipanPrice < xianjia) {
			txtView.setTextColor(getNormalTextRedColor(this));
		}
		// Price and volume text are always set, whatever colour branch ran; the volume text always
		// uses the list colour.
		txtView.setText(Util.parseShowMoneySimple(xianjia));
		txtViShuliang.setText(Util.parseShowMoney(shuliang));
		txtViShuliang.setTextColor(getGuPiaoLiebiaoColor(this));
	}

	/**
	 * Fills ten levels top to bottom, sell 5 down to sell 1 and then buy 1 down to buy 5. Sell
	 * levels go into the MaiYi–MaiWu views and buy levels into the Sal views.
	 */
	private void loadWuDangData(Temphangqingdongtai mTemphangqingdongtai) {

		// A null quote leaves every level showing its previous values.
		if (mTemphangqingdongtai != null) {
			setTextColor(mTemphangqingdongtai.getFifthsellcnt(), kaipanPrice, mTemphangqingdongtai.getFifthsellprice(),
					txtWuDangMaiWu1, txtWuDangMaiWu2);
			setTextColor(mTemphangqingdongtai.getFourthsellcnt(), kaipanPrice, mTemphangqingdongtai.getFourthsellprice(),
					txtWuDangMaiSi1, txtWuDangMaiSi2);
			setTextColor(mTemphangqingdongtai.getThirdsellcnt(), kaipanPrice, mTemphangqingdongtai.getThirdsellprice(),
					txtWuDangMaiSan1, txtWuDangMaiSan2);
			setTextColor(mTemphangqingdongtai.getSecondsellcnt(), kaipanPrice,
					mTemphangqingdongtai.getSecondsellprice(), txtWuDangMaiEr1, txtWuDangMaiEr2);
			setTextColor(mTemphangqingdongtai.getFirstsellcnt(), kaipanPrice, mTemphangqingdongtai.getFirstsellprice(),
					txtWuDangMaiYi1, txtWuDangMaiYi2);
			setTextColor(mTemphangqingdongtai.getFirstbuycnt(), kaipanPrice, mTemphangqingdongtai.getFirstbuyprice(),
					txtWuDangSal1_1, txtWuDangSal1_2);
			setTextColor(mTemphangqingdongtai.getSecondbuycnt(), kaipanPrice, mTemphangqingdongtai.getSecondbuyprice(),
					txtWuDangSal2_1, txtWuDangSal2_2);
			setTextColor(mTemphangqingdongtai.getThirdbuycnt(), kaipanPrice, mTemphangqingdongtai.getThirdbuyprice(),
					txtWuDangSal3_1, txtWuDangSal3_2);
			setTextColor(mTemphangqingdongtai.getFourthbuycnt(), kaipanPrice, mTemphangqingdongtai.getFourthbuyprice(),
					txtWuDangSal4_1, txtWuDangSal4_2);
			setTextColor(mTemphangqingdongtai.getFifthbuycnt(), kaipanPrice, mTemphangqingdongtai.getFifthbuyprice(),
					txtWuDangSal5_1, txtWuDangSal5_2);
		}

	}

	/**
	 * Passes the quote's trade list straight to the detail list view; nothing happens if the quote
	 * or the view is null.
	 */
	private void loadMingXiData(Temphangqingdongtai mTemphangqingdongtai) {
		if (mTemphangqingdongtai != null) {
			ArrayList<TempJiaoyiXinxi> jiaoyimingxi = mTemphangqingdongtai.getJiaoyimingxi();
			if (mxListView != null) {
				mxListView.loadAllData(jiaoyimingxi);
			}
		}
	}

	/**
	 * Any tap on a trade row switches back to the order-book panel with the same button styling as
	 * the order-book tab.
	 */
	@Override
	public void onTuBiaoMingXiListViewItemClick(TempJiaoyiXinxi jiaoYiXinxi) {
		layContainerMingXi.setVisibility(View.GONE);
		layContainerWuDang.setVisibility(View.VISIBLE);
		btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
		btnViMingXi.setTextColor(getWuDangMingXiTextColor(this));
		btnViWuDang.setBackground(null);
		btnViWuDang.setTextColor(getFirstTitleColor(this));
	}

	/**
	 * Reapplies the theme colours to the header, input rows, buy button and order-book labels. It
	 * ends by showing the order-book panel, so a theme change also resets the selected tab.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void resetColors() {

		setFirstGuPiaobg(R.id.layvi_totalbg);

		imgviHeaderBack.setImageDrawable(getDrawableBack(this));
		txtViKeYongZiJin.setTextColor(getNormalTextRedColor(this));

		setFirstTitleColor(R.id.txtvi_gupiaomingcheng);
		setFirstTitleColor(R.id.txtvi_gupiaodaima);
		setFirstTitleColor(R.id.txtvi_goumaishuliang);

		layViWuDangMingXi.setBackground(getMaiRuWuDangbg(this));
		btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
		layViWuDangMingXibgline.setBackgroundColor(getWuDangMingXiFenGeXian(this));
		layViWuDangMingXibg.setBackgroundColor(getGuPiaoBg(this));

		mxListView.setBackgroundColor(getGuPiaoBg(this));
		layviLine.setBackgroundColor(getWuDangMingXiFenGeXian(this));

		setWhiteBg(R.id.rlyout_mairu1);
		setWhiteBg(R.id.txtvi_jiage);
		setWhiteBg(R.id.rlyout_mairu2);
		setFirstTitleColor(R.id.txtvi_keyongzijin_mairukey);

		setRedBg(R.id.btn_carmortage_agree);

		// Label views for the ten order-book levels, in the same top-to-bottom order that
		// loadWuDangData fills their values.
		Integer[] wudangmingxititle = { R.id.txtvi_sell_5, R.id.txtvi_sell_4, R.id.txtvi_sell_3, R.id.txtvi_sell_2,
				R.id.txtvi_sell_1, R.id.txtvi_buy_1, R.id.txtvi_buy_2, R.id.txtvi_buy_3, R.id.txtvi_buy_4,
				R.id.txtvi_buy_5, };
		setListLiebiaoTextColorById(wudangmingxititle);

		// Same tab switch as the order-book button, except that the detail button's text uses the
		// list colour here.
		layContainerMingXi.setVisibility(View.GONE);
		layContainerWuDang.setVisibility(View.VISIBLE);
		btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
		btnViMingXi.setTextColor(getGuPiaoLiebiaoColor(this));
		btnViWuDang.setBackground(null);
		btnViWuDang.setTextColor(getFirstTitleColor(this));
	}
}
