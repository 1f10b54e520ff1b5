/*
 * Server stand-in (see stubs/server/README.md): my account, wallet top-up and prepaid (商盟) cards.
 * The cards are data.json "smcards" (cardID, cardNo, password, cvv, balance, transactions newest
 * first); this object changes them in place in server.data, so a test reads the state it left
 * there. A user's bound card numbers are kept in User.extra "smcards". A top-up moves the money:
 * the card's balance goes down (with a transaction on the card) and the wallet's goes up.
 */
package stub.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CardEndpoints {

	private final PayServer server;

	CardEndpoints(final PayServer server) {
		this.server = server;
		server.on("sumpayBalance.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Map<String, Object> reply = PayServer.reply();
				reply.put("BALANCE", server.accounts.user(request).balance.toPlainString());
				return reply;
			}
		});
		server.on("accountStatus.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Map<String, Object> reply = PayServer.reply();
				reply.put("status", server.accounts.user(request).status);
				return reply;
			}
		});
		server.on("unboundRecharge.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Map<String, Object> card = verify(PayServer.str(request, "cardNo"),
						Ciphers.passGuard(PayServer.str(request, "cardPwd"), PayServer.str(request, "encryptKey")),
						PayServer.str(request, "CVV"));
				topUp(user, card, PayServer.str(request, "amount"));
				return PayServer.reply();
			}
		});
		server.on("mpBalanceQuery.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Map<String, Object> card = verify(PayServer.str(request, "preCardNo"),
						Ciphers.passGuard(PayServer.str(request, "cardPwd"), PayServer.str(request, "encryptKey")),
						PayServer.str(request, "cvv"));
				return balance(card);
			}
		});
		server.on("smcardBalance.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Map<String, Object> card = verify(PayServer.str(request, "cardNo"),
						Ciphers.rsa(PayServer.need(request, "cardPasswd")), PayServer.str(request, "cvv"));
				return balance(card);
			}
		});
		server.on("smpayMySmcard.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
				for (String cardNo : bound(server.accounts.user(request))) {
					Map<String, Object> card = card(cardNo);
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("cardID", card.get("cardID"));
					row.put("cardNo", cardNo);
					row.put("avBalance", card.get("balance"));
					cards.add(row);
				}
				Map<String, Object> reply = PayServer.reply();
				reply.put("CARDS", cards);
				return reply;
			}
		});
		server.on("smpayAddSmcard.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Map<String, Object> card = verify(PayServer.str(request, "cardNo"),
						Ciphers.passGuard(PayServer.str(request, "cardPassword"), PayServer.str(request, "encryptKey")),
						PayServer.str(request, "cvv"));
				List<String> bound = bound(user);
				if (bound.contains(card.get("cardNo"))) {
					throw new Refusal("该卡已添加！");
				}
				bound.add((String) card.get("cardNo"));
				return PayServer.reply();
			}
		});
		server.on("smpayDelSmcard.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				if (!bound(server.accounts.user(request)).remove(PayServer.str(request, "cardNo"))) {
					throw new Refusal("该卡未绑定！");
				}
				return PayServer.reply();
			}
		});
		server.on("boundRecharge.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				String cardNo = PayServer.str(request, "cardNo");
				if (!bound(user).contains(cardNo)) {
					throw new Refusal("该卡未绑定！");
				}
				String payPwd = Ciphers.passGuard(PayServer.str(request, "payPwd"), PayServer.str(request, "encryptKey"));
				if (!payPwd.equals(user.payPassword)) {
					throw new Refusal("支付密码错误！");
				}
				topUp(user, card(cardNo), PayServer.str(request, "amount"));
				return PayServer.reply();
			}
		});
		server.on("cardDetailQuery.do", new Endpoint() {
			@Override
			@SuppressWarnings("unchecked")
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				String cardNo = PayServer.str(request, "preCardNo");
				Map<String, Object> card;
				String token = PayServer.str(request, "loginToken");
				if (token != null && token.length() > 0) {
					if (!bound(server.accounts.user(request)).contains(cardNo)) {
						throw new Refusal("该卡未绑定！");
					}
					card = card(cardNo);
				} else {
					card = verify(cardNo, Ciphers.passGuard(PayServer.str(request, "Password"),
							PayServer.str(request, "encryptKey")), PayServer.str(request, "cvv2"));
				}
				List<Object> all = (List<Object>) card.get("transactions");
				int rows = number(request, "pageRows", 10);
				int from = Math.min(all.size(), (number(request, "pageIndex", 1) - 1) * rows);
				Map<String, Object> reply = PayServer.reply();
				reply.put("cardTransInfoList", new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + rows))));
				return reply;
			}
		});
		server.on("midifySmcardPwd.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				String key = PayServer.str(request, "encryptKey");
				Map<String, Object> card = verify(PayServer.str(request, "cardNo"),
						Ciphers.passGuard(PayServer.str(request, "cardPasswd"), key), PayServer.str(request, "cvv"));
				String newPassword = Ciphers.passGuard(PayServer.str(request, "newPasswd"), key);
				if (!newPassword.equals(Ciphers.passGuard(PayServer.str(request, "confirmPassword"), key))) {
					throw new Refusal("两次输入的新密码不一致！");
				}
				if (!newPassword.matches("\\d{6}")) {
					throw new Refusal("卡密码须为6位数字！");
				}
				card.put("password", newPassword);
				return PayServer.reply();
			}
		});
	}

	/** The card of this number in server.data "smcards"; refused when there is none. */
	@SuppressWarnings("unchecked")
	Map<String, Object> card(String cardNo) throws Refusal {
		for (Object card : (List<Object>) server.data.get("smcards")) {
			if (((Map<String, Object>) card).get("cardNo").equals(cardNo)) {
				return (Map<String, Object>) card;
			}
		}
		throw new Refusal("卡号不存在！");
	}

	/** The card, when its password and CVV are the ones given. */
	private Map<String, Object> verify(String cardNo, String password, String cvv) throws Refusal {
		Map<String, Object> card = card(cardNo);
		if (!card.get("password").equals(password) || !card.get("cvv").equals(cvv)) {
			throw new Refusal("卡密码或CVV错误！");
		}
		return card;
	}

	@SuppressWarnings("unchecked")
	private static List<String> bound(Accounts.User user) {
		List<String> cards = (List<String>) user.extra.get("smcards");
		if (cards == null) {
			cards = new ArrayList<String>();
			user.extra.put("smcards", cards);
		}
		return cards;
	}

	private static Map<String, Object> balance(Map<String, Object> card) {
		Map<String, Object> reply = PayServer.reply();
		reply.put("balance", card.get("balance"));
		return reply;
	}

	/** Moves the amount (yuan, at most 2 decimals) from the card to the user's wallet. */
	@SuppressWarnings("unchecked")
	private static void topUp(Accounts.User user, Map<String, Object> card, String amount) throws Refusal {
		BigDecimal money;
		try {
			money = new BigDecimal(amount);
		} catch (RuntimeException e) {
			throw new Refusal("充值金额格式不正确！");
		}
		if (money.signum() <= 0 || money.scale() > 2) {
			throw new Refusal("充值金额格式不正确！");
		}
		money = money.setScale(2);
		BigDecimal balance = new BigDecimal((String) card.get("balance"));
		if (balance.compareTo(money) < 0) {
			throw new Refusal("卡余额不足！");
		}
		card.put("balance", balance.subtract(money).toPlainString());
		user.balance = user.balance.add(money);
		Date now = new Date();
		Map<String, Object> transaction = new LinkedHashMap<String, Object>();
		transaction.put("transferNo", "T" + Accounts.digits(8));
		transaction.put("merchantName", "账户充值");
		transaction.put("transType", "1105");
		transaction.put("transMoney", money.toPlainString());
		transaction.put("tansDate", new SimpleDateFormat("yyyyMMdd").format(now));
		transaction.put("tansDateTime", new SimpleDateFormat("yyyyMMddHHmmss").format(now));
		((List<Object>) card.get("transactions")).add(0, transaction);
	}

	private static int number(Map<String, Object> request, String key, int otherwise) {
		try {
			return Math.max(1, Integer.parseInt(PayServer.str(request, key)));
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
