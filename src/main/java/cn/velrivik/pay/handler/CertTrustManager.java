/*
 * Accepts a server only if a certificate bundled in the app's assets appears in its chain and each
 * link from the server certificate up to that entry verifies. checkServerTrusted loads the asset
 * through the client's Context, finds the matching entry and passes its index to isChainedTo; a
 * failed check ends in CertificateException, which aborts the handshake.
 */
package cn.velrivik.pay.handler;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import cn.velrivik.pay.util.Logger;

/**
 * 自定义信任管理器
 */
class CertTrustManager implements X509TrustManager {
	final SslHttpClient client;

	CertTrustManager(SslHttpClient client) {
		this.client = client;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) {
		Logger.logInfo("CustomTrustManager----");
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		Logger.logInfo("checkServerTrusted----");
		Certificate pinnedCert = null;
		InputStream is;
		try {
			is = client.context.getAssets().open("m5sumpay.cer");
			// 将输入流转为证书
			pinnedCert = CertificateFactory.getInstance("X.509").generateCertificate(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 判断证书的合法性
		int pinnedIndex = -1;
		for (int i = 0; i < chain.length; i++) {
			// Certificate.equals compares encoded forms, so a match means identical bytes.
			if (pinnedCert.equals(chain[i])) {
				pinnedIndex = i;
				break;
			}

		}
		boolean trusted = pinnedIndex >= 0 && isChainedTo(chain, pinnedIndex);
		if (trusted) {
			Logger.logError("success----->");
		} else {
			Logger.logError("no peer cer----->");
			throw new CertificateException();
		}

	}

	/**
	 * 校验证书链从服务器证书到指定证书的签名与有效期
	 */
	private static boolean isChainedTo(X509Certificate[] chain, int anchorIndex) {
		try {
			// Example: anchor 2 checks that chain[0] is signed by chain[1] and chain[1] by
			// chain[2], and that chain[0] and chain[1] are within their validity periods.
			for (int i = 0; i < anchorIndex; i++) {
				chain[i].checkValidity();
				// getBasicConstraints is -1 for a non-CA, so every entry above the server
				// certificate must be a CA.
				if (i > 0 && chain[i].getBasicConstraints() < 0) {
					return false;
				}
				chain[i].verify(chain[i + 1].getPublicKey());
			}
			// An anchor at 0 is the server certificate itself and needs no CA flag.
			return anchorIndex == 0 || chain[anchorIndex].getBasicConstraints() >= 0;
		} catch (GeneralSecurityException e) {
			return false;
		}
	}

	public X509Certificate[] getAcceptedIssuers() {
		Logger.logInfo("getAcceptedIssuers----");
		return null;
	}

}
