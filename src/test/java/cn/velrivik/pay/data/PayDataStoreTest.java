/*
 * Exercises PayDataStore on Robolectric's application context. Each check goes through a fresh
 * store() instance, so a read passes only when an earlier instance's write was kept in shared
 * storage rather than in object state. The tests cover base data, commonly used apps and favourite
 * merchants.
 */
package cn.velrivik.pay.data;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.AppItem;
import cn.velrivik.pay.data.vo.AreaVO;
import cn.velrivik.pay.data.vo.ChannelVO;
import cn.velrivik.pay.data.vo.CityInfoVO;
import cn.velrivik.pay.data.vo.MerchantItemVO;

@RunWith(RobolectricTestRunner.class)
public class PayDataStoreTest {

	private PayDataStore store() {
		return new PayDataStore(RuntimeEnvironment.getApplication());
	}

	@Test
	public void storesAndReadsBackBaseData() {
		CityInfoVO city = new CityInfoVO();
		city.setCityID("310000");
		city.setCityName("上海");
		ChannelVO channel = new ChannelVO();
		channel.setChannelID("2");
		AreaVO area = new AreaVO();
		area.setCityID("310000");
		area.setBusinessID("3101");
		area.setBusinessName("陆家嘴");
		// The city, the channel and the area are linked by city ID 310000, the key that the area
		// query below uses.
		assertEquals(true, store().updateInitializationDatas(Arrays.asList(city), Arrays.asList(channel), Arrays.asList(area)));
		assertEquals("310000", store().queryCityByCityName("上海").getCityID());
		assertEquals(1, store().queryChannels().size());
		assertEquals("陆家嘴", store().queryAreas("310000").get(0).getBusinessName());
	}

	@Test
	public void keepsCommonlyUsedApps() {
		store().insertCommonlyUsedApplication(Arrays.asList(new AppItem("mobile_prepaird", "true"), new AppItem("gas_card", "false")));
		// One app is inserted as "true" and gas_card as "false"; the update flips gas_card, so two
		// apps match "true".
		store().updateCommonlyUsed(Arrays.asList(new AppItem("gas_card", "true")));
		assertEquals(2, store().queryCommonlyUsedApplication("true").size());
	}

	@Test
	public void favouritesRefuseDuplicatesAndMoreThanThirty() {
		// Codes returned by addMerchant: 0 for each of the first 30 new IDs under head "h", 1 for
		// a repeat of m0, and 2 for a 31st ID; the count stays at 30.
		for (int i = 0; i < 30; i++) {
			assertEquals(0, store().addMerchant(merchant("h", "m" + i)));
		}
		assertEquals(1, store().addMerchant(merchant("h", "m0")));
		assertEquals(2, store().addMerchant(merchant("h", "m30")));
		assertEquals(30, store().queryAllFavoriteMerchants().size());
	}

	private static MerchantItemVO merchant(String head, String id) {
		MerchantItemVO vo = new MerchantItemVO();
		vo.setMerchHeadID(head);
		vo.setMerchantID(id);
		vo.setName("商户" + id);
		return vo;
	}
}
