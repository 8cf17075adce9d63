package com.rc.mobile.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import com.rc.mobile.bo.CommonBo;
import com.rc.mobile.hxam.Bo.HangqingBo;
import com.rc.mobile.hxam.model.JiaoYIZhengQuan;
import com.rc.mobile.hxam.model.SearchZhengQuan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseBoTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static String codes(List<JiaoYIZhengQuan> list) {
		List<String> codes = new ArrayList<String>();
		for (JiaoYIZhengQuan z : list) codes.add(z.getBianhao());
		return codes.toString();
	}

	@Test
	public void securitiesFileIsSavedAndFoundByCodeOrInitials() throws Exception {
		File file = new File(context.getCacheDir(), "jyzq.txt");
		Files.write(file.toPath(), ("[\"3\",\"600036\",\"招商银行\",\"SH\"]\n[\"1\",\"600000\",\"浦发银行\",\"SH\"]\n"
				+ "[\"2\",\"000001\",\"平安银行\",\"SZ\"]\n").getBytes(StandardCharsets.UTF_8));
		HangqingBo bo = new HangqingBo(context);
		bo.parseHangQingData(context, file.getPath());

		assertEquals("[600000, 600036]", codes(bo.findLike("60%")));
		assertEquals("[000001, 600000]", codes(bo.findLike("p%")));
		assertEquals("浦发银行", bo.findLike("PF%").get(0).getName());
		assertEquals("[]", codes(bo.findLike("x' OR 1=1 --")));
	}

	@Test
	public void searchOrdersAndDeleteMatchesOnlyTheGivenValues() {
		BaseBo bo = new BaseBo(context);
		List<SearchZhengQuan> rows = new ArrayList<SearchZhengQuan>();
		for (String code : Arrays.asList("600000", "000001", "600036")) {
			SearchZhengQuan s = new SearchZhengQuan();
			s.setBianhao(code);
			s.setTime(code.equals("000001") ? 90L : Long.parseLong(code));
			rows.add(s);
		}
		bo.saveList(rows);
		bo.saveList(null);
		ContentValues where = new ContentValues();
		where.put("bianhao", "600036");
		bo.delete(SearchZhengQuan.class, where);

		List<SearchZhengQuan> found = bo.search(SearchZhengQuan.class, null, "time desc");
		assertEquals(2, found.size());
		assertEquals("600000", found.get(0).getBianhao());
		assertEquals("000001", found.get(1).getBianhao());
	}

	@Test
	public void configValueIsReplacedNotDuplicated() {
		CommonBo bo = new CommonBo(context);
		assertNull(bo.getConfigValue("deviceid"));
		bo.updateConfig("deviceid", "a");
		bo.updateConfig("deviceid", "b");
		assertEquals("b", new CommonBo(context).getConfigValue("deviceid"));
	}
}
