/*
 * Checks that JsonVoParser fills a CityDataVO from a JSON reply, and returns null for a body that
 * is not JSON and for an empty or null string.
 */
package cn.velrivik.pay.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velrivik.pay.data.vo.CityDataVO;

@RunWith(RobolectricTestRunner.class)
public class JsonVoParserTest {

	@Test
	public void readsReplyIntoItsVo() {
		// The UNKNOWN key has no field in the VO and must not stop the other fields from being
		// read.
		CityDataVO vo = JsonVoParser.getInstance().getInitializationDataVO("{\"RESPONSECODE\":\"000000\",\"VERSION\":\"3\","
				+ "\"UPDATE\":\"1\",\"UNKNOWN\":1,\"CITIES\":[{\"CITYID\":\"110000\",\"CITYNAME\":\"北京\"}]}");
		assertEquals("000000", vo.getResponseCode());
		assertEquals("3", vo.getVersion());
		assertEquals("北京", vo.getCities().get(0).getCityName());
	}

	@Test
	public void rejectsBadOrEmptyReply() {
		assertNull(JsonVoParser.getInstance().getInitializationDataVO("<html>error</html>"));
		assertNull(JsonVoParser.getInstance().getSysResVo(""));
		assertNull(JsonVoParser.getInstance().getSysResVo(null));
	}
}
