/*
 * Server stand-in (see stubs/server/README.md): login and the account's own settings.
 * Registration, the captcha image and SMS codes, the forgotten login password, the password
 * changes and recoveries, and the no-password payment switch (kept on the user for the cashier).
 */
package stub.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class LoginEndpoints {

	/** findKey (issued by smpayFindPwd.do) -> cstNo, taken once by smpayModifyPwd.do */
	private final Map<String, String> findKeys = new HashMap<String, String>();

	LoginEndpoints(final PayServer server) {
		server.on("smpayLogin.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				if (request.containsKey("codeID")) {
					server.accounts.checkCaptcha(PayServer.str(request, "codeID"), PayServer.str(request, "signCode"));
				}
				Accounts.User user = server.accounts.find(PayServer.need(request, "loginName"));
				String password = Ciphers.passGuard(PayServer.str(request, "password"), PayServer.str(request, "encryptKey"));
				if (user == null || !password.equals(user.password)) {
					throw new Refusal("用户名或密码错误！");
				}
				return customer(user, server.accounts.login(user));
			}
		});
		// a new captcha: its id and its text drawn as a PNG, in Base64 (QrCodeVO)
		server.on("smpayValidateCode.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				String id = server.accounts.newCaptcha();
				Map<String, Object> reply = PayServer.reply();
				reply.put("codeID", id);
				reply.put("codeImgStr", Base64.getEncoder().encodeToString(png(server.accounts.captchas.get(id))));
				return reply;
			}
		});
		server.on("validateSmpayValidateCode.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.checkCaptcha(PayServer.need(request, "codeID"), PayServer.str(request, "codeValue"));
				return PayServer.reply();
			}
		});
		// every shape PayApi sends here (MobileNoRequest, SmsValidateRequest) carries "mobileNo"
		server.on("smpaySmsValidateCode.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.sendSms(PayServer.need(request, "mobileNo"));
				return PayServer.reply();
			}
		});
		server.on("smpayRegist.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.checkCaptcha(PayServer.need(request, "codeID"), PayServer.str(request, "codeValue"));
				String mobile = PayServer.need(request, "mobileNo");
				String key = PayServer.str(request, "encryptKey");
				String password = Ciphers.passGuard(PayServer.str(request, "password"), key);
				String payPassword = Ciphers.passGuard(PayServer.str(request, "payPasswd"), key);
				if (server.accounts.find(mobile) != null) {
					throw new Refusal("该手机号码已注册！");
				}
				server.accounts.checkSms(mobile, PayServer.str(request, "MSGSIGN"));
				Accounts.User user = server.accounts.create(mobile, password, payPassword, mobile);
				user.cstName = PayServer.need(request, "cstName");
				user.extra.put("ctfNo", PayServer.need(request, "ctfNO"));
				return PayServer.reply();
			}
		});
		// forgotten login password, step 1: account, its mobile, the SMS code and the payment password
		server.on("smpayFindPwd.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				server.accounts.checkCaptcha(PayServer.need(request, "codeID"), PayServer.str(request, "codeValue"));
				Accounts.User user = server.accounts.find(PayServer.need(request, "accountNo"));
				String mobile = PayServer.need(request, "mobileNo");
				if (user == null || !mobile.equals(user.mobile)) {
					throw new Refusal("账户名与手机号码不符！");
				}
				server.accounts.checkSms(mobile, PayServer.str(request, "smsCode"));
				if (!Ciphers.passGuard(PayServer.str(request, "payPwd"), PayServer.str(request, "encryptKey")).equals(user.payPassword)) {
					throw new Refusal("支付密码错误！");
				}
				String findKey = Accounts.digits(16);
				findKeys.put(findKey, user.cstNo);
				Map<String, Object> reply = PayServer.reply();
				reply.put("findKey", findKey);
				return reply;
			}
		});
		// forgotten login password, step 2: the new login password for the findKey
		server.on("smpayModifyPwd.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				String cstNo = findKeys.get(PayServer.need(request, "findKey"));
				if (cstNo == null) {
					throw new Refusal("找回密码已失效，请重新操作！");
				}
				String password = Ciphers.passGuard(PayServer.str(request, "loginPwd"), PayServer.str(request, "encryptKey"));
				findKeys.remove(PayServer.str(request, "findKey"));
				server.accounts.find(cstNo).password = password;
				return PayServer.reply();
			}
		});
		server.on("smpayChangePayPwd.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				String key = PayServer.str(request, "encryptKey");
				if (!Ciphers.passGuard(PayServer.str(request, "oldPassword"), key).equals(user.payPassword)) {
					throw new Refusal("原支付密码错误！");
				}
				user.payPassword = newPassword(request, key);
				return PayServer.reply();
			}
		});
		server.on("smpayChangePwd.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				String key = PayServer.str(request, "encryptKey");
				if (!Ciphers.passGuard(PayServer.str(request, "oldPassword"), key).equals(user.password)) {
					throw new Refusal("原登录密码错误！");
				}
				user.password = newPassword(request, key);
				return PayServer.reply();
			}
		});
		// payment password recovery, step 1: the ID number given at registration
		server.on("mpCheckCTF.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				if (!PayServer.need(request, "ctfNo").equalsIgnoreCase(String.valueOf(user.extra.get("ctfNo")))) {
					throw new Refusal("身份证号码与注册信息不符！");
				}
				user.extra.put("ctfChecked", Boolean.TRUE);
				return PayServer.reply();
			}
		});
		// payment password recovery, step 2: after the identity check, the SMS code to the user's mobile
		server.on("smpayFindPayPwd.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				if (!Boolean.TRUE.equals(user.extra.get("ctfChecked"))) {
					throw new Refusal("请先验证身份！");
				}
				String mobile = PayServer.need(request, "mobileNo");
				if (!mobile.equals(user.mobile)) {
					throw new Refusal("手机号码与注册手机号码不符！");
				}
				server.accounts.checkSms(mobile, PayServer.str(request, "smsCode"));
				user.payPassword = newPassword(request, PayServer.str(request, "encryptKey"));
				user.extra.remove("ctfChecked");
				return PayServer.reply();
			}
		});
		// the no-password payment switch: "1" on (with the daily limit of data.json), else off
		server.on("smpayNoPwdPay.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				Accounts.User user = server.accounts.user(request);
				if (!Ciphers.passGuard(PayServer.str(request, "payPassword"), PayServer.str(request, "encryptKey")).equals(user.payPassword)) {
					throw new Refusal("支付密码错误！");
				}
				if ("1".equals(PayServer.str(request, "powerSwitch"))) {
					user.noPassword = "1";
					user.noPasswordAmount = String.valueOf(server.data.get("noPasswordAmount"));
				} else {
					user.noPassword = "0";
					user.noPasswordAmount = "0";
				}
				return PayServer.reply();
			}
		});
	}

	/** The new password of a change request; refused when its confirmation differs. */
	static String newPassword(Map<String, Object> request, String key) throws Refusal {
		String password = Ciphers.passGuard(PayServer.str(request, "newPassword"), key);
		if (!password.equals(Ciphers.passGuard(PayServer.str(request, "confirmPassword"), key))) {
			throw new Refusal("两次输入的新密码不一致！");
		}
		return password;
	}

	/** The captcha text drawn as a PNG image. */
	static byte[] png(String text) throws Refusal {
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xf0f0e0));
		g.fillRect(0, 0, 80, 30);
		g.setColor(new Color(0x1e3c8c));
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
		g.drawString(text, 12, 22);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new Refusal("验证码生成失败！");
		}
		return out.toByteArray();
	}

	/** The customer fields of a login reply. */
	static Map<String, Object> customer(Accounts.User user, String token) {
		Map<String, Object> reply = PayServer.reply();
		reply.put("cstNo", user.cstNo);
		reply.put("cstName", user.cstName);
		reply.put("loginToken", token);
		reply.put("balance", user.balance.toPlainString());
		reply.put("noPassword", user.noPassword);
		reply.put("noPasswordAmount", user.noPasswordAmount);
		return reply;
	}
}
