/*
 * Replacement server (test side, stubs/server): the content part of the stand-in for the app's backend
 * (its CMS): home banners, the company/news/recruitment/business lists and their articles (paged), the
 * products with their weekly NAV and comparison-index series and managers, key/value settings, the web
 * pages the app opens (sucaifenlei/<id>, article/<id>) and the placeholder images (files/<name>).
 * Everything comes from data/content.json, data/products.json and data/files/; yields, dates, pages and
 * URLs are computed per request (product series end at the last Friday before the request).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import stubserver.ReplacementServer.Call;
import stubserver.ReplacementServer.Fail;
import stubserver.ReplacementServer.Raw;
import stubserver.ReplacementServer.Reply;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Content {

	static final int PAGE_SIZE = 10;

	static final class Row {
		String id, title, note, image, datatype, weburl;
	}

	static final class Article {
		String id, cat, title, note, time, image, body;
		boolean top;
	}

	static final class Banner {
		String id, title, image, type, value, createtime;
		int sortno;
	}

	static final class WebPage {
		String title, body;
	}

	static final class Manager {
		String objid, xingming, zhiweimingcheng, renzhiriqi, image, jianjie;
	}

	static final class Product {
		String id, code, name, duibizhishu, guanliren, weituoren, cunxuqixian, chanpinguimo, strategy;
		double fenhong;
		double[] navs, index;
		List<Manager> managers;
	}

	private static final class Data {
		List<Banner> banners;
		Map<String, List<Row>> lists;
		List<Article> articles;
		Map<String, WebPage> pages;
		Map<String, String> config;
	}

	private final Data d;
	private final List<Product> products;

	private Content() {
		d = ReplacementServer.GSON.fromJson(ReplacementServer.data("content.json"), Data.class);
		products = ReplacementServer.GSON.fromJson(ReplacementServer.data("products.json"), new TypeToken<List<Product>>() {
		}.getType());
		// newest first
		Collections.sort(d.articles, (a, b) -> a.time.equals(b.time) ? b.id.compareTo(a.id) : b.time.compareTo(a.time));
		Collections.sort(d.banners, (a, b) -> a.sortno - b.sortno);
	}

	static void install(ReplacementServer s) {
		Content c = new Content();
		s.register("firstpagenews", c::firstpagenews);
		s.register("searchAboutusList", call -> c.list(call, "aboutus"));
		s.register("searchNewsList", call -> c.list(call, "news"));
		s.register("searchZhaopinList", call -> c.list(call, "zhaopin"));
		s.register("searchBusinessList", call -> c.list(call, "business"));
		s.register("searchNewsDetailList", c::articles);
		s.register("searchBusinessDetailList", c::articles);
		s.register("searchTopNewsList", c::topArticles);
		s.register("loadProductList", c::loadProductList);
		s.register("productDetail", call -> c.product(call, c.productById(call.str("objid"))));
		s.register("singlePeizhi", c::singlePeizhi);
		s.register("sucaifenlei", c::sucaifenlei);
		s.register("article", c::article);
		s.register("files", c::file);
	}

	// ---- home

	/** Banner rows (FirstScrollOut) by sortno, images and "url" targets as absolute URLs. */
	private Object firstpagenews(Call c) {
		List<Object> out = new ArrayList<Object>();
		for (Banner b : d.banners)
			out.add(map("objid", b.id, "title", b.title, "imageurl", image(c, b.image), "type", b.type,
					"value", "url".equals(b.type) ? absolute(c, b.value) : b.value, "createtime", b.createtime, "sortno", b.sortno));
		return out;
	}

	/** CRI {objid: key}: {"result": the setting (an image URL), or null for an unknown key}. */
	private Object singlePeizhi(Call c) {
		return map("result", image(c, d.config.get(c.str("objid"))));
	}

	// ---- lists and articles (NewsItem rows)

	/**
	 * One of the fixed lists. A row that names a web page gets its absolute URL as weburl; any other row
	 * is an article category and carries its id there (the client passes it on as typeid); its time is
	 * that of the newest article in it.
	 */
	private Object list(Call c, String name) {
		List<Object> out = new ArrayList<Object>();
		for (Row r : d.lists.get(name)) {
			String time = "";
			for (Article a : d.articles)
				if (a.cat.equals(r.id)) {
					time = a.time;
					break;
				}
			String img = image(c, r.image);
			out.add(newsItem(r.id, r.title, r.note, time, img, img, r.weburl == null ? r.id : absolute(c, r.weburl), r.datatype));
		}
		return out;
	}

	/** CRI {objid: category, reserved: Page or null}: that category's articles, newest first, one page. */
	private Object articles(Call c) {
		List<Object> rows = new ArrayList<Object>();
		for (Article a : d.articles)
			if (a.cat.equals(c.str("objid"))) rows.add(articleItem(c, a));
		return page(c, rows);
	}

	/** CRI {objid: category}: its pinned articles, or its newest one when none is pinned (the carousel needs one). */
	private Object topArticles(Call c) {
		List<Object> out = new ArrayList<Object>();
		Article newest = null;
		for (Article a : d.articles)
			if (a.cat.equals(c.str("objid"))) {
				if (newest == null) newest = a;
				if (a.top) out.add(articleItem(c, a));
			}
		if (out.isEmpty() && newest != null) out.add(articleItem(c, newest));
		return out;
	}

	private Map<String, Object> articleItem(Call c, Article a) {
		String img = image(c, a.image);
		return newsItem(a.id, a.title, a.note, a.time, img, img, c.base + "article/" + a.id, "1");
	}

	private static Map<String, Object> newsItem(String objid, String title, String note, String time, String imageurl,
			String topimageurl, String weburl, String datatype) {
		return map("objid", objid, "title", title, "note", note, "time", time, "imageurl", imageurl, "topimageurl", topimageurl,
				"weburl", weburl, "datatype", datatype);
	}

	/**
	 * One page of rows: obj.reserved is the client's Page JSON (null for the first page; index 1-based,
	 * size optional); the reply's reserved is the Page served, with the row and page counts.
	 */
	static Reply page(Call c, List<?> rows) {
		int index = 1, size = PAGE_SIZE;
		String reserved = c.str("reserved");
		if (reserved != null && !reserved.trim().isEmpty()) {
			JsonObject p = JsonParser.parseString(reserved).getAsJsonObject();
			if (p.has("index") && !p.get("index").isJsonNull()) index = Math.max(1, p.get("index").getAsInt());
			for (String k : new String[] { "size", "pageSize", "pagesize" }) {
				JsonElement e = p.get(k);
				if (e != null && !e.isJsonNull() && e.getAsInt() > 0) size = e.getAsInt();
			}
		}
		int total = rows.size();
		int from = (int) Math.min((long) (index - 1) * size, total);
		List<Object> out = new ArrayList<Object>(rows.subList(from, Math.min(from + size, total)));
		return new Reply(out, ReplacementServer.GSON.toJson(map("index", index, "size", size, "total", total,
				"pageCount", (total + size - 1) / size)));
	}

	// ---- products

	private Object loadProductList(Call c) {
		List<Object> out = new ArrayList<Object>();
		for (Product p : products)
			out.add(product(c, p));
		return out;
	}

	private Product productById(String id) {
		for (Product p : products)
			if (p.id.equals(id)) return p;
		throw new Fail("产品不存在");
	}

	/** ProductOut: weekly series ending at the last Friday, with the yields computed from them. */
	private Map<String, Object> product(Call c, Product p) {
		double[] nav = p.navs;
		int n = nav.length, last = n - 1;
		LocalDate[] dates = dates(p);
		LocalDate end = dates[last];
		List<Object> syl = new ArrayList<Object>(), dwjz = new ArrayList<Object>(), jingli = new ArrayList<Object>();
		for (int i = 0; i < n; i++) {
			syl.add(map("objid", p.id + "-" + i, "riqi", dates[i].toString(), "chanpinshouyilu", gain(nav, 0, i),
					"duibishouyilu", gain(p.index, 0, i)));
			dwjz.add(map("objid", p.id + "-" + i, "riqi", dates[i].toString(), "danweijingzhi", fmt(nav[i], 4)));
		}
		for (Manager m : p.managers)
			jingli.add(map("objid", m.objid, "xingming", m.xingming, "zhiweimingcheng", m.zhiweimingcheng,
					"renzhiriqi", m.renzhiriqi, "touxiangtupian", image(c, m.image), "jianjie", m.jianjie));
		double years = 7.0 * last / 365;
		return map("objid", p.id, "code", p.code, "name", p.name, "zuixinjingzhi", fmt(nav[last], 4),
				"leijijingzhi", fmt(nav[last] + p.fenhong, 4), "zuixinriqi", end.toString(),
				"shouyilv", gain(nav, at(dates, end.minusWeeks(1)), last),
				"monthsyl", gain(nav, at(dates, end.minusMonths(1)), last),
				"yearsyl", gain(nav, at(dates, LocalDate.of(end.getYear() - 1, 12, 31)), last),
				"allsyl", gain(nav, 0, last),
				"nianhuashouyilu", fmt((Math.pow(nav[last] / nav[0], 1 / years) - 1) * 100, 2),
				"duibizhishu", p.duibizhishu, "chengliriqi", dates[0].toString(), "guanliren", p.guanliren,
				"weituoren", p.weituoren, "cunxuqixian", p.cunxuqixian, "chanpinguimo", p.chanpinguimo,
				"touzicelue", absolute(c, p.strategy), "sylList", syl, "dwjzList", dwjz, "jingliList", jingli);
	}

	private static LocalDate[] dates(Product p) {
		LocalDate end = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.FRIDAY));
		LocalDate[] dates = new LocalDate[p.navs.length];
		for (int i = 0; i < dates.length; i++)
			dates[i] = end.minusWeeks(dates.length - 1 - i);
		return dates;
	}

	/** The index of the last date on or before day (the first one when none is). */
	private static int at(LocalDate[] dates, LocalDate day) {
		int k = 0;
		for (int i = 0; i < dates.length; i++)
			if (!dates[i].isAfter(day)) k = i;
		return k;
	}

	/** Yield in percent from point i to point j. */
	private static String gain(double[] v, int i, int j) {
		return fmt((v[j] / v[i] - 1) * 100, 2);
	}

	private static String fmt(double v, int decimals) {
		return String.format(Locale.ROOT, "%." + decimals + "f", v);
	}

	// ---- pages and files

	private Object sucaifenlei(Call c) {
		WebPage p = c.arg == null ? null : d.pages.get(c.arg);
		if (p == null) throw new Fail("页面不存在");
		return new Raw(html(p.title, p.body), "text/html; charset=UTF-8");
	}

	private Object article(Call c) {
		for (Article a : d.articles)
			if (a.id.equals(c.arg))
				return new Raw(html(a.title, "<p>" + a.time + "</p><p>" + a.note + "</p>" + (a.body == null ? "" : a.body)),
						"text/html; charset=UTF-8");
		throw new Fail("文章不存在");
	}

	private Object file(Call c) throws IOException {
		InputStream in = c.arg == null || !c.arg.matches("[\\w-]+\\.png") ? null
				: Content.class.getResourceAsStream("data/files/" + c.arg);
		if (in == null) throw new Fail("文件不存在");
		try {
			return new Raw(ReplacementServer.readAll(in), "image/png");
		} finally {
			in.close();
		}
	}

	static byte[] html(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>")
				.getBytes(StandardCharsets.UTF_8);
	}

	/** A data file's image name as a URL served by files/. */
	private static String image(Call c, String name) {
		return name == null ? null : c.base + "files/" + name;
	}

	/** A server path (such as sucaifenlei/7) as an absolute URL; absolute URLs stay. */
	private static String absolute(Call c, String path) {
		return path.startsWith("http") ? path : c.base + path;
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}
}
