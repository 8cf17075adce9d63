/*
 * Replacement server (stubs/server, test side): the contest and trading part of the stand-in for the app's
 * backend. The contests, their seeded participants and prizes come from data/contests.json; sign-ups,
 * cash, positions and orders live in memory and change with the requests. Orders are market orders filled
 * at the current price of the market data (Market), or kept pending (ddlx "1", or outside trading hours by
 * the market clock) with their cash or shares frozen until the next session fills them or they are
 * cancelled. Fees: commission max(5, 0.03%), transfer fee 0.002% and, on sells, stamp duty 0.1% of the amount.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Contest {
	private Contest() {
	}

	static final class Prize {
		int rank;
		String biaoti, jieshaoshuoming, zhaiyao, image;
	}

	static final class Seed {
		String username, group, school;
		double cash;
		List<Object[]> holdings;
	}

	static final class Dasai {
		String objid, mndsmc, mndsqs, bmsj, bmjssj, kssj, jssj;
		double csje;
		List<Seed> participants;
		List<Prize> prizes;
	}

	static final class Data {
		List<Dasai> contests;
	}

	static final class Person {
		long csrybh;
		String username, group, school;
		Dasai dasai;
		double cash, frozen, dayStart;
		final Map<String, Position> open = new LinkedHashMap<String, Position>();
		final List<Order> orders = new ArrayList<Order>();
	}

	static final class Position {
		long ccbh;
		Person person;
		String code, opened, closed;
		int qty, frozen;
		double cost;
		final List<Map<String, Object>> trades = new ArrayList<Map<String, Object>>();
	}

	static final class Order {
		long ddbh;
		Person person;
		Position position;
		String code, side, ddlx, status = "0", time;
		int qty;
		boolean pending;
		LocalDateTime from;
		double frozen, price, sxf, ghf, yhs, amount, cbj, yk, syl;
	}

	private static final Object lock = new Object();
	private static List<Dasai> contests;
	private static final List<Person> people = new ArrayList<Person>();
	private static final Map<Long, Position> positions = new LinkedHashMap<Long, Position>();
	private static final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
	private static long nextId;

	/** Test hook: the contests and participants of the data file again, without later sign-ups, orders or trades. */
	public static void reset() {
		synchronized (lock) {
			contests = ReplacementServer.GSON.fromJson(ReplacementServer.data("contests.json"), Data.class).contests;
			people.clear();
			positions.clear();
			orders.clear();
			nextId = 100;
			for (Dasai d : contests)
				for (Seed p : d.participants) {
					Person x = join(d, p.username, p.group, p.school);
					x.cash = p.cash;
					if (p.holdings != null)
						for (Object[] h : p.holdings) {
							Position pos = position(x, (String) h[0], "2015-06-08 10:00:00");
							pos.qty = ((Number) h[1]).intValue();
							pos.cost = pos.qty * ((Number) h[2]).doubleValue();
							pos.trades.add(trade(pos.opened, "0", ((Number) h[2]).doubleValue(), pos.qty, pos.cost, 0, 0, 0));
						}
					x.dayStart = total(x, true);
				}
		}
	}

	static void install(ReplacementServer s) {
		reset();

		register(s, "searchLastDasai", c -> dasai(latest()));
		register(s, "cansairenyuanbaoming", c -> {
			String user = s.user(c);
			Dasai d = contest(String.valueOf(c.obj.getAsJsonObject().get("dsbh").getAsLong()));
			if (!"1".equals(status(d))) throw new ReplacementServer.Fail("不在报名时间内");
			if (person(d, user) != null) throw new ReplacementServer.Fail("已报名该大赛");
			join(d, user, "未分组", "未分组");
			return Market.ok();
		});
		register(s, "cansairenyuanpaiming", c -> {
			Person p = person(contest(String.valueOf(c.obj.getAsJsonObject().get("dsbh").getAsLong())), s.user(c));
			return p == null ? null : paiming(p);
		});
		register(s, "cansairenyuangerenxinxi", c -> {
			Person p = person(latest(), s.user(c));
			Map<String, String> m = new LinkedHashMap<String, String>();
			m.put("cxjg", p == null ? "0" : "1");
			m.put("cxjbz", "");
			if (p == null) return m;
			double zjc = total(p, false), jrsy = zjc - p.dayStart;
			m.put("dsid", p.dasai.objid);
			m.put("csbh", String.valueOf(p.csrybh));
			m.put("csje", Market.f2(p.dasai.csje));
			m.put("zjc", Market.f2(zjc));
			m.put("kyzj", Market.f2(p.cash));
			m.put("gpsz", Market.f2(zjc - p.cash - p.frozen));
			m.put("zsyl", Market.f2(yieldOf(p)) + "%");
			m.put("jrsy", Market.f2(jrsy));
			m.put("jrsyl", Market.f2(jrsy / p.dayStart * 100) + "%");
			m.put("zrzsy", Market.f2(p.dayStart - p.dasai.csje));
			m.put("pmxx", String.valueOf(ranked(p.dasai, null, null).indexOf(p) + 1));
			return m;
		});
		register(s, "yuePriceSearch", c -> {
			Person p = mine(s, c, c.str("objid"));
			Map<String, String> m = Market.ok();
			m.put("yue", Market.f2(p.cash));
			return m;
		});
		register(s, "dingdantijiao", c -> {
			JsonObject o = c.obj.getAsJsonObject();
			Person p = mine(s, c, o.get("csrybh").getAsString());
			place(p, o.get("zqbh").getAsString(), o.get("shuliang").getAsInt(), str(o, "jiaoyifangxiang"), str(o, "ddlx"));
			return Market.ok();
		});
		register(s, "yumaidanxinxi", c -> {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Order d : mine(s, c, c.str("objid")).orders)
				if (d.status.equals("0")) l.add(row(d));
			return l;
		});
		register(s, "yumaidanchexiao", c -> {
			Order d = order(s, c);
			if (!d.status.equals("0")) throw new ReplacementServer.Fail("订单已成交或已撤销");
			if (d.side.equals("0")) {
				d.person.cash += d.frozen;
				d.person.frozen -= d.frozen;
			} else {
				d.position.frozen -= d.qty;
			}
			d.frozen = 0;
			d.status = "2";
			return Market.ok();
		});
		register(s, "dangrijiaoxinxi", c -> {
			String today = Market.now().toLocalDate().toString();
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Order d : filled(mine(s, c, c.str("objid"))))
				if (d.time.startsWith(today)) l.add(row(d));
			return l;
		});
		register(s, "lishijiaoyixinxi", c -> {
			List<Order> all = filled(mine(s, c, c.str("objid")));
			int index = 1, size = 10;
			String reserved = c.str("reserved");
			if (reserved != null) {
				JsonObject page = JsonParser.parseString(reserved).getAsJsonObject();
				if (page.has("index")) index = Math.max(1, page.get("index").getAsInt());
				if (page.has("size") && page.get("size").getAsInt() > 0) size = page.get("size").getAsInt();
			}
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) l.add(row(all.get(i)));
			Map<String, Object> page = new LinkedHashMap<String, Object>();
			page.put("index", index);
			page.put("size", size);
			page.put("total", all.size());
			page.put("pageCount", (all.size() + size - 1) / size);
			return new ReplacementServer.Reply(l, ReplacementServer.GSON.toJson(page));
		});
		register(s, "dingdanxiangqing", c -> {
			Order d = order(s, c);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("objid", String.valueOf(d.ddbh));
			m.put("ddsj", d.time);
			m.put("jylx", d.side);
			m.put("ddlx", d.ddlx);
			m.put("ddzt", d.status);
			m.put("zqdm", d.code);
			m.put("zqmc", Market.stock(d.code).name);
			m.put("bkbh", Market.stock(d.code).sector);
			m.put("dasaiid", d.person.dasai.objid);
			m.put("cansaipersonid", String.valueOf(d.person.csrybh));
			m.put("zqsl", d.qty);
			m.put("jyjg", d.price);
			m.put("cbj", Market.r2(d.cbj));
			m.put("zje", Market.r2(d.amount));
			m.put("sxf", d.sxf);
			m.put("ghf", d.ghf);
			m.put("yhs", d.yhs);
			m.put("yk", Market.r2(d.yk));
			m.put("syl", Market.r2(d.syl));
			m.put("zcb", Market.r2(d.side.equals("0") ? d.amount + d.sxf + d.ghf : d.cbj * d.qty));
			m.put("jcsj", d.position == null ? null : d.position.opened);
			m.put("qcsj", d.position == null ? null : d.position.closed);
			m.put("ymdxh", d.pending ? 1 : 0);
			return m;
		});
		register(s, "chicangqingkong", c -> {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Position pos : mine(s, c, c.str("objid")).open.values()) {
				Market.Sec x = Market.stock(pos.code);
				double price = Market.last(x), cbj = pos.cost / pos.qty;
				Map<String, String> m = new LinkedHashMap<String, String>();
				m.put("ccbh", String.valueOf(pos.ccbh));
				m.put("zqbh", x.code);
				m.put("zqmc", x.name);
				m.put("dqjg", Market.f2(price));
				m.put("cbj", Market.f2(cbj));
				m.put("zqsl", String.valueOf(pos.qty));
				m.put("yk", Market.f2((price - cbj) / cbj * 100) + "%");
				l.add(m);
			}
			return l;
		});
		register(s, "chicangqingkongxiangqing", c -> {
			Position pos = positions.get(parseId(c.str("objid")));
			if (pos == null || !pos.person.username.equals(s.user(c))) throw new ReplacementServer.Fail("持仓不存在");
			Market.Sec x = Market.stock(pos.code);
			double price = Market.last(x), cbj = pos.qty == 0 ? 0 : pos.cost / pos.qty;
			Map<String, Object> m = holding(pos.person, x);
			m.put("zxj", Market.f2(price));
			m.put("zdf", Market.f2(Market.changePct(x)) + "%");
			m.put("zxsz", Market.f2(price * pos.qty));
			m.put("cbj", Market.f2(cbj));
			m.put("fdyk", Market.f2((price - cbj) * pos.qty));
			m.put("ykbl", Market.f2(cbj == 0 ? 0 : (price - cbj) / cbj * 100) + "%");
			m.put("ccsl", String.valueOf(pos.qty));
			m.put("zcsj", pos.opened);
			m.put("jiaoyiList", pos.trades);
			return m;
		});
		register(s, "chicangShuliang", c -> holding(mine(s, c, c.str("objid")), Market.stock(c.str("username"))));
		register(s, "loadJiangpinList", c -> {
			String user = s.user(c);
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Dasai d : contests) {
				if (!"4".equals(status(d)) || d.prizes == null) continue;
				List<Person> rank = ranked(d, null, null);
				for (Prize z : d.prizes)
					if (z.rank <= rank.size() && rank.get(z.rank - 1).username.equals(user)) {
						Map<String, String> m = new LinkedHashMap<String, String>();
						m.put("objid", d.objid + "0" + z.rank);
						m.put("biaoti", z.biaoti);
						m.put("jieshaoshuoming", z.jieshaoshuoming);
						m.put("zhaiyao", d.mndsmc + " " + z.zhaiyao);
						m.put("jiangpintupian", c.base + "files/" + z.image);
						m.put("loginName", user);
						l.add(m);
					}
			}
			return l;
		});
		register(s, "openPaihangGeren", c -> page(c, "个人排行", "姓名", 0));
		register(s, "openPaihangXiaozu", c -> page(c, "小组排行", "小组", 1));
		register(s, "openPaihangXuexiao", c -> page(c, "学校排行", "学校", 2));
	}

	/** Every action runs under one lock, after the pending orders whose session has come are filled. */
	private static void register(ReplacementServer s, String name, ReplacementServer.Action a) {
		s.register(name, c -> {
			synchronized (lock) {
				settle();
				return a.handle(c);
			}
		});
	}

	private static String str(JsonObject o, String name) {
		return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
	}

	private static long parseId(String id) {
		try {
			return Long.parseLong(id == null ? "" : id.trim());
		} catch (NumberFormatException e) {
			throw new ReplacementServer.Fail("编号错误");
		}
	}

	private static Dasai latest() {
		Dasai best = contests.get(0);
		for (Dasai d : contests)
			if (Long.parseLong(d.objid) > Long.parseLong(best.objid)) best = d;
		return best;
	}

	private static Dasai contest(String objid) {
		for (Dasai d : contests)
			if (d.objid.equals(objid)) return d;
		throw new ReplacementServer.Fail("大赛不存在");
	}

	/** "0" sign-up not begun, "1" sign-up open, "2" sign-up over, "3" running, "4" over; by the market clock. */
	static String status(Dasai d) {
		LocalDateTime now = Market.now();
		if (now.isBefore(LocalDateTime.parse(d.bmsj, Market.TIME))) return "0";
		if (!now.isAfter(LocalDateTime.parse(d.bmjssj, Market.TIME))) return "1";
		if (now.isBefore(LocalDateTime.parse(d.kssj, Market.TIME))) return "2";
		if (!now.isAfter(LocalDateTime.parse(d.jssj, Market.TIME))) return "3";
		return "4";
	}

	private static Map<String, Object> dasai(Dasai d) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("objid", d.objid);
		m.put("mndsmc", d.mndsmc);
		m.put("mndsqs", d.mndsqs);
		m.put("bmsj", d.bmsj);
		m.put("bmjssj", d.bmjssj);
		m.put("kssj", d.kssj);
		m.put("jssj", d.jssj);
		m.put("csje", d.csje);
		m.put("jssyssl", 0);
		m.put("mndszt", status(d));
		return m;
	}

	private static Person join(Dasai d, String user, String group, String school) {
		Person p = new Person();
		p.csrybh = ++nextId;
		p.username = user;
		p.group = group;
		p.school = school;
		p.dasai = d;
		p.cash = d.csje;
		p.dayStart = d.csje;
		people.add(p);
		return p;
	}

	private static Person person(Dasai d, String user) {
		for (Person p : people)
			if (p.dasai == d && p.username.equals(user)) return p;
		return null;
	}

	private static Person byId(String id) {
		long n = parseId(id);
		for (Person p : people)
			if (p.csrybh == n) return p;
		throw new ReplacementServer.Fail("参赛人员不存在");
	}

	/** The participant of the id, who must be the token's user. */
	private static Person mine(ReplacementServer s, ReplacementServer.Call c, String id) {
		String user = s.user(c);
		Person p = byId(id);
		if (!p.username.equals(user)) throw new ReplacementServer.Fail("无权查看该参赛人员");
		return p;
	}

	private static Order order(ReplacementServer s, ReplacementServer.Call c) {
		Order d = orders.get(parseId(c.str("objid")));
		if (d == null || !d.person.username.equals(s.user(c))) throw new ReplacementServer.Fail("订单不存在");
		return d;
	}

	/** Cash, frozen cash and holdings at the last price (or at the previous close for the day's start). */
	private static double total(Person p, boolean atPrevClose) {
		double t = p.cash + p.frozen;
		for (Position pos : p.open.values()) {
			Market.Sec x = Market.stock(pos.code);
			t += pos.qty * (atPrevClose ? x.prevClose : Market.last(x));
		}
		return t;
	}

	private static double yieldOf(Person p) {
		return (total(p, false) - p.dasai.csje) / p.dasai.csje * 100;
	}

	/** The contest's participants by total yield, best first; only those of one group or school when given. */
	private static List<Person> ranked(Dasai d, String group, String school) {
		List<Person> l = new ArrayList<Person>();
		for (Person p : people)
			if (p.dasai == d && (group == null || group.equals(p.group)) && (school == null || school.equals(p.school))) l.add(p);
		final Map<Person, Double> y = new LinkedHashMap<Person, Double>();
		for (Person p : l) y.put(p, yieldOf(p));
		Collections.sort(l, new Comparator<Person>() {
			public int compare(Person a, Person b) {
				int k = Double.compare(y.get(b), y.get(a));
				return k != 0 ? k : Long.compare(a.csrybh, b.csrybh);
			}
		});
		return l;
	}

	private static Map<String, Object> paiming(Person p) {
		List<Person> all = ranked(p.dasai, null, null), group = ranked(p.dasai, p.group, null), school = ranked(p.dasai, null, p.school);
		double yll = yieldOf(p);
		List<String> groups = new ArrayList<String>();
		for (Person q : people)
			if (q.dasai == p.dasai && !groups.contains(q.group)) groups.add(q.group);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("csrybh", p.csrybh);
		m.put("username", p.username);
		m.put("fenzuid", (long) groups.indexOf(p.group) + 1);
		m.put("yll", Market.r2(yll));
		m.put("sy", Market.r2(total(p, false) - p.dasai.csje));
		m.put("pmxx", all.indexOf(p) + 1);
		m.put("xzpm", group.indexOf(p) + 1);
		m.put("xxpm", school.indexOf(p) + 1);
		m.put("sylcj", Market.r2(yieldOf(all.get(0)) - yll));
		m.put("xzsylcj", Market.r2(yieldOf(group.get(0)) - yll));
		m.put("xxsylcj", Market.r2(yieldOf(school.get(0)) - yll));
		return m;
	}

	/** The open position of a code, opened now when there is none. */
	private static Position position(Person p, String code, String time) {
		Position pos = p.open.get(code);
		if (pos == null) {
			pos = new Position();
			pos.ccbh = ++nextId;
			pos.person = p;
			pos.code = code;
			pos.opened = time;
			p.open.put(code, pos);
			positions.put(pos.ccbh, pos);
		}
		return pos;
	}

	private static Map<String, Object> trade(String time, String side, double price, int qty, double amount, double sxf, double ghf, double yhs) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("jysj", time);
		m.put("jyfx", side);
		m.put("jyjg", Market.f2(price));
		m.put("jysl", String.valueOf(qty));
		m.put("zje", Market.f2(amount));
		m.put("sxf", Market.f2(sxf));
		m.put("ghf", Market.f2(ghf));
		m.put("yhs", Market.f2(yhs));
		return m;
	}

	/** What can be sold of a code now: the holding less the shares frozen by pending sells. */
	private static Map<String, Object> holding(Person p, Market.Sec x) {
		Position pos = p.open.get(x.code);
		String n = String.valueOf(pos == null ? 0 : pos.qty - pos.frozen);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("zqbh", x.code);
		m.put("zqmc", x.name);
		m.put("ccsl", n);
		m.put("kmrsl", n);
		return m;
	}

	private static double[] fees(double amount, boolean sell) {
		return new double[] {Math.max(5, Market.r2(amount * 0.0003)), Market.r2(amount * 0.00002), sell ? Market.r2(amount * 0.001) : 0};
	}

	private static void place(Person p, String code, int qty, String side, String ddlx) {
		if (Market.now().isBefore(LocalDateTime.parse(p.dasai.kssj, Market.TIME))
				|| Market.now().isAfter(LocalDateTime.parse(p.dasai.jssj, Market.TIME)))
			throw new ReplacementServer.Fail("大赛未在进行中");
		Market.Sec x = Market.stock(code);
		if (qty <= 0 || qty % 100 != 0) throw new ReplacementServer.Fail("委托数量必须是100的整数倍");
		boolean sell = "1".equals(side);
		Order d = new Order();
		d.ddbh = ++nextId;
		d.person = p;
		d.code = x.code;
		d.side = sell ? "1" : "0";
		d.ddlx = "1".equals(ddlx) ? "1" : "0";
		d.qty = qty;
		d.time = Market.nowText();
		d.pending = d.ddlx.equals("1") || !Market.trading();
		double price = Market.last(x);
		if (sell) {
			Position pos = p.open.get(x.code);
			if (pos == null || qty > pos.qty - pos.frozen) throw new ReplacementServer.Fail("可卖出数量不足");
			d.position = pos;
			if (d.pending) pos.frozen += qty;
		} else {
			double ref = d.pending ? Market.r2(x.prevClose * 1.1) : price;
			double[] f = fees(ref * qty, false);
			double need = ref * qty + f[0] + f[1];
			if (need > p.cash) throw new ReplacementServer.Fail("可用资金不足");
			if (d.pending) {
				d.frozen = Market.r2(need);
				p.cash -= d.frozen;
				p.frozen += d.frozen;
			}
		}
		p.orders.add(d);
		orders.put(d.ddbh, d);
		if (d.pending) d.from = nextSession(Market.now());
		else fill(d, price);
	}

	/** When a pending order may be filled: the next session that begins after it was placed. */
	private static LocalDateTime nextSession(LocalDateTime t) {
		LocalTime time = t.toLocalTime();
		boolean weekday = t.getDayOfWeek() != DayOfWeek.SATURDAY && t.getDayOfWeek() != DayOfWeek.SUNDAY;
		if (weekday && time.isBefore(LocalTime.of(9, 30))) return t.toLocalDate().atTime(9, 30);
		if (weekday && time.isBefore(LocalTime.of(13, 0))) return t.toLocalDate().atTime(13, 0);
		LocalDateTime next = t.toLocalDate().plusDays(1).atTime(9, 30);
		while (next.getDayOfWeek() == DayOfWeek.SATURDAY || next.getDayOfWeek() == DayOfWeek.SUNDAY) next = next.plusDays(1);
		return next;
	}

	/** Fills the pending orders whose session has come, while the market trades. */
	private static void settle() {
		if (!Market.trading()) return;
		for (Order d : new ArrayList<Order>(orders.values()))
			if (d.status.equals("0") && !Market.now().isBefore(d.from)) {
				d.person.cash += d.frozen;
				d.person.frozen -= d.frozen;
				d.frozen = 0;
				double price = Market.last(Market.stock(d.code));
				double[] f = fees(price * d.qty, d.side.equals("1"));
				if (d.side.equals("0") && price * d.qty + f[0] + f[1] > d.person.cash) {
					d.status = "2";
					continue;
				}
				if (d.side.equals("1")) d.position.frozen -= d.qty;
				d.time = Market.nowText();
				fill(d, price);
			}
	}

	/** Fills an order at a price: cash, position, fees, realised profit on sells, and the trade row. */
	private static void fill(Order d, double price) {
		Person p = d.person;
		d.price = price;
		d.amount = Market.r2(price * d.qty);
		double[] f = fees(d.amount, d.side.equals("1"));
		d.sxf = f[0];
		d.ghf = f[1];
		d.yhs = f[2];
		double fee = d.sxf + d.ghf + d.yhs;
		if (d.side.equals("0")) {
			Position pos = position(p, d.code, d.time);
			p.cash -= d.amount + fee;
			pos.qty += d.qty;
			pos.cost += d.amount + fee;
			d.position = pos;
			d.cbj = price;
		} else {
			Position pos = d.position;
			d.cbj = pos.cost / pos.qty;
			d.yk = (price - d.cbj) * d.qty - fee;
			d.syl = d.yk / (d.cbj * d.qty) * 100;
			p.cash += d.amount - fee;
			pos.cost -= d.cbj * d.qty;
			pos.qty -= d.qty;
			if (pos.qty == 0) {
				pos.closed = d.time;
				p.open.remove(d.code);
			}
		}
		p.cash = Market.r2(p.cash);
		d.position.trades.add(trade(d.time, d.side, price, d.qty, d.amount, d.sxf, d.ghf, d.yhs));
		d.status = "1";
	}

	/** The filled orders of a participant, newest first. */
	private static List<Order> filled(Person p) {
		List<Order> l = new ArrayList<Order>();
		for (Order d : p.orders)
			if (d.status.equals("1")) l.add(0, d);
		Collections.sort(l, new Comparator<Order>() {
			public int compare(Order a, Order b) {
				int k = b.time.compareTo(a.time);
				return k != 0 ? k : Long.compare(b.ddbh, a.ddbh);
			}
		});
		return l;
	}

	private static Map<String, Object> row(Order d) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("ddbh", String.valueOf(d.ddbh));
		m.put("zqbh", d.code);
		m.put("zqmc", Market.stock(d.code).name);
		m.put("jylx", d.side);
		m.put("zqsl", String.valueOf(d.qty));
		m.put("ddsj", d.time);
		m.put("jyjg", Market.f2(d.price));
		m.put("zje", Market.f2(d.amount));
		m.put("yk", Market.f2(d.yk));
		m.put("syl", Market.f2(d.syl) + "%");
		return m;
	}

	/** A ranking page (GET openPaihang.../<dsid>[/<username>]): people, groups (kind 1) or schools (kind 2) by yield. */
	private static ReplacementServer.Raw page(ReplacementServer.Call c, String title, String column, int kind) {
		String[] arg = (c.arg == null ? "" : c.arg).split("/");
		Dasai d = contest(arg[0]);
		String me = arg.length > 1 ? arg[1] : null;
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
				.append("</title></head><body><h3>").append(d.mndsmc).append(" ").append(title)
				.append("</h3><table><tr><th>名次</th><th>").append(column).append("</th><th>收益率</th></tr>");
		List<String> names = new ArrayList<String>();
		List<Double> yields = new ArrayList<Double>();
		for (Person p : ranked(d, null, null)) {
			String name = kind == 0 ? p.username : kind == 1 ? p.group : p.school;
			if (kind == 0) {
				names.add(name);
				yields.add(yieldOf(p));
			} else if (!names.contains(name)) {
				List<Person> members = ranked(d, kind == 1 ? name : null, kind == 2 ? name : null);
				double sum = 0;
				for (Person q : members) sum += yieldOf(q);
				names.add(name);
				yields.add(sum / members.size());
			}
		}
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < names.size(); i++) order.add(i);
		Collections.sort(order, (a, z) -> Double.compare(yields.get(z), yields.get(a)));
		int place = 1;
		for (int i : order)
			b.append(names.get(i).equals(me) ? "<tr style=\"color:red\">" : "<tr>").append("<td>").append(place++)
					.append("</td><td>").append(names.get(i)).append("</td><td>").append(Market.f2(yields.get(i))).append("%</td></tr>");
		b.append("</table></body></html>");
		return new ReplacementServer.Raw(b.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
	}
}
