/*
 * Runs the sell-order screen for one stock: the user picks a code, sees how many shares they hold,
 * views the order book and trade detail, and submits a quantity to a confirmation screen. Control
 * flows from onResume or a suggestion click into chicangShuliang, whose holdings reply triggers
 * searchHqData, whose quote reply fills the price, the ten price levels and the trade list. The
 * shared fields zqbh and kemaishuliang tie these together: replies for any other code are dropped,
 * and the sell check compares against kemaishuliang only while the typed code still equals zqbh.
 * Typing in the code field drives a fuzzy lookup that feeds the suggestion list instead.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.rc.mobile.hxam.model.ChicangxiangqingItem;
import com.rc.mobile.hxam.model.DingdanSubmit;
import com.rc.mobile.hxam.model.JiaoYIZhengQuan;
import com.rc.mobile.hxam.model.TempJiaoyiXinxi;
import com.rc.mobile.hxam.model.Temphangqingdongtai;
import com.rc.mobile.hxam.ui.MingXiInGuPiaoDetailListView;
import com.rc.mobile.hxam.ui.SearchListView;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class MaiChuDetailActivity extends GupiaoBaseActivity implements
		SearchListView.SearchListViewListener, View.OnClickListener,
		MingXiInGuPiaoDetailListView.TuBiaoMingXiListViewListener {
	@InjectView(id = R.id.layoutContainer)
	private LinearLayout layoutContainer;
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	@InjectView(id = R.id.layvi_contenttotal)
	private LinearLayout layvicontenttotal;
	@InjectView(id = R.id.layvi_containerwudang)
	private LinearLayout layContainerWuDang;
	@InjectView(id = R.id.layvi_containermingxi)
	private LinearLayout layContainerMingXi;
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
	@InjectView(id = R.id.txtvi_1)
	private TextView txtWuDangSal1_1;
	@InjectView(id = R.id.txtvi_2)
	private TextView txtWuDangSal2_1;
	@InjectView(id = R.id.txtvi_3)
	private TextView txtWuDangSal3_1;
	@InjectView(id = R.id.txtvi_4)
	private TextView txtWuDangSal4_1;
	@InjectView(id = R.id.txtvi_5)
	private TextView txtWuDangSal5_1;
	@InjectView(id = R.id.txtvi_maiwujunjia)
	private TextView txtWuDangMaiWu1;
	@InjectView(id = R.id.txtvi_maiertotaljia)
	private TextView txtWuDangMaiEr2;
	@InjectView(id = R.id.txtvi_maierjunjia)
	private TextView txtWuDangMaiEr1;
	@InjectView(id = R.id.txtvi_maisijunjia)
	private TextView txtWuDangMaiSi1;
	@InjectView(id = R.id.txtvi_maisanjunjia)
	private TextView txtWuDangMaiSan1;
	@InjectView(id = R.id.txtvi_maiyijunjia)
	private TextView txtWuDangMaiYi1;
	@InjectView(id = R.id.txtvi_sitotaljia)
	private TextView txtWuDangMaiSi2;
	@InjectView(id = R.id.txtvi_santotaljia)
	private TextView txtWuDangMaiSan2;
	@InjectView(id = R.id.txtvi_yitotaljia)
	private TextView txtWuDangMaiYi2;
	@InjectView(id = R.id.txtvi_wutotaljia)
	private TextView txtWuDangMaiWu2;
	@InjectView(id = R.id.txtvi_jiage)
	private EditText editPrice;
	@InjectView(id = R.id.txtvi_goumaishuliang)
	private EditText editGouMaiNum;
	@InjectView(id = R.id.txtvi_kegupiaoshuliang)
	private TextView txtViKeMaiNum;
	/**
	 * Suggestions for the code field; the watcher replaces it with each lookup result and empties
	 * it when the field is blank or equals zqbh.
	 */
	private List<JiaoYIZhengQuan> listData = new ArrayList<JiaoYIZhengQuan>();
	private SearchListView hqlistView;
	@InjectView(id = R.id.txtvi_gupiaodaima)
	private EditText editDaiMa;
	@InjectView(id = R.id.txtvi_gupiaomingcheng)
	private EditText editName;
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviHeaderBack;
	@InjectView(id = R.id.btn_carmortage_agree)
	private Button btnMaiChu;
	/**
	 * Code of the stock this screen is selling: set from the launching intent, then by each
	 * suggestion click, and compared against the code field before any sell.
	 */
	private String zqbh;
	private HangqingBo searchBo;
	@InjectView(id = R.id.txtvi_keyongzijin)
	private TextView txtViKeYongZiJin;
	private MingXiInGuPiaoDetailListView mxListView;
	/**
	 * Opening price of the latest quote, used to colour every price level; it stays 0 until the
	 * first quote arrives.
	 */
	private double kaipanPrice;
	/**
	 * Holdings for zqbh as the text the holdings reply gave; reset to "0" before every request so
	 * a previous stock's count never stays in force.
	 */
	private String kemaishuliang = "0";
	@InjectView(id = R.id.btn_wudang)
	private Button btnViWuDang;
	@InjectView(id = R.id.btn_mingxi)
	private Button btnViMingXi;

	@InjectView(id = R.id.layout_wudangmingxi)
	private LinearLayout layViWuDangMingXi;
	@InjectView(id = R.id.layout_wudangmingxibg)
	private LinearLayout layViWuDangMingXibg;
	@InjectView(id = R.id.layout_wudangmingxibgline)
	private LinearLayout layViWuDangMingXibgline;
	@InjectView(id = R.id.layvi_line)
	private LinearLayout layviLine;
	@InjectView(id = R.id.layvi_wudang_content)
	private LinearLayout layContainerWuDangContent;

	/**
	 * Fills the code, name and price from the intent extras "zqbh", "name" and "price", wires
	 * every click listener and builds the suggestion list; holdings and quotes are loaded later
	 * from onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maichu);
		txtTitle.setText("卖出");
		zqbh = getIntent().getStringExtra("zqbh");
		String name = getIntent().getStringExtra("name");
		String price = getIntent().getStringExtra("price");
		editDaiMa.setText(zqbh);
		editName.setText(name);
		editPrice.setText(price);
		btnMaiChu.setOnClickListener(this);
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		imgviHeaderBack.setOnClickListener(this);
		txtViKeMaiNum.setOnClickListener(this);
		layContainerWuDangContent.setOnClickListener(this);
		layContainerMingXi.setOnClickListener(this);
		mxListView = (MingXiInGuPiaoDetailListView) findViewById(R.id.listvi_mingxi);
		mxListView.setListener(this);
		btnViWuDang.setOnClickListener(this);
		btnViMingXi.setOnClickListener(this);
		// 行情数据源
		searchBo = new HangqingBo(this);
		// 行情搜索
		hqlistView = new SearchListView(this);
		hqlistView.setListener(this);
		hqlistView.createPushRefresh(layoutContainer);
		// Any edit hides the quote section, which is shown again only when a quote for the chosen
		// stock arrives in searchHqData.
		editDaiMa.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				layvicontenttotal.setVisibility(View.GONE);
				// Blank text or the current stock's own code needs no suggestions, so the list is
				// emptied instead of searched.
				if (editDaiMa.getText().toString().length() == 0
						|| (editDaiMa.getText().toString().equals(zqbh))) {
					listData.clear();
					hqlistView.loadAllData(listData);
				} else {
					listData = new ArrayList<JiaoYIZhengQuan>();
					// The typed text is wrapped for a contains-style match, so typing 600 looks up
					// %600% and lists every code or entry containing it.
					listData = searchBo
							.findLike("%" + s + "%");
					hqlistView.loadAllData(listData);
				}
			}
		});
	}

	/**
	 * Pull refresh and load-more do nothing here; suggestions come only from the code field's
	 * watcher.
	 */
	@Override
	public void onSearchListViewRefresh() {
	}

	@Override
	public void onSearchListViewLoadMore() {
	}

	@Override
	public void onSearchListViewItemClick(JiaoYIZhengQuan item) {
		// The chosen code becomes this screen's stock, so the watcher fired by setting the text
		// shows no suggestions for it and onResume reloads its holdings.
		zqbh = item.getBianhao();
		editDaiMa.setText(item.getBianhao());
		editDaiMa.setSelection(item.getBianhao().length());
		listData.clear();
		hqlistView.loadAllData(listData);
		MobileUtil.hideInputWindow(this);
		editPrice.setText("");
		editName.setText(item.getName());
		txtViKeMaiNum.setText("");
		editGouMaiNum.setText("");
		chicangShuliang(item.getBianhao());
	}

	/**
	 * Handles the sell button, the back button, the holdings shortcut and the switching between
	 * the order-book and trade-detail panels.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the holdings text copies the full holding into the quantity, so a display of
		// 可卖出500股 fills in 500.
		case R.id.txtvi_kegupiaoshuliang:
			editGouMaiNum.setText(kemaishuliang);
			break;
		case R.id.btn_carmortage_agree:
			// Checks run in order and the first failure shows a toast and stops: registration,
			// code present, quantity present, nonzero, within holdings, multiple of 100. With 500
			// shares held, 300 passes, 550 fails as over holdings, and 450 fails the
			// multiple-of-100 check.
			if (Setting.CANSAINO == null || Setting.CANSAINO.equals("0")) {
				MobileUtil.showToastText(
						this,
						getResources().getString(
								R.string.jiaoyi_weibaomingjiaoyi));
				break;
			}
			if (editDaiMa.getText() == null
					|| editDaiMa.getText().toString().length() == 0) {
				MobileUtil.showToastText(this, "股票代码不能为空");
				break;
			}
			if (editGouMaiNum.getText() == null
					|| editGouMaiNum.getText().toString().trim().length() == 0) {
				MobileUtil.showToastText(this, "股票数量不能为空");
				break;
			}
			if (Integer.parseInt(editGouMaiNum.getText().toString()) == 0) {
				MobileUtil.showToastText(this, "股票数量不能为0");
				break;
			}
			// kemaishuliang is "0" until holdings arrive, so any positive quantity is rejected
			// while the request is pending. It holds for zqbh only: a code typed by hand and not
			// chosen counts as holding none.
			if (Integer.parseInt(editGouMaiNum.getText().toString()) > Integer
					.parseInt(editDaiMa.getText().toString().equals(zqbh) ? kemaishuliang : "0")) {
				MobileUtil.showToastText(this, "股票数量超出持仓");
				break;
			}
			if ((Integer.parseInt(editGouMaiNum.getText().toString()) % 100 != 0)) {
				MobileUtil.showToastText(this, "卖出的股票数须为100的整数倍");
				break;
			}
			MobileUtil.hideInputWindow(this);
			// The order type depends on the local clock: from 09:15 up to 09:29 it is 1, at every
			// other time 0, so 09:20 gives 1 and 09:30 gives 0.
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			int type = 0;
			if (hour == 9 && (15 <= minute & minute < 30)) {
				type = 1;
			} else {
				type = 0;
			}
			// Nothing is sent from here; the filled order goes to MaiChuSureActivity under the key
			// "obj" for confirmation.
			Intent intent = new Intent(this, MaiChuSureActivity.class);
			DingdanSubmit dingdan = new DingdanSubmit();
			dingdan.setCsrybh(Long.parseLong(Setting.CANSAINO));
			dingdan.setName(editName.getText().toString());
			dingdan.setZqbh(editDaiMa.getText().toString());
			dingdan.setDdlx(type + "");
			// This screen always sets the trade direction to "1".
			dingdan.setJiaoyifangxiang("1");
			dingdan.setShuliang(Integer.parseInt(editGouMaiNum.getText()
					.toString()));
			intent.putExtra("obj", dingdan);
			startActivity(intent);

			break;

		// The two buttons pick which panel is visible; the visible panel's button has its
		// background cleared and takes the title colour, while the other button gets the
		// getMaiRuWuDangSelectedbg background.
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
		// Tapping either panel switches to the other one: the trade detail panel leads back to the
		// order book here, and the order book content leads to the trade detail below.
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

		case R.id.imgvi_main_header_back_back:
			MobileUtil.hideInputWindow(this);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows zero holdings and clears the quantity at once, then asks hangQingBo for the holdings
	 * of the given code; the parameter zqbh shadows the field, which is what lets the reply be
	 * checked against the screen's current stock.
	 */
	private void chicangShuliang(final String zqbh) {
		txtViKeYongZiJin.setText("0" + "股");
		kemaishuliang = "0";
		txtViKeMaiNum.setText("可卖出" + kemaishuliang + "股");
		editGouMaiNum.setText("");
		hangQingBo.chicangShuliang(Setting.CANSAINO, zqbh,
				new CallbackMethod("callback") {
					public void callback(ChicangxiangqingItem result) {
						// A reply for a stock that is no longer this screen's is dropped.
						if (!TextUtils.equals(zqbh, MaiChuDetailActivity.this.zqbh)) {
							return;
						}
						// A null reply counts as holding nothing, so any positive quantity is
						// refused as over holdings.
						if (result != null) {
							kemaishuliang = result.getCcsl();
							txtViKeYongZiJin.setText(kemaishuliang + "股");
						} else {
							kemaishuliang = "0";
							txtViKeYongZiJin.setText(kemaishuliang + "股");
						}
						txtViKeYongZiJin.setTextColor(getNormalTextRedColor(MaiChuDetailActivity.this));
						txtViKeMaiNum.setText("可卖出" + kemaishuliang + "股");
						txtViKeMaiNum.setTextColor(getNormalTextRedColor(MaiChuDetailActivity.this));
						// The quote is requested only after the holdings reply arrives, and only
						// for the code still on screen.
						searchHqData(zqbh);
					}
				});
	}

	/**
	 * Loads the live quote for the code; a null quote leaves the price and quote section as they
	 * were, so the section stays hidden after a code edit.
	 */
	private void searchHqData(String zq_bianhao) {
		hangQingBo.downloadHangqingData(zq_bianhao,
				new CallbackMethod("callback") {
					public void callback(Temphangqingdongtai hangqing) {
						// The price is written back with a 元 suffix, replacing whatever the intent
						// or an earlier quote had put in the field.
						if (hangqing != null) {
							editPrice.setText(Util.parseShowMoneySimple(hangqing
									.getDqjg()) + "元");
							editPrice.setTextColor(getNormalTextRedColor(MaiChuDetailActivity.this));
							// kaipanPrice must be set before loadWuDangData, whose colouring
							// compares each level with it.
							kaipanPrice = hangqing.getKpj();
							layvicontenttotal.setVisibility(View.VISIBLE);
							loadMingXiData(hangqing);
							loadWuDangData(hangqing);
						}
					}
				});
	}

	/**
	 * Colours one price level against the opening price. A zero quantity always gets the neutral
	 * colour; below open gives green, equal gives neutral, above gives red. Callers pass
	 * kaipanPrice as kaipanjia, so every comparison uses the same opening price.
	 */
	private void setTextColor(int shuliang, double kaipanjia,
			double xianjia, TextView txtView, TextView txtViShuliang) {
		if (shuliang == 0) {
			txtView.setTextColor(getNormalGuPiaoLiebiaoColor(MaiChuDetailActivity.this));
		} else if (kaipanjia>xianjia) {
			txtView.setTextColor(getNormalTextGreenColor(MaiChuDetailActivity.this));
		} else if (kaipanPrice == xianjia) {
			txtView.setTextColor(getNormalGuPiaoLiebiaoColor(MaiChuDetailActivity.this));
		} else if (kaipanPrice < xianjia) {
			txtView.setTextColor(getNormalTextRedColor(MaiChuDetailActivity.this));
		}
		txtView.setText(Util.parseShowMoneySimple(xianjia));
		txtViShuliang.setText(Util.parseShowMoney(shuliang));
		txtViShuliang.setTextColor(getGuPiaoLiebiaoColor(MaiChuDetailActivity.this));
	}

	/**
	 * Fills all ten levels from top to bottom, sell five down to sell one and then buy one to buy
	 * five; sell levels go to the Mai view pairs and buy levels to the Sal view pairs, each pair
	 * being price text then quantity text.
	 */
	private void loadWuDangData(Temphangqingdongtai mTemphangqingdongtai) {
		if (mTemphangqingdongtai != null) {
			setTextColor(mTemphangqingdongtai.getFifthsellcnt(), kaipanPrice,
					mTemphangqingdongtai.getFifthsellprice(), txtWuDangMaiWu1,
					txtWuDangMaiWu2);
			setTextColor(mTemphangqingdongtai.getFourthsellcnt(), kaipanPrice,
					mTemphangqingdongtai.getFourthsellprice(), txtWuDangMaiSi1,
					txtWuDangMaiSi2);
			setTextColor(mTemphangqingdongtai.getThirdsellcnt(), kaipanPrice,
					mTemphangqingdongtai.getThirdsellprice(), txtWuDangMaiSan1,
					txtWuDangMaiSan2);
			setTextColor(mTemphangqingdongtai.getSecondsellcnt(), kaipanPrice,
					mTemphangqingdongtai.getSecondsellprice(), txtWuDangMaiEr1,
					txtWuDangMaiEr2);
			setTextColor(mTemphangqingdongtai.getFirstsellcnt(), kaipanPrice,
					mTemphangqingdongtai.getFirstsellprice(), txtWuDangMaiYi1,
					txtWuDangMaiYi2);
			// From here on the buy side: buy one sits directly below sell one, so the two best
			// prices are adjacent.
			setTextColor(mTemphangqingdongtai.getFirstbuycnt(), kaipanPrice,
					mTemphangqingdongtai.getFirstbuyprice(), txtWuDangSal1_1,
					txtWuDangSal1_2);
			setTextColor(mTemphangqingdongtai.getSecondbuycnt(), kaipanPrice,
					mTemphangqingdongtai.getSecondbuyprice(), txtWuDangSal2_1,
					txtWuDangSal2_2);
			setTextColor(mTemphangqingdongtai.getThirdbuycnt(), kaipanPrice,
					mTemphangqingdongtai.getThirdbuyprice(), txtWuDangSal3_1,
					txtWuDangSal3_2);
			setTextColor(mTemphangqingdongtai.getFourthbuycnt(), kaipanPrice,
					mTemphangqingdongtai.getFourthbuyprice(), txtWuDangSal4_1,
					txtWuDangSal4_2);
			setTextColor(mTemphangqingdongtai.getFifthbuycnt(), kaipanPrice,
					mTemphangqingdongtai.getFifthbuyprice(), txtWuDangSal5_1,
					txtWuDangSal5_2);
		}
	}

	/**
	 * Hands the quote's trade list to the trade detail list; the null checks leave the list
	 * unchanged when either the quote or the list view is missing.
	 */
	private void loadMingXiData(Temphangqingdongtai mTemphangqingdongtai) {
		if (mTemphangqingdongtai != null) {
			ArrayList<TempJiaoyiXinxi> jiaoyimingxi = mTemphangqingdongtai
					.getJiaoyimingxi();
			if (mxListView != null) {
				mxListView.loadAllData(jiaoyimingxi);
			}
		}
	}

	/**
	 * Choosing any trade detail row returns to the order-book panel, with the buttons styled as by
	 * btn_wudang; the chosen row itself is not used.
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
	 * Applies the theme's backgrounds and text colours to the header, form, buttons and ten level
	 * titles, then makes the order-book panel the visible one, so each call also resets the panel
	 * choice.
	 */
	@Override
	protected void resetColors() {
		setFirstGuPiaobg(R.id.layvi_totalbg);
		imgviHeaderBack.setImageDrawable(getDrawableBack(this));
		txtViKeYongZiJin.setTextColor(getNormalTextRedColor(this));
		setFirstTitleColor(R.id.txtvi_gupiaomingcheng);
		setFirstTitleColor(R.id.txtvi_gupiaodaima);
		setFirstTitleColor(R.id.txtvi_goumaishuliang);
		txtViKeYongZiJin.setTextColor(getNormalTextRedColor(this));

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

		Integer[] wudangmingxititle = { R.id.txtvi_sell_5, R.id.txtvi_sell_4,
				R.id.txtvi_sell_3, R.id.txtvi_sell_2, R.id.txtvi_sell_1,
				R.id.txtvi_buy_1, R.id.txtvi_buy_2, R.id.txtvi_buy_3,
				R.id.txtvi_buy_4, R.id.txtvi_buy_5 };
		setListLiebiaoTextColorById(wudangmingxititle);
		// 默认显示五档
		layContainerMingXi.setVisibility(View.GONE);
		layContainerWuDang.setVisibility(View.VISIBLE);
		btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
		btnViMingXi.setTextColor(getGuPiaoLiebiaoColor(this));
		btnViWuDang.setBackground(null);
		btnViWuDang.setTextColor(getFirstTitleColor(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads holdings for this screen's stock: the launching intent's code, or the one chosen
		// since. This also clears the quantity field on every resume.
		chicangShuliang(zqbh);
	}

}
