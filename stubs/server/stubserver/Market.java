/*
 * Replacement server (stubs/server, test side): the market-data part of the stand-in for the app's backend.
 * The securities, their daily bars and today's prices (one point every 5 minutes, read minute by minute along
 * the straight line between points) come from data/market.json; everything the client reads (last price,
 * change, high, low, volume, the five-level book, ticks, MA5/10/30, MACD, sector averages) is computed
 * from that data at the market clock, which starts at the data's trading day and time (never the wall
 * clock). Watch lists live in memory per user.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Market {
	private Market() {
	}

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** One security of the data file; the minute series are filled when it is loaded. */
	static final class Sec {
		int objid;
		String code, name, exchange, sector;
		double open;
		double[][] bars;
		double[][] minutes;
		transient boolean index;
		transient double prevClose;
		transient double[] price = new double[240];
		transient long[] vol = new long[240];
	}

	static final class Sector {
		String bkbh, bkmc;
	}

	static final class Data {
		String day, time;
		int[] days;
		List<Sector> sectors;
		List<Sec> stocks, indexes;
	}

	private static Data data;
	private static final Map<String, Sec> secs = new LinkedHashMap<String, Sec>();
	private static final Map<String, Set<String>> watch = new ConcurrentHashMap<String, Set<String>>();
	private static volatile LocalDateTime now;

	/** Sets the market clock ("yyyy-MM-dd HH:mm"); quotes stay those of the data's trading day. */
	public static void setNow(String dateTime) {
		now = LocalDateTime.parse(dateTime.replace(' ', 'T'));
	}

	static LocalDateTime now() {
		return now;
	}

	static String nowText() {
		return now.format(TIME);
	}

	/** True in continuous trading (09:30-11:30, 13:00-15:00 on a weekday) by the market clock. */
	static boolean trading() {
		DayOfWeek d = now.getDayOfWeek();
		LocalTime t = now.toLocalTime();
		return d != DayOfWeek.SATURDAY && d != DayOfWeek.SUNDAY
				&& (!t.isBefore(LocalTime.of(9, 30)) && t.isBefore(LocalTime.of(11, 30))
				|| !t.isBefore(LocalTime.of(13, 0)) && t.isBefore(LocalTime.of(15, 0)));
	}

	/** A stock (not an index) by code, or a Fail. */
	static Sec stock(String code) {
		Sec s = code == null ? null : secs.get(code);
		if (s == null || s.index) throw new ReplacementServer.Fail("证券代码不存在");
		return s;
	}

	static Sec sec(String code) {
		Sec s = code == null ? null : secs.get(code);
		if (s == null) throw new ReplacementServer.Fail("证券代码不存在");
		return s;
	}

	/** Minutes of today's session elapsed at the market clock (0..240). */
	static int elapsed() {
		LocalDate day = LocalDate.parse(data.day);
		if (now.toLocalDate().isBefore(day)) return 0;
		if (now.toLocalDate().isAfter(day)) return 240;
		int n = 0;
		while (n < 240 && !label(n).isAfter(now.toLocalTime())) n++;
		return n;
	}

	/** The time that ends minute i of the session (09:31 .. 11:30, 13:01 .. 15:00). */
	static LocalTime label(int i) {
		return i < 120 ? LocalTime.of(9, 31).plusMinutes(i) : LocalTime.of(13, 1).plusMinutes(i - 120);
	}

	static String hhmm(int i) {
		return label(i).toString();
	}

	/** The last price at the clock (the previous close before the open). */
	static double last(Sec s) {
		int n = elapsed();
		return n == 0 ? s.prevClose : s.price[n - 1];
	}

	static double r2(double x) {
		return Math.round(x * 100) / 100.0;
	}

	static String f2(double x) {
		return String.format("%.2f", x);
	}

	static double change(Sec s) {
		return r2(last(s) - s.prevClose);
	}

	static double changePct(Sec s) {
		return r2((last(s) - s.prevClose) / s.prevClose * 100);
	}

	static void install(ReplacementServer s) {
		data = ReplacementServer.GSON.fromJson(ReplacementServer.data("market.json"), Data.class);
		secs.clear();
		watch.clear();
		for (Sec x : data.stocks) load(x, false);
		for (Sec x : data.indexes) load(x, true);
		setNow(data.day + " " + data.time);

		s.register("downloadGupiaoKVList", c -> {
			long lastid = 0;
			try {
				lastid = Long.parseLong(c.arg == null ? "0" : c.arg.trim());
			} catch (NumberFormatException e) {
				// a cursor that is not a number asks for everything
			}
			StringBuilder b = new StringBuilder();
			for (Sec x : data.stocks)
				if (x.objid > lastid) b.append("[\"").append(x.objid).append("\",\"").append(x.code).append("\",\"")
						.append(x.name).append("\",\"").append(x.exchange).append("\"]\n");
			return new ReplacementServer.Raw(b.toString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
		});
		s.register("downloadGupiaoListData", c -> rows(data.stocks));
		s.register("searchZhishuHqList", c -> rows(data.indexes));
		s.register("zixuanguList", c -> {
			List<Sec> l = new ArrayList<Sec>();
			for (String code : watchOf(s.user(c))) l.add(secs.get(code));
			return rows(l);
		});
		s.register("addZixuangu", c -> {
			watchOf(s.user(c)).add(sec(c.str("objid")).code);
			return ok();
		});
		s.register("deleteZixuangu", c -> {
			String user = s.user(c);
			if (!watchOf(user).remove(sec(c.str("objid")).code)) throw new ReplacementServer.Fail("不在自选股中");
			return ok();
		});
		s.register("downloadHangqingData", c -> {
			String user = c.str("username");
			if (user == null || user.length() == 0) user = s.userOrNull(c);
			return snapshot(sec(c.str("objid")), user);
		});
		s.register("downloadFenshiData", c -> fenshi(sec(c.str("objid"))));
		s.register("downloadKxianData", c -> kxian(sec(c.str("objid"))));
		s.register("bankuaiHq", c -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Sector b : data.sectors) {
				double sum = 0;
				int n = 0;
				for (Sec x : data.stocks)
					if (b.bkbh.equals(x.sector)) {
						sum += changePct(x);
						n++;
					}
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("bkbh", b.bkbh);
				m.put("bkmc", b.bkmc);
				m.put("zdf", n == 0 ? 0 : r2(sum / n));
				l.add(m);
			}
			return l;
		});
		s.register("downloadBankuaiGupiaoListData", c -> {
			String bk = c.str("objid");
			List<Sec> l = new ArrayList<Sec>();
			for (Sec x : data.stocks)
				if (x.sector.equals(bk)) l.add(x);
			return rows(l);
		});
	}

	/** Spreads each 5-minute point over its minutes: prices on the line from the point before, volume evenly. */
	private static void load(Sec x, boolean index) {
		x.index = index;
		x.prevClose = x.bars[x.bars.length - 1][3];
		for (int m = 0; m < 240; m++) {
			int k = m / 5;
			double from = k == 0 ? x.open : x.minutes[k - 1][0];
			double to = x.minutes[k][0];
			x.price[m] = r2(from + (to - from) * (m % 5 + 1) / 5);
			x.vol[m] = (long) x.minutes[k][1] / 5 / 100 * 100;
		}
		secs.put(x.code, x);
	}

	private static Set<String> watchOf(String user) {
		Set<String> w = watch.get(user);
		if (w == null) {
			w = java.util.Collections.synchronizedSet(new LinkedHashSet<String>());
			watch.put(user, w);
		}
		return w;
	}

	static Map<String, String> ok() {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("result", "ok");
		return m;
	}

	private static List<Map<String, Object>> rows(List<Sec> l) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Sec x : l) out.add(row(x));
		return out;
	}

	private static Map<String, Object> row(Sec x) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("zqbh", x.code);
		m.put("zqmc", x.name);
		m.put("xj", last(x));
		m.put("zd", change(x));
		m.put("zf", changePct(x));
		m.put("type", change(x) > 0 ? "0" : "1");
		m.put("bkid", x.sector);
		return m;
	}

	/** EMA step: the new value of an N-period EMA after close c. */
	private static double ema(double prev, double c, int n) {
		return prev * (n - 1) / (n + 1) + c * 2 / (n + 1);
	}

	/** The quote of one security at the clock, with the book from the last minutes' volume and the ticks. */
	static Map<String, Object> snapshot(Sec x, String user) {
		int n = elapsed();
		double high = n == 0 ? x.prevClose : x.open, low = high, amount = 0, e1 = x.prevClose, e2 = x.prevClose, dea = 0, macd = 0;
		long volume = 0;
		for (int i = 0; i < n; i++) {
			high = Math.max(high, x.price[i]);
			low = Math.min(low, x.price[i]);
			volume += x.vol[i];
			amount += x.vol[i] * x.price[i];
			e1 = ema(e1, x.price[i], 12);
			e2 = ema(e2, x.price[i], 26);
			dea = ema(dea, e1 - e2, 9);
			macd = 2 * (e1 - e2 - dea);
		}
		double p = last(x);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("zqdm", x.code);
		m.put("zqmc", x.name);
		m.put("rq", Integer.parseInt(data.day.replace("-", "")));
		m.put("hqsj", n == 0 ? "09:30" : hhmm(n - 1));
		m.put("dqjg", p);
		m.put("zd", change(x));
		m.put("zf", changePct(x));
		m.put("kpj", n == 0 ? x.prevClose : x.open);
		m.put("zrspj", x.prevClose);
		m.put("jrzgj", high);
		m.put("jrzdj", low);
		m.put("cjzl", volume);
		m.put("cjl", n == 0 ? 0 : x.vol[n - 1]);
		m.put("cjje", r2(amount));
		m.put("cjzje", r2(amount));
		m.put("macd", r2(macd));
		m.put("zixuan", user != null && watchOf(user).contains(x.code) ? 1 : 0);
		String[] level = {"first", "second", "third", "fourth", "fifth"};
		long bids = 0, asks = 0;
		for (int k = 0; k < 5; k++) {
			long bid = n == 0 || x.index ? 0 : Math.max(100, x.vol[Math.max(0, n - 1 - 5 * k)] / (6 + k) / 100 * 100);
			long ask = n == 0 || x.index ? 0 : Math.max(100, x.vol[Math.max(0, n - 3 - 5 * k)] / (8 + k) / 100 * 100);
			bids += bid;
			asks += ask;
			m.put(level[k] + "buycnt", bid);
			m.put(level[k] + "buyprice", n == 0 || x.index ? 0 : r2(p - 0.01 * k));
			m.put(level[k] + "sellcnt", ask);
			m.put(level[k] + "sellprice", n == 0 || x.index ? 0 : r2(p + 0.01 * (k + 1)));
		}
		m.put("wtmrsl", bids);
		m.put("wtmcsl", asks);
		List<Map<String, Object>> ticks = new ArrayList<Map<String, Object>>();
		for (int i = n - 1; i >= 0 && i >= n - 20; i--) {
			Map<String, Object> t = new LinkedHashMap<String, Object>();
			t.put("jysj", hhmm(i) + ":00");
			t.put("jyfx", x.price[i] >= (i == 0 ? x.open : x.price[i - 1]) ? "0" : "1");
			t.put("jyjg", x.price[i]);
			t.put("jyl", x.vol[i]);
			ticks.add(t);
		}
		m.put("jiaoyimingxi", ticks);
		return m;
	}

	/** Today's minutes up to the clock, with average price and MACD. */
	private static List<Map<String, Object>> fenshi(Sec x) {
		int n = elapsed();
		long ms = now.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
		double e1 = x.prevClose, e2 = x.prevClose, dea = 0, amount = 0;
		long volume = 0;
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < n; i++) {
			double p = x.price[i];
			e1 = ema(e1, p, 12);
			e2 = ema(e2, p, 26);
			dea = ema(dea, e1 - e2, 9);
			volume += x.vol[i];
			amount += x.vol[i] * p;
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("hqsj", hhmm(i));
			m.put("jyjg", p);
			m.put("jyl", x.vol[i]);
			m.put("pjjg", volume == 0 ? p : r2(amount / volume));
			m.put("zd", r2(p - x.prevClose));
			m.put("zf", r2((p - x.prevClose) / x.prevClose * 100));
			m.put("ema1", r2(e1));
			m.put("ema2", r2(e2));
			m.put("dif", r2(e1 - e2));
			m.put("dea", r2(dea));
			m.put("macd", r2(2 * (e1 - e2 - dea)));
			m.put("fwqsj", ms);
			m.put("bjsj", ms);
			l.add(m);
		}
		return l;
	}

	/** Daily bars (today's included once the session has begun) with MA5/10/30 and MACD of the close. */
	private static List<Map<String, Object>> kxian(Sec x) {
		int n = elapsed();
		List<double[]> bars = new ArrayList<double[]>();
		List<Integer> dates = new ArrayList<Integer>();
		for (int i = 0; i < x.bars.length; i++) {
			bars.add(x.bars[i]);
			dates.add(data.days[i]);
		}
		if (n > 0) {
			double high = x.open, low = x.open;
			long volume = 0;
			for (int i = 0; i < n; i++) {
				high = Math.max(high, x.price[i]);
				low = Math.min(low, x.price[i]);
				volume += x.vol[i];
			}
			bars.add(new double[] {x.open, high, low, last(x), volume});
			dates.add(Integer.parseInt(data.day.replace("-", "")));
		}
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		double e1 = bars.get(0)[3], e2 = e1, dea = 0;
		for (int i = 0; i < bars.size(); i++) {
			double[] b = bars.get(i);
			e1 = ema(e1, b[3], 12);
			e2 = ema(e2, b[3], 26);
			dea = ema(dea, e1 - e2, 9);
			double prev = i == 0 ? b[0] : bars.get(i - 1)[3];
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("rq", dates.get(i));
			m.put("jk", b[0]);
			m.put("zg", b[1]);
			m.put("zd", b[2]);
			m.put("sp", b[3]);
			m.put("cjl", (long) b[4]);
			m.put("wrcjj", ma(bars, i, 5));
			m.put("srcjj", ma(bars, i, 10));
			m.put("ssrcjj", ma(bars, i, 30));
			m.put("macd", r2(2 * (e1 - e2 - dea)));
			m.put("zf", r2((b[3] - prev) / prev * 100));
			l.add(m);
		}
		return l.size() > 60 ? l.subList(l.size() - 60, l.size()) : l;
	}

	/** Average close of the n days ending at i (of the days there are, near the start). */
	private static double ma(List<double[]> bars, int i, int n) {
		double sum = 0;
		int k = 0;
		for (int j = i; j >= 0 && k < n; j--, k++) sum += bars.get(j)[3];
		return r2(sum / k);
	}
}
