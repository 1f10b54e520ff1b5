/*
 * Enciphers the six digits 123456 with the app's RsaEncryptor and checks that the stub server's
 * Ciphers.rsa reads back the same text, under Robolectric.
 */
package cn.velrivik.pay.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Ciphers;

@RunWith(RobolectricTestRunner.class)
public class RsaEncryptorTest {

	@Test
	public void serverReadsWhatTheAppEnciphers() throws Exception {
		String cipherText = RsaEncryptor.encrypt("123456".getBytes("UTF-8"));
		assertEquals("123456", Ciphers.rsa(cipherText));
	}
}
