/*
 * Server stand-in (see stubs/server/README.md): orders, their records and the cashier.
 *
 * Orders are those the order endpoints keep on the user (user.extra "orders": maps with orderId,
 * amount (yuan), fee, productName, type, state ("0" unpaid, "1" paid, "2" cancelled), created
 * (millis)). The cashier pays an order under its orderId: smpayPayConfirm.do splits the amount over
 * the wallet balance (first) and the chosen prepaid cards (in the order given) into a payment flow,
 * smpayPayOrder.do checks the payment password (unless the flow may go without one) and moves the
 * money.
 */
package stub.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaymentEndpoints {

	static final String UNPAID = "0", PAID = "1", CANCELLED = "2";

	/** paymentFlowID -> the flow: user, orderId, accountPayAmt, card parts (cardID -> amount), payType */
	private final Map<String, Map<String, Object>> flows = new HashMap<String, Map<String, Object>>();
	private int nextFlow = 1;

	PaymentEndpoints(final PayServer server) {
		server.on("getOrderList.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>(orders(server.accounts.user(request)));
				Collections.sort(orders, new Comparator<Map<String, Object>>() {
					@Override
					public int compare(Map<String, Object> a, Map<String, Object> b) {
						return Long.valueOf(created(b)).compareTo(created(a));
					}
				});
				int page = number(request, "pageIndex", 1), rows = number(request, "pageRows", 10);
				List<Map<String, Object>> summaries = new ArrayList<Map<String, Object>>();
				for (int i = (page - 1) * rows; i >= 0 && i < orders.size() && i < page * rows; i++) {
					Map<String, Object> order = orders.get(i);
					Map<String, Object> summary = new LinkedHashMap<String, Object>();
					summary.put("orderId", order.get("orderId"));
					summary.put("orderType", String.valueOf(order.get("type")));
					summary.put("orderAmount", String.valueOf(order.get("amount")));
					summary.put("orderStatus", status(order));
					summary.put("createtime", time(order));
					summaries.add(summary);
				}
				Map<String, Object> reply = PayServer.reply();
				reply.put("totalRows", String.valueOf(orders.size()));
				reply.put("orders", summaries);
				return reply;
			}
		});
		server.on("orderDetail.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Map<String, Object> order = order(server.accounts.user(request), PayServer.need(request, "orderId"));
				Map<String, Object> reply = PayServer.reply();
				reply.put("productName", order.get("productName"));
				reply.put("orderId", order.get("orderId"));
				reply.put("orderAmount", String.valueOf(order.get("amount")));
				reply.put("orderStatus", status(order));
				reply.put("createtime", time(order));
				reply.put("rcvCstName", merchant(order));
				return reply;
			}
		});
		server.on("orderCancel.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Map<String, Object> order = order(server.accounts.user(request), PayServer.need(request, "orderId"));
				if (!UNPAID.equals(order.get("state"))) {
					throw new Refusal("只能撤销未支付的订单！");
				}
				order.put("state", CANCELLED);
				return PayServer.reply();
			}
		});
		// LoginRequest(loginToken, sign, order): the sign travels as "cstNo", the order as "loginPwd"
		server.on("smpayOrderApply.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				String sign = PayServer.need(request, "cstNo");
				Map<?, ?> merchantOrder;
				try {
					merchantOrder = PayServer.JSON.readValue(PayServer.need(request, "loginPwd"), Map.class);
				} catch (Exception e) {
					throw new Refusal("订单信息有误！");
				}
				Map<String, Object> order = order(user, String.valueOf(merchantOrder.get("orderId")));
				if (merchantOrder.get("amount") == null || amount(order).compareTo(money(String.valueOf(merchantOrder.get("amount")))) != 0) {
					throw new Refusal("订单信息有误！");
				}
				if (order.containsKey("sign") && !sign.equals(order.get("sign"))) {
					throw new Refusal("订单签名错误！");
				}
				unpaid(order);
				Map<String, Object> reply = PayServer.reply();
				reply.put("paymentOrderID", order.get("orderId"));
				reply.put("isNoPwd", user.noPassword);
				return reply;
			}
		});
		server.on("smpayPayConfirm.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Map<String, Object> order = order(user, PayServer.need(request, "paymentOrderID"));
				unpaid(order);
				BigDecimal due = amount(order);
				BigDecimal account = BigDecimal.ZERO.setScale(2);
				if ("0".equals(PayServer.str(request, "paymentType"))) {
					account = user.balance.min(due);
				}
				BigDecimal rest = due.subtract(account);
				Map<String, BigDecimal> parts = new LinkedHashMap<String, BigDecimal>();
				String cardIds = PayServer.str(request, "cardIds");
				for (String cardId : cardIds == null ? new String[0] : cardIds.split("\\|")) {
					if (cardId.length() > 0 && rest.signum() > 0 && !parts.containsKey(cardId)) {
						BigDecimal part = balance(card(server, user, cardId)).min(rest);
						parts.put(cardId, part);
						rest = rest.subtract(part);
					}
				}
				if (rest.signum() > 0) {
					throw new Refusal("所选支付方式余额不足！");
				}
				BigDecimal cards = BigDecimal.ZERO.setScale(2);
				for (BigDecimal part : parts.values()) {
					cards = cards.add(part);
				}
				boolean noPassword = "0".equals(PayServer.str(request, "noPassword")) && "1".equals(user.noPassword)
						&& due.compareTo(money(user.noPasswordAmount)) <= 0;
				String flowId = "PF" + (nextFlow++);
				Map<String, Object> flow = new HashMap<String, Object>();
				flow.put("user", user);
				flow.put("orderId", order.get("orderId"));
				flow.put("account", account);
				flow.put("cards", parts);
				flow.put("payType", noPassword ? "0" : "1");
				flows.put(flowId, flow);
				Map<String, Object> reply = PayServer.reply();
				reply.put("paymentFlowID", flowId);
				reply.put("accountPayAmt", account.toPlainString());
				reply.put("cardPayAmt", cards.toPlainString());
				reply.put("bankPayAmt", "0.00");
				reply.put("payType", flow.get("payType"));
				return reply;
			}
		});
		server.on("smpayPayOrder.do", new Endpoint() {
			@SuppressWarnings("unchecked")
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Map<String, Object> flow = flows.get(PayServer.need(request, "paymentFlowID"));
				if (flow == null || flow.get("user") != user) {
					throw new Refusal("支付流水不存在！");
				}
				if (!"0".equals(flow.get("payType"))
						&& !Ciphers.passGuard(PayServer.str(request, "payPassword"), PayServer.str(request, "encryptKey")).equals(user.payPassword)) {
					throw new Refusal("支付密码错误！");
				}
				Map<String, Object> order = order(user, (String) flow.get("orderId"));
				unpaid(order);
				BigDecimal account = (BigDecimal) flow.get("account");
				Map<String, BigDecimal> parts = (Map<String, BigDecimal>) flow.get("cards");
				if (user.balance.compareTo(account) < 0) {
					throw new Refusal("账户余额不足！");
				}
				for (Map.Entry<String, BigDecimal> part : parts.entrySet()) {
					if (balance(card(server, user, part.getKey())).compareTo(part.getValue()) < 0) {
						throw new Refusal("商盟卡余额不足！");
					}
				}
				user.balance = user.balance.subtract(account);
				for (Map.Entry<String, BigDecimal> part : parts.entrySet()) {
					pay(card(server, user, part.getKey()), part.getValue(), merchant(order));
				}
				order.put("state", PAID);
				flows.remove(PayServer.str(request, "paymentFlowID"));
				Map<String, Object> reply = PayServer.reply();
				reply.put("balance", user.balance.toPlainString());
				return reply;
			}
		});
	}

	/** The user's orders, as the order endpoints keep them. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> orders(Accounts.User user) {
		List<Map<String, Object>> orders = (List<Map<String, Object>>) user.extra.get("orders");
		if (orders == null) {
			orders = new ArrayList<Map<String, Object>>();
			user.extra.put("orders", orders);
		}
		return orders;
	}

	static Map<String, Object> order(Accounts.User user, String orderId) throws Refusal {
		for (Map<String, Object> order : orders(user)) {
			if (String.valueOf(order.get("orderId")).equals(orderId)) {
				return order;
			}
		}
		throw new Refusal("订单不存在！");
	}

	/** The merchant named in the order string handed to the cashier; else the product. */
	static String merchant(Map<String, Object> order) {
		try {
			Object name = PayServer.JSON.readValue(String.valueOf(order.get("order")), Map.class).get("merchantName");
			if (name != null) {
				return name.toString();
			}
		} catch (Exception e) {
			// an order made without an order string
		}
		return String.valueOf(order.get("productName"));
	}

	/** The prepaid card of this cardID (data.json "smcards", kept by CardEndpoints) bound to the user (extra "smcards"). */
	@SuppressWarnings("unchecked")
	static Map<String, Object> card(PayServer server, Accounts.User user, String cardId) throws Refusal {
		List<String> bound = (List<String>) user.extra.get("smcards");
		for (Object card : (List<Object>) server.data.get("smcards")) {
			Map<String, Object> c = (Map<String, Object>) card;
			if (cardId.equals(c.get("cardID")) && bound != null && bound.contains(c.get("cardNo"))) {
				return c;
			}
		}
		throw new Refusal("商盟卡不存在！");
	}

	static BigDecimal balance(Map<String, Object> card) {
		return money(String.valueOf(card.get("balance")));
	}

	/** Takes the amount off the card, with a purchase (1105) among its transactions. */
	@SuppressWarnings("unchecked")
	static void pay(Map<String, Object> card, BigDecimal amount, String merchant) {
		card.put("balance", balance(card).subtract(amount).toPlainString());
		Date now = new Date();
		Map<String, Object> transaction = new LinkedHashMap<String, Object>();
		transaction.put("transferNo", "T" + Accounts.digits(8));
		transaction.put("merchantName", merchant);
		transaction.put("transType", "1105");
		transaction.put("transMoney", amount.toPlainString());
		transaction.put("tansDate", new SimpleDateFormat("yyyyMMdd").format(now));
		transaction.put("tansDateTime", new SimpleDateFormat("yyyyMMddHHmmss").format(now));
		((List<Object>) card.get("transactions")).add(0, transaction);
	}

	static void unpaid(Map<String, Object> order) throws Refusal {
		if (PAID.equals(order.get("state"))) {
			throw new Refusal("该订单已支付，请勿重复支付！");
		} else if (CANCELLED.equals(order.get("state"))) {
			throw new Refusal("该订单已撤销！");
		}
	}

	static String status(Map<String, Object> order) {
		return PAID.equals(order.get("state")) ? "已支付" : CANCELLED.equals(order.get("state")) ? "已撤销" : "未支付";
	}

	static BigDecimal amount(Map<String, Object> order) {
		return money(String.valueOf(order.get("amount")));
	}

	static BigDecimal money(String yuan) {
		try {
			return new BigDecimal(yuan).setScale(2, BigDecimal.ROUND_HALF_UP);
		} catch (RuntimeException e) {
			return BigDecimal.ZERO.setScale(2);
		}
	}

	static long created(Map<String, Object> order) {
		Object created = order.get("created");
		return created instanceof Number ? ((Number) created).longValue() : 0L;
	}

	static String time(Map<String, Object> order) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(created(order)));
	}

	static int number(Map<String, Object> request, String key, int otherwise) {
		try {
			return Integer.parseInt(PayServer.str(request, key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
