/*
 * Server stand-in (see stubs/server/README.md): bank cards, withdrawal and transfer.
 *
 * Each user keeps two lists of bank cards in Accounts.User.extra: the cards bound under 我的银行卡
 * (sumpay*BankAcc*.do, bound with an ID number and an SMS code) and the withdrawal cards
 * (bankBind.do, bound with the account holder, city and sub-branch). A card is a map under the
 * keys the app's VOs read: bankID (the bank), cardID (the card's own id), bankName, cardNo.
 * The banks, the withdrawal limits and the transfer fee come from the "bank" key of data.json.
 * A withdrawal or a transfer lowers the user's balance; a transfer raises the payee's.
 */
package stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BankEndpoints {

	private static final String MY_CARDS = "bank.myCards";
	private static final String WITHDRAW_CARDS = "bank.withdrawCards";
	private static final String WITHDRAW_DAY = "bank.withdrawDay";
	private static final String WITHDRAW_COUNT = "bank.withdrawCount";

	private final PayServer server;
	private int nextCardId = 1;

	BankEndpoints(final PayServer server) {
		this.server = server;

		// 我的银行卡
		server.on("sumpayMyBankAccQuery.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Map<String, Object> reply = PayServer.reply();
				reply.put("cards", cards(server.accounts.user(request), MY_CARDS));
				return reply;
			}
		});
		server.on("sumpayBankList.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.user(request);
				Map<String, Object> reply = PayServer.reply();
				reply.put("BANKS", openBanks());
				return reply;
			}
		});
		server.on("sumpayAddBankAcc.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Map<String, Object> bank = bank(PayServer.str(request, "bankID"));
				if (!PayServer.need(request, "idNo").matches("\\d{15}|\\d{17}[\\dXx]")) {
					throw new Refusal("身份证号码格式不正确！");
				}
				String cardNo = cardNo(PayServer.str(request, "bankCardNo"));
				server.accounts.checkSms(PayServer.need(request, "mobileNo"), PayServer.need(request, "smsSign"));
				add(user, MY_CARDS, bank, cardNo);
				return PayServer.reply();
			}
		});
		server.on("sumpayDelBankAcc.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				remove(server.accounts.user(request), MY_CARDS, PayServer.str(request, "bankId"),
						PayServer.str(request, "bankCardNo"));
				return PayServer.reply();
			}
		});

		// 提现
		server.on("bankQuery.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Map<String, Object> limits = settings("withdraw");
				Map<String, Object> reply = PayServer.reply();
				reply.put("balance", user.balance.toPlainString());
				reply.put("singleMax", limits.get("singleMax"));
				reply.put("yearMax", limits.get("yearMax"));
				reply.put("laveDayCount", String.valueOf(laveDayCount(user)));
				reply.put("cards", cards(user, WITHDRAW_CARDS));
				return reply;
			}
		});
		server.on("openBankQuery.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.user(request);
				Map<String, Object> reply = PayServer.reply();
				reply.put("openBankList", openBanks());
				return reply;
			}
		});
		server.on("bankBind.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				PayServer.need(request, "openName");
				Map<String, Object> bank = bank(PayServer.str(request, "openBankId"));
				PayServer.need(request, "openBankCity");
				PayServer.need(request, "openBankName");
				String cardNo = cardNo(PayServer.str(request, "bankCardNo"));
				add(user, WITHDRAW_CARDS, bank, cardNo);
				Map<String, Object> reply = PayServer.reply();
				reply.put("bankID", bank.get("id"));
				return reply;
			}
		});
		server.on("bankAccDel.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				remove(server.accounts.user(request), WITHDRAW_CARDS, PayServer.str(request, "bankId"),
						PayServer.str(request, "account"));
				return PayServer.reply();
			}
		});
		// The withdrawal request carries no login token, only the customer number.
		server.on("bankWithdraw.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.find(PayServer.need(request, "cstNo"));
				if (user == null) {
					throw new Refusal("800000", "登录超时，请重新登录！");
				}
				payPassword(user, request);
				String cardID = PayServer.str(request, "cardID");
				boolean found = false;
				for (Map<String, Object> card : cards(user, WITHDRAW_CARDS)) {
					found |= card.get("cardID").equals(cardID);
				}
				if (!found) {
					throw new Refusal("请选择提现银行卡！");
				}
				BigDecimal amount = amount(PayServer.str(request, "amount"));
				BigDecimal singleMax = new BigDecimal((String) settings("withdraw").get("singleMax"));
				if (amount.compareTo(singleMax) > 0) {
					throw new Refusal("单笔提现金额不能超过" + singleMax.toPlainString() + "元！");
				}
				if (laveDayCount(user) <= 0) {
					throw new Refusal("本日提现次数已用完！");
				}
				if (amount.compareTo(user.balance) > 0) {
					throw new Refusal("账户余额不足！");
				}
				user.balance = user.balance.subtract(amount);
				user.extra.put(WITHDRAW_COUNT, withdrawCount(user) + 1);
				return PayServer.reply();
			}
		});

		// 转账
		server.on("tansferFeeQuery.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Accounts.User payee = payee(user, request);
				BigDecimal fee = transferable(user, amount(PayServer.str(request, "amount")));
				Map<String, Object> reply = PayServer.reply();
				reply.put("accountName", payee.cstName == null ? "" : payee.cstName);
				reply.put("fee", fee.toPlainString());
				return reply;
			}
		});
		server.on("tansferFee.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				Accounts.User payee = payee(user, request);
				payPassword(user, request);
				BigDecimal amount = amount(PayServer.str(request, "amount"));
				BigDecimal fee = transferable(user, amount);
				user.balance = user.balance.subtract(amount).subtract(fee);
				payee.balance = payee.balance.add(amount);
				return PayServer.reply();
			}
		});
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> settings(String key) {
		return (Map<String, Object>) ((Map<String, Object>) server.data.get("bank")).get(key);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> banks() {
		return (List<Map<String, Object>>) ((Map<String, Object>) server.data.get("bank")).get("banks");
	}

	/** The bank of the id the user picked from the bank list. */
	private Map<String, Object> bank(String id) throws Refusal {
		for (Map<String, Object> bank : banks()) {
			if (bank.get("id").equals(id)) {
				return bank;
			}
		}
		throw new Refusal("请选择开户银行！");
	}

	private static String cardNo(String cardNo) throws Refusal {
		if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
			throw new Refusal("银行卡号格式不正确！");
		}
		return cardNo;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> cards(Accounts.User user, String list) {
		List<Map<String, Object>> cards = (List<Map<String, Object>>) user.extra.get(list);
		if (cards == null) {
			cards = new ArrayList<Map<String, Object>>();
			user.extra.put(list, cards);
		}
		return cards;
	}

	private void add(Accounts.User user, String list, Map<String, Object> bank, String cardNo) throws Refusal {
		for (Map<String, Object> card : cards(user, list)) {
			if (card.get("cardNo").equals(cardNo)) {
				throw new Refusal("该银行卡已绑定！");
			}
		}
		Map<String, Object> card = PayServer.reply();
		card.put("bankID", bank.get("id"));
		card.put("cardID", String.valueOf(nextCardId++));
		card.put("bankName", bank.get("name"));
		card.put("cardNo", cardNo);
		cards(user, list).add(card);
	}

	/** Removes the card of that bank and number. */
	private static void remove(Accounts.User user, String list, String bankId, String cardNo) throws Refusal {
		for (Iterator<Map<String, Object>> it = cards(user, list).iterator(); it.hasNext();) {
			Map<String, Object> card = it.next();
			if (card.get("bankID").equals(bankId) && card.get("cardNo").equals(cardNo)) {
				it.remove();
				return;
			}
		}
		throw new Refusal("该银行卡不存在或已解绑！");
	}

	private static int withdrawCount(Accounts.User user) {
		String today = LocalDate.now().toString();
		if (!today.equals(user.extra.get(WITHDRAW_DAY))) {
			user.extra.put(WITHDRAW_DAY, today);
			user.extra.put(WITHDRAW_COUNT, 0);
		}
		return (Integer) user.extra.get(WITHDRAW_COUNT);
	}

	private int laveDayCount(Accounts.User user) {
		return Math.max(0, ((Number) settings("withdraw").get("dayCount")).intValue() - withdrawCount(user));
	}

	/** A positive amount in yuan with at most two decimals. */
	private static BigDecimal amount(String text) throws Refusal {
		try {
			BigDecimal amount = new BigDecimal(text == null ? "" : text.trim());
			if (amount.signum() > 0 && amount.scale() <= 2) {
				return amount.setScale(2);
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Refusal("金额格式不正确！");
	}

	private static void payPassword(Accounts.User user, Map<String, Object> request) throws Refusal {
		String password = Ciphers.passGuard(PayServer.str(request, "paymentPwd"), PayServer.str(request, "encryptKey"));
		if (!password.equals(user.payPassword)) {
			throw new Refusal("支付密码错误！");
		}
	}

	/** The payee of the request's account: a login name, customer number or mobile number. */
	private Accounts.User payee(Accounts.User user, Map<String, Object> request) throws Refusal {
		Accounts.User payee = server.accounts.find(PayServer.need(request, "accountNo"));
		if (payee == null) {
			throw new Refusal("对方账户不存在！");
		}
		if (payee == user) {
			throw new Refusal("不能向自己的账户转账！");
		}
		return payee;
	}

	/** The fee of a transfer of that amount, refused over the limit or the balance. */
	private BigDecimal transferable(Accounts.User user, BigDecimal amount) throws Refusal {
		Map<String, Object> transfer = settings("transfer");
		BigDecimal singleMax = new BigDecimal((String) transfer.get("singleMax"));
		if (amount.compareTo(singleMax) > 0) {
			throw new Refusal("单笔转账金额不能超过" + singleMax.toPlainString() + "元！");
		}
		BigDecimal fee = amount.multiply(new BigDecimal((String) transfer.get("feeRate"))).setScale(2, RoundingMode.HALF_UP)
				.max(new BigDecimal((String) transfer.get("minFee"))).min(new BigDecimal((String) transfer.get("maxFee")));
		if (amount.add(fee).compareTo(user.balance) > 0) {
			throw new Refusal("账户余额不足！");
		}
		return fee;
	}

	/** The banks that can be bound, in the open-bank keys both bank lists send. */
	private List<Map<String, Object>> openBanks() {
		List<Map<String, Object>> banks = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> bank : banks()) {
			Map<String, Object> item = PayServer.reply();
			item.put("openBankID", bank.get("id"));
			item.put("openBankName", bank.get("name"));
			banks.add(item);
		}
		return banks;
	}
}
