/*
 * Shows two lists of orders fetched for the id passed in the "key" intent extra: records whose
 * getJylx() is "0" go into the top container and all others into the bottom one. loadData clears
 * both backing lists, asks hangQingBo for the records, splits them in its callback, then calls
 * loadMaiRuData and loadMaiChuData to rebuild the rows. Each row has an underlined link that opens
 * a confirmation dialog, and confirming calls chedanData. A true result from chedanData reruns
 * loadData with the same renyuanno, so both sections are redrawn. resetColors reapplies theme
 * colours to the header, section labels and dividers.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.model.GupiaoDingdanOut;

import java.util.ArrayList;
import java.util.List;

public class YuMaiDanListActivity extends GupiaoBaseActivity implements
		View.OnClickListener {
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviHeaderBack;
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	@InjectView(id = R.id.layvi_top)
	private LinearLayout layvitop;
	@InjectView(id = R.id.layvi_content1)
	private LinearLayout layviMaiRu;
	@InjectView(id = R.id.layvi_content2)
	private LinearLayout layviMaiChu;
	@InjectView(id = R.id.layvi_bootm)
	private LinearLayout layviBottom;
	/**
	 * Backing lists filled only inside loadData's callback; loadData clears both first, so a
	 * reload after a withdrawal does not add the old records a second time.
	 */
	private List<GupiaoDingdanOut> listOutMaiRu = new ArrayList<GupiaoDingdanOut>();
	private List<GupiaoDingdanOut> listOutMaiChu = new ArrayList<GupiaoDingdanOut>();
	/**
	 * Id read from the "key" extra in onCreate and kept so that chedanData can reload the same
	 * records after a successful request.
	 */
	private String renyuanno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitylist_yumaidan);
		txtTitle.setText("预埋单");
		imgviHeaderBack.setVisibility(View.VISIBLE);
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		enableMoveCloseListener(true);
		imgviHeaderBack.setOnClickListener(this);
		renyuanno = getIntent().getStringExtra("key");
		// Both containers are emptied before the first request, so no child views from the
		// inflated layout show until the callback builds real rows.
		layviMaiRu.removeAllViews();
		layviMaiChu.removeAllViews();
		loadData(renyuanno);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgvi_main_header_back_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the top container from listOut. The second list is used only to decide whether
	 * layvitop shows when listOut is empty: with no top rows and two bottom rows layvitop is
	 * hidden, and with both lists empty it stays visible. Each row inflates
	 * common_historyjiaoyi_item_layout and hides item1, item4, item5 and item6. It fills in the
	 * name, code, quantity with the "股" suffix and time, and wires the item7 link to showDialog
	 * with that record's getDdbh().
	 */
	@SuppressLint("NewApi")
	private void loadMaiRuData(List<GupiaoDingdanOut> listOut,
			List<GupiaoDingdanOut> listOutMaiChu) {
		// Cleared first because this method runs again after every reload and would otherwise
		// stack new rows under the old ones.
		layviMaiRu.removeAllViews();
		final int size = listOut.size();
		if (size == 0) {
			if (listOutMaiChu.size() > 0) {
				layvitop.setVisibility(View.GONE);
			} else {
				layvitop.setVisibility(View.VISIBLE);
			}

		} else {
			layvitop.setVisibility(View.VISIBLE);
			for (int i = 0; i < size; i++) {
				View convertView = getInflaterView(R.layout.common_historyjiaoyi_item_layout);
				convertView.findViewById(R.id.layvi_content).setBackground(
						getGuPiaoItemBg(this));
				convertView.findViewById(R.id.layvi_daima).setVisibility(
						View.VISIBLE);
				TextView txtvi_item0 = (TextView) convertView
						.findViewById(R.id.txtvi_item0);// 证券名称
				TextView txtvi_item0_1 = (TextView) convertView
						.findViewById(R.id.txtvi_item0_1);// 证券代码
				convertView.findViewById(R.id.txtvi_item1).setVisibility(
						View.GONE);
				TextView txtvi_item2 = (TextView) convertView
						.findViewById(R.id.txtvi_item2);// 数量
				TextView txtvi_item3 = (TextView) convertView
						.findViewById(R.id.txtvi_item3);// 委托时间
				final TextView txtViCheDan = (TextView) convertView
						.findViewById(R.id.txtvi_item7);// 撤单
				txtViCheDan.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.txtvi_line).setBackgroundColor(
						getGuPiaoFenGeXian(this));
				convertView.findViewById(R.id.txtvi_item5).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.txtvi_item6).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.txtvi_item4).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.txtvi_line).setVisibility(
						View.VISIBLE);
				txtvi_item0.setTextColor(getFirstTitleColor(this));
				txtvi_item2.setTextColor(getFirstTitleColor(this));
				txtvi_item3.setTextColor(getFirstTitleColor(this));
				txtViCheDan.setTextColor(getFirstTitleColor(this));
				txtvi_item0_1.setTextColor(getGuPiaoDaiMaTextColor(this));
				// Overrides the colour set on txtvi_item3 three lines above, so the time column
				// shows in the red text colour.
				txtvi_item3.setTextColor(getNormalTextRedColor(this));

				txtViCheDan.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
				// Held in a final local so each row's click listener captures its own record
				// rather than reading the list later.
				final GupiaoDingdanOut dingdan = listOut.get(i);
				txtvi_item0.setText(dingdan.getZqmc());
				txtvi_item0_1.setText(dingdan.getZqbh());
				txtvi_item2.setText(dingdan.getZqsl() + "股");
				txtvi_item3.setText(dingdan.getDdsj());
				txtViCheDan.setText("撤");
				txtViCheDan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showDialog(dingdan.getDdbh());
					}
				});
				layviMaiRu.addView(convertView);
			}
		}
	}

	/**
	 * Builds a two-button confirmation dialog for one order number. Only the positive button acts,
	 * by passing ddbh to chedanData. The negative handler is empty, so that button just closes the
	 * dialog.
	 */
	private void showDialog(final String ddbh) {
		new AlertDialog.Builder(this).setTitle("确认撤单？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						chedanData(ddbh);
					}
				})

				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Builds rows the same way as loadMaiRuData, but into layviMaiChu. Here layviBottom depends
	 * only on this list: it is hidden when the list is empty and shown otherwise.
	 */
	@SuppressLint("NewApi")
	private void loadMaiChuData(List<GupiaoDingdanOut> listOut) {
		layviMaiChu.removeAllViews();
		final int size = listOut.size();
		if (size == 0) {
			layviBottom.setVisibility(View.GONE);
		} else {
			layviBottom.setVisibility(View.VISIBLE);
			for (int i = 0; i < size; i++) {
				View convertView = getInflaterView(R.layout.common_historyjiaoyi_item_layout);
				convertView.findViewById(R.id.layvi_content).setBackground(
						getGuPiaoItemBg(this));
				convertView.findViewById(R.id.layvi_daima).setVisibility(
						View.VISIBLE);
				TextView txtvi_item0 = (TextView) convertView
						.findViewById(R.id.txtvi_item0);// 证券名称
				TextView txtvi_item0_1 = (TextView) convertView
						.findViewById(R.id.txtvi_item0_1);// 证券代码
				convertView.findViewById(R.id.txtvi_item1).setVisibility(
						View.GONE);
				TextView txtvi_item2 = (TextView) convertView
						.findViewById(R.id.txtvi_item2);// 数量
				TextView txtvi_item3 = (TextView) convertView
						.findViewById(R.id.txtvi_item3);// 委托时间
				final TextView txtViCheDan = (TextView) convertView
						.findViewById(R.id.txtvi_item7);// 撤单

				txtViCheDan.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.txtvi_line).setBackgroundColor(
						getGuPiaoFenGeXian(this));
				convertView.findViewById(R.id.txtvi_item5).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.txtvi_item6).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.txtvi_item4).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.txtvi_line).setVisibility(
						View.VISIBLE);
				txtvi_item0.setTextColor(getFirstTitleColor(this));
				txtvi_item2.setTextColor(getFirstTitleColor(this));
				txtvi_item3.setTextColor(getFirstTitleColor(this));
				txtViCheDan.setTextColor(getFirstTitleColor(this));
				txtvi_item0_1.setTextColor(getGuPiaoDaiMaTextColor(this));
				txtvi_item3.setTextColor(getNormalTextRedColor(this));
				txtViCheDan.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
				final GupiaoDingdanOut dingdan = listOut.get(i);
				txtvi_item0.setText(dingdan.getZqmc());
				txtvi_item0_1.setText(dingdan.getZqbh());
				txtvi_item2.setText(dingdan.getZqsl() + "股");
				txtvi_item3.setText(dingdan.getDdsj());
				txtViCheDan.setText("撤");
				txtViCheDan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showDialog(dingdan.getDdbh());
					}
				});
				layviMaiChu.addView(convertView);
			}
		}
	}

	/**
	 * Clears both lists, then requests the records for objId; the split and redraw happen later,
	 * in the callback. For example, records with types "0", "1", "0" give two top rows and one
	 * bottom row. When the callback receives null, neither container is rebuilt, so the views stay
	 * as they were.
	 */
	private void loadData(String objId) {
		listOutMaiRu.clear();
		listOutMaiChu.clear();
		hangQingBo.yumaidanxinxi(objId, new CallbackMethod("callback") {
			public void callback(List<GupiaoDingdanOut> listOut) {
				if (listOut != null) {
					final int size = listOut.size();
					for (int i = 0; i < size; i++) {
						if (listOut.get(i).getJylx().equals("0")
								|| listOut.get(i).getJylx() == "0") {
							listOutMaiRu.add(listOut.get(i));
						} else {
							listOutMaiChu.add(listOut.get(i));
						}
					}
					// The top section is drawn first and is given the bottom list as well, because
					// its header visibility depends on both sizes.
					loadMaiRuData(listOutMaiRu, listOutMaiChu);
					loadMaiChuData(listOutMaiChu);
				}
			}
		});
	}

	/**
	 * Sends one order number through hangQingBo. Only a true result triggers a full reload with
	 * the stored renyuanno; false leaves the screen unchanged.
	 */
	private void chedanData(String ddbh) {
		hangQingBo.yumaidanchexiao(ddbh, new CallbackMethod("callback") {
			public void callback(boolean result) {
				if (result) {
					loadData(renyuanno);
				}
			}
		});
	}

	/**
	 * Recolours fixed layout views by id. findViewById returns the first view with a matching id
	 * in the hierarchy, so only one txtvi_line is recoloured here; the row dividers get their
	 * colour when the rows are built.
	 */
	@Override
	protected void resetColors() {
		setFirstGuPiaobg(R.id.layvi_content);
		imgviHeaderBack.setImageDrawable(getDrawableBack(this));
		setYekaBg(R.id.txtvi_mairu);
		setYekaBg(R.id.maichu);
		setFirstTitleColor(R.id.txtvi_mairu);
		setFirstTitleColor(R.id.maichu);
		setSecondTitleBg(R.id.maichu_title);
		setSecondTitleBg(R.id.mairu_title);
		findViewById(R.id.txtvi_line).setBackgroundColor(
				getGuPiaoFenGeXian(this));
		findViewById(R.id.line1).setBackgroundColor(getGuPiaoFenGeXian(this));

		setFirstTitleColor(R.id.txtvi_mairu1);
		setFirstTitleColor(R.id.txtvi_mairu2);
		setFirstTitleColor(R.id.txtvi_mairu4);
		setFirstTitleColor(R.id.txtvi_mairu5);

		setFirstTitleColor(R.id.maichu_1);
		setFirstTitleColor(R.id.maichu_2);
		setFirstTitleColor(R.id.maichu_5);
		setFirstTitleColor(R.id.maichu_4);

	}

}
