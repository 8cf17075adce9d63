/*
 * Shows a list of executed stock trades titled "当日成交", with buys in an upper section and sells in
 * a lower one. onCreate calls loadData only when Setting.CANSAINO holds a value other than "0".
 * The inherited hangQingBo passes GupiaoDingdanOut records to a callback, which splits them by
 * trade type into the two list fields. It then hands them to loadMaiRuData and loadMaiChuData, and
 * each of those fills its own container and shows or hides its section. Tapping a row opens
 * JiaoYiMingXiDetailActivity for that order, and resetColors reapplies theme colors to the fixed
 * header views.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.GupiaoDingdanOut;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class DangRiChengJiaoListActivity extends GupiaoBaseActivity implements View.OnClickListener
{

	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviHeaderBack;

	/**
	 * Section labels for sells and buys; only resetColors touches them, giving both the same
	 * background and text color.
	 */
	@InjectView(id = R.id.maichu)
	private TextView txtViMaiChuKey;

	@InjectView(id = R.id.txtvi_mairu)
	private TextView txtViMaiRuKey;

	/**
	 * Five header labels of the buy section, recolored together in resetColors.
	 */
	@InjectView(id = R.id.txtvi_mairu1)
	private TextView txtViMaiRu1;

	@InjectView(id = R.id.txtvi_mairu2)
	private TextView txtViMaiRu2;

	@InjectView(id = R.id.txtvi_mairu3)
	private TextView txtViMaiRu3;

	@InjectView(id = R.id.txtvi_mairu4)
	private TextView txtViMaiRu4;

	@InjectView(id = R.id.txtvi_mairu5)
	private TextView txtViMaiRu5;

	/**
	 * Five header labels of the sell section, recolored together in resetColors.
	 */
	@InjectView(id = R.id.maichu_1)
	private TextView txtViMaiChu1;

	@InjectView(id = R.id.maichu_2)
	private TextView txtViMaiChu2;

	@InjectView(id = R.id.maichu_3)
	private TextView txtViMaiChu3;

	@InjectView(id = R.id.maichu_4)
	private TextView txtViMaiChu4;

	@InjectView(id = R.id.maichu_5)
	private TextView txtViMaiChu5;

	// 买入数据
	private List<GupiaoDingdanOut> listOutMaiRu = new ArrayList<GupiaoDingdanOut>();
	// 卖出数据
	private List<GupiaoDingdanOut> listOutMaiChu = new ArrayList<GupiaoDingdanOut>();

	// 主体内容
	@InjectView(id = R.id.layvi_content)
	private LinearLayout layoutContainerTotal;

	/**
	 * Row container for buys, emptied and refilled by loadMaiRuData.
	 */
	@InjectView(id = R.id.layvi_content1)
	private LinearLayout layviMaiRu;

	/**
	 * Row container for sells, emptied and refilled by loadMaiChuData.
	 */
	@InjectView(id = R.id.layvi_content2)
	private LinearLayout layviMaiChu;

	/**
	 * Wraps the buy section; loadMaiRuData decides its visibility.
	 */
	@InjectView(id = R.id.layvi_top)
	private LinearLayout layvitop;

	/**
	 * Wraps the sell section; loadMaiChuData decides its visibility.
	 */
	@InjectView(id = R.id.layvi_bootm)
	private LinearLayout layviBottom;

	@InjectView(id = R.id.maichu_title)
	private LinearLayout layoutMaiChuTitle;

	@InjectView(id = R.id.mairu_title)
	private LinearLayout layoutMaiRuTitle;

	private String renyuanno;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitylist_dangrichengjiao);

		// The injected fields are used right after setContentView, so they must already be bound
		// by this point.
		txtTitle.setText("当日成交");
		imgviHeaderBack.setVisibility(View.VISIBLE);
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		enableMoveCloseListener(true);
		imgviHeaderBack.setOnClickListener(this);

		// When CANSAINO is null or "0" no request is made, the lists stay empty and both sections
		// keep the visibility set in the layout.
		if (Setting.CANSAINO != null && !Setting.CANSAINO.equals("0"))
		{
			this.loadData(Setting.CANSAINO);
		}

	}

	/**
	 * Only the header back button is registered with this listener; rows get their own anonymous
	 * listeners in the load methods.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.imgvi_main_header_back_back:
				finish();
				break;
		}
	}

	/**
	 * Takes the sell list too because the buy section's visibility depends on it: 0 buys and 2
	 * sells hide the top section, 0 buys and 0 sells keep it visible, and any buys show it.
	 */
	private void loadMaiRuData(List<GupiaoDingdanOut> listOut, List<GupiaoDingdanOut> listOutMaiChu)
	{
		int size = 0;
		layviMaiRu.removeAllViews();
		size = listOut.size();
		if (size == 0)
		{
			if (listOutMaiChu.size() > 0)
			{
				layvitop.setVisibility(View.GONE);
			}
			else
			{
				layvitop.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			layvitop.setVisibility(View.VISIBLE);
			layviMaiRu.removeAllViews();
			for (int i = 0; i < size; i++)
			{
				// Each record gets a freshly inflated row; item1, item5 and item6 are hidden and
				// item7 shows the order time.
				View convertView = getInflaterView(R.layout.common_historyjiaoyi_item_layout);
				convertView.findViewById(R.id.layvi_daima).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.layvi_content).setBackground(getGuPiaoItemBg(DangRiChengJiaoListActivity.this));

				TextView txtviItem0 = (TextView) convertView.findViewById(R.id.txtvi_item0);
				TextView txtviItem0_1 = (TextView) convertView.findViewById(R.id.txtvi_item0_1);
				convertView.findViewById(R.id.txtvi_item1).setVisibility(View.GONE);
				TextView txtviItem2 = (TextView) convertView.findViewById(R.id.txtvi_item2);
				TextView txtviItem3 = (TextView) convertView.findViewById(R.id.txtvi_item3);
				TextView txtviItem4 = (TextView) convertView.findViewById(R.id.txtvi_item4);
				TextView txtviItem7 = (TextView) convertView.findViewById(R.id.txtvi_item7);
				txtviItem0.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
				txtviItem2.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
				txtviItem3.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
				txtviItem4.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
				txtviItem7.setTextColor(getNormalTextRedColor(DangRiChengJiaoListActivity.this));
				txtviItem0_1.setTextColor(getGuPiaoDaiMaTextColor(DangRiChengJiaoListActivity.this));
				txtviItem7.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.txtvi_item6).setVisibility(View.GONE);
				convertView.findViewById(R.id.txtvi_item5).setVisibility(View.GONE);
				convertView.findViewById(R.id.txtvi_line).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.txtvi_line).setBackgroundColor(getGuPiaoFenGeXian(DangRiChengJiaoListActivity.this));
				txtviItem7.setTextColor(getNormalTextRedColor(DangRiChengJiaoListActivity.this));

				GupiaoDingdanOut itemData = listOut.get(i);
				// Copied into a final local so each row's listener opens its own order, e.g. the
				// third row opens the order of listOut.get(2).
				final String ddbh = itemData.getDdbh();
				convertView.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						mingxidata(ddbh);
					}
				});
				txtviItem0.setText(itemData.getZqmc());
				txtviItem0_1.setText(itemData.getZqbh());
				// Price and total amount pass through Util.parseShowMoneySimple, while the
				// quantity gets the "股" suffix, e.g. 100 becomes "100股".
				txtviItem2.setText(Util.parseShowMoneySimple(itemData.getJyjg()));
				txtviItem3.setText(itemData.getZqsl() + "股");
				txtviItem4.setText(Util.parseShowMoneySimple(itemData.getZje()));
				txtviItem7.setText(itemData.getDdsj());
				layviMaiRu.addView(convertView);
			}
		}
	}

	/**
	 * Same row layout and fields as the buy rows, but visibility depends only on this list: an
	 * empty sell list hides the bottom section.
	 */
	private void loadMaiChuData(List<GupiaoDingdanOut> listOut)
	{
		int size = 0;
		layviMaiChu.removeAllViews();
		size = listOut.size();

		if (size == 0)
		{
			layviBottom.setVisibility(View.GONE);
		}
		else
		{
			layviBottom.setVisibility(View.VISIBLE);
			layviMaiChu.removeAllViews();
			for (int i = 0; i < size; i++)
			{
				View convertView = getInflaterView(R.layout.common_historyjiaoyi_item_layout);
				convertView.findViewById(R.id.layvi_daima).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.layvi_content).setBackground(getGuPiaoItemBg(DangRiChengJiaoListActivity.this));

				TextView txtviItem0 = (TextView) convertView.findViewById(R.id.txtvi_item0);
				TextView txtviItem0_1 = (TextView) convertView.findViewById(R.id.txtvi_item0_1);
				convertView.findViewById(R.id.txtvi_item1).setVisibility(View.GONE);
				TextView txtviItem2 = (TextView) convertView.findViewById(R.id.txtvi_item2);
				TextView txtviItem3 = (TextView) convertView.findViewById(R.id.txtvi_item3);
				TextView txtviItem4 = (TextView) convertView.findViewById(R.id.txtvi_item4);
				TextView txtviItem7 = (TextView) convertView.findViewById(R.id.txtvi_item7);
				txtviItem0.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
				txtviItem2.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
				txtviItem3.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
				txtviItem4.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
				txtviItem7.setTextColor(getNormalTextRedColor(DangRiChengJiaoListActivity.this));
				txtviItem0_1.setTextColor(getGuPiaoDaiMaTextColor(DangRiChengJiaoListActivity.this));
				convertView.findViewById(R.id.txtvi_line).setBackgroundColor(getGuPiaoFenGeXian(DangRiChengJiaoListActivity.this));

				txtviItem7.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.txtvi_item6).setVisibility(View.GONE);
				convertView.findViewById(R.id.txtvi_item5).setVisibility(View.GONE);
				convertView.findViewById(R.id.txtvi_line).setVisibility(View.VISIBLE);

				GupiaoDingdanOut itemData = listOut.get(i);
				final String ddbh = itemData.getDdbh();
				convertView.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						mingxidata(ddbh);
					}
				});
				txtviItem0.setText(itemData.getZqmc());
				txtviItem0_1.setText(itemData.getZqbh());
				txtviItem2.setText(Util.parseShowMoneySimple(itemData.getJyjg()));
				txtviItem3.setText(itemData.getZqsl() + "股");
				txtviItem4.setText(Util.parseShowMoneySimple(itemData.getZje()));
				txtviItem7.setText(itemData.getDdsj());
				layviMaiChu.addView(convertView);
			}
		}
	}

	/**
	 * The screenshot is stored in the static BaseActivity.scaleOutSnap before the detail screen
	 * starts, and the order number travels as the "key" extra.
	 */
	private void mingxidata(String ddbh)
	{
		BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
		Intent intent = new Intent(this, JiaoYiMingXiDetailActivity.class);
		intent.putExtra("key", ddbh);
		startActivity(intent);
	}

	/**
	 * Called once from onCreate, so the two list fields start empty when the callback appends to
	 * them.
	 */
	private void loadData(String objId)
	{
		this.hangQingBo.dangrijiaoyixinxi(objId, new CallbackMethod("callback")
		{
			public void callback(List<GupiaoDingdanOut> listOut)
			{
				// A null or empty result leaves the screen unchanged.
				if (listOut != null && listOut.size() > 0)
				{
					int size = listOut.size();

					// 交易类型 "0" 为买入，其余为卖出
					for (int i = 0; i < size; i++)
					{
						// For example, types "0", "1", "2" put one record in the buy list and two
						// in the sell list, keeping the server order within each.
						if (listOut.get(i).getJylx().equals("0"))
						{
							listOutMaiRu.add(listOut.get(i));
						}
						else
						{
							listOutMaiChu.add(listOut.get(i));
						}
					}

					// Both loaders run only after the split is complete, because the buy loader
					// needs the final sell count.
					loadMaiRuData(listOutMaiRu,listOutMaiChu);
					loadMaiChuData(listOutMaiChu);
				}
			}
		});
	}

	/**
	 * Recolors only the views that exist in the base layout; rows get their colors when they are
	 * built.
	 */
	@Override
	protected void resetColors()
	{
		imgviHeaderBack.setImageDrawable(getDrawableBack(DangRiChengJiaoListActivity.this));
		findViewById(R.id.txtvi_line).setBackgroundColor(getGuPiaoFenGeXian(DangRiChengJiaoListActivity.this));
		findViewById(R.id.line1).setBackgroundColor(getGuPiaoFenGeXian(DangRiChengJiaoListActivity.this));
		txtViMaiRuKey.setBackgroundColor(getGuPiaoYeKaBg(DangRiChengJiaoListActivity.this));
		txtViMaiChuKey.setBackgroundColor(getGuPiaoYeKaBg(DangRiChengJiaoListActivity.this));
		txtViMaiRuKey.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiChuKey.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		layoutMaiChuTitle.setBackgroundColor(getSecondTitleBg(DangRiChengJiaoListActivity.this));
		layoutMaiChuTitle.setBackgroundColor(getSecondTitleBg(DangRiChengJiaoListActivity.this));
		layoutMaiRuTitle.setBackgroundColor(getSecondTitleBg(DangRiChengJiaoListActivity.this));
		layoutContainerTotal.setBackgroundColor(getGuPiaoBg(DangRiChengJiaoListActivity.this));

		txtViMaiRu1.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiRu2.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiRu3.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiRu4.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiRu5.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiChu1.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiChu2.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiChu3.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiChu4.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
		txtViMaiChu5.setTextColor(getFirstTitleColor(DangRiChengJiaoListActivity.this));
	}
}
