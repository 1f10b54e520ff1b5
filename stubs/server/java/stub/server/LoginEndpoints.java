/*
 * Server stand-in (see stubs/server/README.md): login and the account's own settings.
 */
package stub.server;

import java.util.Map;

public class LoginEndpoints {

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
