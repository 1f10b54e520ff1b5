/*
 * Server stand-in (see stubs/server/README.md): users, login tokens, and the SMS and captcha codes
 * it has issued. A code it issues is the code it later accepts; tests read them from here.
 */
package stub.server;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Accounts {

	public static class User {
		public String cstNo;
		public String loginName;
		public String cstName;
		public String password;
		public String payPassword;
		public String mobile;
		public BigDecimal balance = new BigDecimal("0.00");
		/** "1" may top up, "0" restricted */
		public String status = "1";
		/** no-password payment: "1" on, "0" off, with its limit */
		public String noPassword = "0";
		public String noPasswordAmount = "0";
		/** State that a part of the stand-in keeps for this user. */
		public final Map<String, Object> extra = new HashMap<String, Object>();
	}

	private static final SecureRandom RANDOM = new SecureRandom();

	public final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	/** mobile number -> the last SMS code sent to it */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	/** captcha id -> its text */
	public final Map<String, String> captchas = new HashMap<String, String>();
	private int nextCstNo = 10000001;

	public synchronized User create(String loginName, String password, String payPassword, String mobile) throws Refusal {
		if (users.containsKey(loginName)) {
			throw new Refusal("该用户名已被注册！");
		}
		User user = new User();
		user.cstNo = String.valueOf(nextCstNo++);
		user.loginName = loginName;
		user.cstName = loginName;
		user.password = password;
		user.payPassword = payPassword;
		user.mobile = mobile;
		users.put(loginName, user);
		return user;
	}

	/** The user of a login name or customer number, or null. */
	public synchronized User find(String nameOrCstNo) {
		if (nameOrCstNo == null) {
			return null;
		}
		User user = users.get(nameOrCstNo);
		if (user == null) {
			for (User u : users.values()) {
				if (nameOrCstNo.equals(u.cstNo) || nameOrCstNo.equals(u.mobile)) {
					return u;
				}
			}
		}
		return user;
	}

	/** Issues a new login token for the user. */
	public synchronized String login(User user) {
		String token = digits(32);
		tokens.put(token, user.cstNo);
		return token;
	}

	/** Ends every session, so the next request with any token is told the login expired. */
	public synchronized void expireAll() {
		tokens.clear();
	}

	/** The user whose token the request carries ("loginToken"); "800000" when none or unknown. */
	public synchronized User user(Map<String, Object> request) throws Refusal {
		String cstNo = tokens.get(PayServer.str(request, "loginToken"));
		User user = cstNo == null ? null : find(cstNo);
		if (user == null) {
			throw new Refusal("800000", "登录超时，请重新登录！");
		}
		return user;
	}

	/** Sends (records) a new six-digit SMS code for the mobile number. */
	public synchronized String sendSms(String mobile) throws Refusal {
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			throw new Refusal("手机号码格式不正确！");
		}
		String code = digits(6);
		smsCodes.put(mobile, code);
		return code;
	}

	/** Accepts the SMS code last sent to the mobile number, once. */
	public synchronized void checkSms(String mobile, String code) throws Refusal {
		if (code == null || !code.equals(smsCodes.get(mobile))) {
			throw new Refusal("短信验证码错误！");
		}
		smsCodes.remove(mobile);
	}

	/** Makes a new four-character captcha; returns its id. */
	public synchronized String newCaptcha() {
		String id = digits(12);
		captchas.put(id, digits(4));
		return id;
	}

	public synchronized void checkCaptcha(String id, String text) throws Refusal {
		String expected = captchas.get(id);
		if (expected == null || !expected.equalsIgnoreCase(text)) {
			throw new Refusal("验证码错误！");
		}
	}

	static String digits(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}
}
