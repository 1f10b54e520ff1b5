/*
 * Server stand-in (see stubs/server/README.md): mobile, Q coin, fuel card and water/electricity/gas orders.
 * Base data (data.json): "phonePlans", "qbProducts", "fuelCard" (provinces, amounts, the cards it knows,
 * factorage), "feeCities" and "feeUnits" (per city and subject type, the accounts with the amount due).
 * Each order endpoint makes an order from the request and keeps it, unpaid, in the user's extra "orders"
 * (a List of maps: orderId, amount (yuan, fee included), fee, productName, type ("手机充值", "Q币充值",
 * "加油卡充值", "水费", "电费" or "燃气费"), state "0", created (millis), order, sign; bills also remindDate)
 * for the cashier. The order string handed back is the merchant order JSON (PaymentOrderInfo's keys,
 * with orderId and amount); its sign is the hex SHA-256 of that string. The card of a fuel order is kept
 * in the user's extra "oilCards", the card list of the next fuel order.
 */
package stub.server;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConvenienceEndpoints {

	static final String MERCHANT_ID = "100000001";
	static final String MERCHANT_NAME = "示例钱包便民缴费";

	private final PayServer server;
	private int nextOrder = 1;

	ConvenienceEndpoints(final PayServer server) {
		this.server = server;
		// 话费充值：可选金额
		server.on("phoneRechargeWay.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.user(request);
				mobile(PayServer.str(request, "telNo"));
				Map<String, Object> reply = PayServer.reply();
				reply.put("plans", server.data.get("phonePlans"));
				return reply;
			}
		});
		server.on("phoneRecharge.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				String telNo = mobile(PayServer.str(request, "telNo"));
				Map<String, Object> plan = find(list("phonePlans"), "rechargeType", PayServer.str(request, "rechargeType"));
				if (plan == null) {
					throw new Refusal("请选择充值金额！");
				}
				return order(user, "手机充值", "P" + plan.get("rechargeType"), "手机充值" + plan.get("rechargeAmount") + "元",
						telNo, money(plan.get("paymentAmount")), BigDecimal.ZERO.setScale(2));
			}
		});
		// Q币充值：产品与数量
		server.on("qbCharge.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.user(request);
				Map<String, Object> reply = PayServer.reply();
				reply.putAll(map(server.data.get("qbProducts")));
				return reply;
			}
		});
		server.on("qbChargeSubmit.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Map<String, Object> products = map(server.data.get("qbProducts"));
				Map<String, Object> product = find(list(products.get("productList")), "productID", PayServer.str(request, "productID"));
				if (product == null) {
					throw new Refusal("请选择Q币类型！");
				}
				String count = PayServer.str(request, "chargeNumber");
				if (find(list(products.get("chargeList")), "buynumber", count) == null) {
					throw new Refusal("请选择充值数量！");
				}
				String qq = PayServer.need(request, "gameId");
				if (!qq.matches("[1-9]\\d{4,10}")) {
					throw new Refusal("QQ号码不存在！");
				}
				BigDecimal amount = money(product.get("price")).multiply(new BigDecimal(count));
				// the amount sent must be the exact total, e.g. "2.85" for 3 × 0.95
				if (!PayServer.need(request, "amount").matches("\\d+(\\.\\d{1,2})?") || amount.compareTo(money(PayServer.str(request, "amount"))) != 0) {
					throw new Refusal("充值金额有误！");
				}
				return order(user, "Q币充值", (String) product.get("productID"), product.get("productName") + " " + count + "个",
						"QQ " + qq, amount, BigDecimal.ZERO.setScale(2));
			}
		});
		// 加油卡充值
		server.on("toOilCardCharge.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Map<String, Object> fuel = map(server.data.get("fuelCard"));
				List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
				for (String card : oilCards(user)) {
					Map<String, Object> c = new LinkedHashMap<String, Object>();
					c.put("oilCardNO", card);
					cards.add(c);
				}
				Map<String, Object> reply = PayServer.reply();
				reply.put("phoneNum", user.mobile);
				reply.put("provinceList", fuel.get("provinces"));
				reply.put("oilCardNOList", cards);
				reply.put("amounts", fuel.get("amounts"));
				return reply;
			}
		});
		server.on("oilCardCharge.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Map<String, Object> fuel = map(server.data.get("fuelCard"));
				Map<String, Object> province = find(list(fuel.get("provinces")), "provinceRetData", PayServer.str(request, "provinceRetData"));
				if (province == null) {
					throw new Refusal("请选择所属省份！");
				}
				String cardNo = PayServer.need(request, "oilCardNoValue");
				Map<String, Object> card = find(list(fuel.get("cards")), "oilCardNO", cardNo);
				if (card == null || !province.get("provinceRetData").equals(card.get("provinceRetData"))) {
					throw new Refusal("加油卡卡号不存在或不属于所选省份！");
				}
				Map<String, Object> amount = find(list(fuel.get("amounts")), "rechargeAmount", PayServer.str(request, "chargeAmountValue"));
				if (amount == null) {
					throw new Refusal("请选择充值金额！");
				}
				if (!user.cstNo.equals(PayServer.str(request, "customerId"))) {
					throw new Refusal("客户信息不符！");
				}
				server.accounts.checkSms(PayServer.need(request, "mobileNo"), PayServer.str(request, "smsCodeValue"));
				if (!oilCards(user).contains(cardNo)) {
					oilCards(user).add(cardNo);
				}
				return order(user, "加油卡充值", "OIL" + amount.get("rechargeType"), province.get("provinceValue") + "加油卡充值" + amount.get("rechargeAmount") + "元",
						"卡号 " + cardNo, money(amount.get("paymentAmount")), money(fuel.get("factorage")));
			}
		});
		// 水电煤缴费
		server.on("toFeePayment.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.user(request);
				String subject = subject(request);
				List<Object> cities = new ArrayList<Object>();
				for (Map<String, Object> city : list("feeCities")) {
					if (!units(city.get("cityValue"), subject).isEmpty()) {
						cities.add(city);
					}
				}
				Map<String, Object> reply = PayServer.reply();
				reply.put("cityList", cities);
				return reply;
			}
		});
		server.on("feePayChoose.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.user(request);
				Map<String, Object> city = city(request, "cityValue");
				if (!city.get("cityName").equals(PayServer.str(request, "cityName"))) {
					throw new Refusal("请选择缴费地区！");
				}
				List<Object> units = new ArrayList<Object>();
				for (Map<String, Object> unit : units(city.get("cityValue"), subject(request))) {
					Map<String, Object> u = new LinkedHashMap<String, Object>();
					u.put("publicUnitName", unit.get("publicUnitName"));
					u.put("publicUnitValue", unit.get("publicUnitValue"));
					units.add(u);
				}
				Map<String, Object> reply = PayServer.reply();
				reply.put("publicUnitList", units);
				return reply;
			}
		});
		server.on("feePayment.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				if (!user.cstNo.equals(PayServer.str(request, "customerId"))) {
					throw new Refusal("客户信息不符！");
				}
				String subject = subject(request);
				Map<String, Object> city = city(request, "areaValue");
				Map<String, Object> unit = find(units(city.get("cityValue"), subject), "publicUnitValue", PayServer.str(request, "publicUnitData"));
				if (unit == null) {
					throw new Refusal("请选择事业单位！");
				}
				String account = PayServer.need(request, "AccountNoValue");
				Object due = map(unit.get("accounts")).get(account);
				if (due == null) {
					throw new Refusal("未查询到该户号的缴费信息，请核对缴费单！");
				}
				BigDecimal amount;
				if ("1".equals(city.get("showAmount"))) {
					String typed = PayServer.str(request, "feeAmountValue");
					amount = typed == null || typed.length() == 0 ? BigDecimal.ZERO : money(typed);
					if (amount.signum() <= 0) {
						throw new Refusal("请输入缴费金额！");
					}
				} else {
					amount = money(due);
					if (amount.signum() <= 0) {
						throw new Refusal("该户号当前没有欠费！");
					}
				}
				String type = "01".equals(subject) ? "水费" : "02".equals(subject) ? "电费" : "燃气费";
				Map<String, Object> reply = order(user, type, (String) unit.get("publicUnitValue"), unit.get("publicUnitName") + type,
						city.get("cityName") + " 户号 " + account, amount, money(unit.get("factorage")));
				List<Map<String, Object>> orders = orders(user);
				Map<String, Object> order = orders.get(orders.size() - 1);
				order.put("remindDate", PayServer.str(request, "remindDate"));
				return reply;
			}
		});
	}

	/**
	 * Makes an unpaid order of amount + fee, keeps it in the user's "orders" and answers with the
	 * order string, its sign and the fee.
	 */
	private Map<String, Object> order(Accounts.User user, String type, String productId, String productName, String desc,
			BigDecimal amount, BigDecimal fee) throws Refusal {
		String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
		String total = amount.add(fee).setScale(2).toPlainString();
		Map<String, Object> merchantOrder = new LinkedHashMap<String, Object>();
		merchantOrder.put("orderId", orderId);
		merchantOrder.put("merchantID", MERCHANT_ID);
		merchantOrder.put("merchantName", MERCHANT_NAME);
		merchantOrder.put("productOrderID", orderId);
		merchantOrder.put("productID", productId);
		merchantOrder.put("productName", productName);
		merchantOrder.put("productDesc", desc);
		merchantOrder.put("amount", total);
		merchantOrder.put("notifyurl", server.address() + "notify.do");
		merchantOrder.put("timestamp", orderId.substring(0, 14));
		String orderText;
		try {
			orderText = PayServer.JSON.writeValueAsString(merchantOrder);
		} catch (Exception e) {
			throw new Refusal(e.toString());
		}
		String sign = sha256(orderText);

		Map<String, Object> order = new LinkedHashMap<String, Object>();
		order.put("orderId", orderId);
		order.put("amount", total);
		order.put("fee", fee.setScale(2).toPlainString());
		order.put("productName", productName);
		order.put("type", type);
		order.put("state", "0");
		order.put("created", System.currentTimeMillis());
		order.put("order", orderText);
		order.put("sign", sign);
		orders(user).add(order);

		Map<String, Object> reply = PayServer.reply();
		reply.put("order", orderText);
		reply.put("sign", sign);
		reply.put("factorage", fee.setScale(2).toPlainString());
		return reply;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> orders(Accounts.User user) {
		List<Map<String, Object>> orders = (List<Map<String, Object>>) user.extra.get("orders");
		if (orders == null) {
			orders = new ArrayList<Map<String, Object>>();
			user.extra.put("orders", orders);
		}
		return orders;
	}

	/** The fuel cards the user has topped up before (user extra "oilCards"). */
	@SuppressWarnings("unchecked")
	static List<String> oilCards(Accounts.User user) {
		List<String> cards = (List<String>) user.extra.get("oilCards");
		if (cards == null) {
			cards = new ArrayList<String>();
			user.extra.put("oilCards", cards);
		}
		return cards;
	}

	private static String mobile(String telNo) throws Refusal {
		if (telNo == null || !telNo.matches("1[3-9]\\d{9}")) {
			throw new Refusal("请输入正确的手机号码！");
		}
		return telNo;
	}

	private static String subject(Map<String, Object> request) throws Refusal {
		String subject = PayServer.str(request, "subjectTypeValue");
		if (!"01".equals(subject) && !"02".equals(subject) && !"03".equals(subject)) {
			throw new Refusal("缴费类型有误！");
		}
		return subject;
	}

	private Map<String, Object> city(Map<String, Object> request, String key) throws Refusal {
		Map<String, Object> city = find(list("feeCities"), "cityValue", PayServer.str(request, key));
		if (city == null) {
			throw new Refusal("请选择缴费地区！");
		}
		return city;
	}

	private List<Map<String, Object>> units(Object cityValue, String subject) {
		List<Map<String, Object>> units = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> unit : list("feeUnits")) {
			if (unit.get("cityValue").equals(cityValue) && unit.get("subjectType").equals(subject)) {
				units.add(unit);
			}
		}
		return units;
	}

	private List<Map<String, Object>> list(String key) {
		return list(server.data.get(key));
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Object value) {
		return (List<Map<String, Object>>) value;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object value) {
		return (Map<String, Object>) value;
	}

	private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
		if (value != null) {
			for (Map<String, Object> item : items) {
				if (value.equals(item.get(key))) {
					return item;
				}
			}
		}
		return null;
	}

	private static BigDecimal money(Object yuan) throws Refusal {
		if (yuan == null) {
			throw new Refusal("金额格式有误！");
		}
		try {
			return new BigDecimal(yuan.toString().trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
		} catch (NumberFormatException e) {
			throw new Refusal("金额格式有误！");
		}
	}

	private static String sha256(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
