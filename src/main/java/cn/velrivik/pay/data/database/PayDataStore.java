/*
 * Keeps the payment app's local SQLite data: city, channel and area reference lists, favourite
 * merchants and favourite offers, and the checked state of each commonly used application. The
 * constructor opens one writable connection in db, and every method works through it, mostly via
 * rawQuery, execSQL and update. Multi-row writes run inside one transaction, so a failure rolls
 * back the whole batch. Inserts pass values by position with null first, so each array must follow
 * the table's column order. Favourite inserts first check for duplicates and then a limit of 30
 * rows.
 */
package cn.velrivik.pay.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.velrivik.pay.data.vo.AppItem;
import cn.velrivik.pay.data.vo.AreaVO;
import cn.velrivik.pay.data.vo.ChannelVO;
import cn.velrivik.pay.data.vo.CityInfoVO;
import cn.velrivik.pay.data.vo.MerchantItemVO;
import cn.velrivik.pay.data.vo.PreferMerchantVO;
import cn.velrivik.pay.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 对收钱宝支付相关数据库的存储类
 */
public class PayDataStore {
	/**
	 * Source of the db connection; it is used only in the constructor.
	 */
	private DatabaseHelper helper;
	/**
	 * Shared by all methods. Once closeDB has run, any further use of this connection throws
	 * IllegalStateException, which is why an instance cannot be reused after a closing call.
	 */
	private SQLiteDatabase db;

	/**
	 * Every public method except cancelFavorite, clearAllUsed and rawQuery ends by closing
	 * this connection. Each instance therefore serves a single call, and callers create a new
	 * PayDataStore for the next operation.
	 */
	public PayDataStore(Context context) {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * 更新全局信息：地市、频道、地区
	 * 
	 * @param cityInfoVOs
	 * @param channelVOs
	 * @param areaVOs
	 * @return
	 */
	public boolean updateInitializationDatas(List<CityInfoVO> cityInfoVOs, List<ChannelVO> channelVOs,
			List<AreaVO> areaVOs) {
		// All three tables are wiped and refilled inside one transaction. If any insert throws,
		// including a NullPointerException from a null list, endTransaction runs without the
		// success flag and the old rows come back; the method then returns false.
		db.beginTransaction();
		try {
			// 更新地市信息
			{
				Logger.logDebug("删除旧版本城市信息");
				db.execSQL("delete from city");
				Logger.logDebug("开始保存新版本城市信息");
				for (CityInfoVO cityInfoVO : cityInfoVOs) {
					db.execSQL(
							"INSERT INTO city VALUES(null,?, ?, ?, ?)",
							new Object[] { cityInfoVO.getCityID(), cityInfoVO.getCityName(), cityInfoVO.getLongitude(),
									cityInfoVO.getLatitude() });
				}
				Logger.logDebug("城市信息保存成功");
			}
			// 更新频道信息
			{
				Logger.logDebug("删除旧版本频道信息");
				db.execSQL("delete from channel");
				Logger.logDebug("开始保存新版本频道信息");
				for (ChannelVO channelVO : channelVOs) {
					db.execSQL("INSERT INTO channel VALUES(null, ?, ?, ?)",
							new Object[] { channelVO.getChannelID(), channelVO.getChannnelName(),
									channelVO.getChannelIcon() });
				}
				Logger.logDebug("频道信息保存成功");
			}
			// 更新地区信息
			{
				Logger.logDebug("删除旧版本区域信息");
				db.execSQL("delete from area");
				Logger.logDebug("开始保存新版本区域信息");
				for (AreaVO areaVO : areaVOs) {
					db.execSQL("INSERT INTO area VALUES(null, ?, ?, ?)", new Object[] { areaVO.getBusinessID(),
							areaVO.getCityID(), areaVO.getBusinessName() });
				}
				Logger.logDebug("区域信息保存成功");
			}
			// This is reached only after all three tables have been written, so the data is
			// committed only as a complete set.
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block also runs after the return true above, so the transaction is
			// always ended and the connection closed before the caller gets the result.
			db.endTransaction();
			closeDB();
		}
		return false;
	}

	/**
	 * 添加到特惠会员收藏
	 * 
	 * @param preferentialVO
	 * @return result : 0 success;1 is already exist; 2 is bigger than 30;-1 occur exception.
	 */
	public int addPreferential(PreferMerchantVO preferentialVO) {
		// The duplicate test runs before the limit test, so an offer already saved returns 1 even
		// when the table is full.
		Cursor c = rawQuery("select * from preferential where prefer_id = ? ",
				new String[] { preferentialVO.getPreferId() });
		if (c.getCount() > 0) {
			c.close();
			closeDB();
			return 1;
		}
		c.close();
		// A second cursor over the whole table, used only for its row count. On the success and
		// exception paths it stays open until the finally block below closes it.
		c = rawQuery("select * from preferential", null);
		int count = c.getCount();
		Logger.logInfo("preferential count is : " + c.getCount());
		// The limit check comes before the insert, so at most 30 rows can exist. With 29 rows the
		// insert goes ahead and makes 30; with 30 rows the method returns 2.
		if (count >= 30) {
			c.close();
			closeDB();
			return 2;
		}
		db.beginTransaction();
		try {
			Logger.logDebug("开始保存优惠信息");
			// The values are positional: the id column gets null, then prefer_id, merchant name,
			// title icon, title, score and summary, in that order.
			db.execSQL("INSERT INTO preferential VALUES(null,?, ?, ?, ?, ?, ?)",
					new Object[] { preferentialVO.getPreferId(), preferentialVO.getMerchantName(),
							preferentialVO.getTitleIcon(), preferentialVO.getTitle(), preferentialVO.getScore(),
							preferentialVO.getSummary() });
			Logger.logDebug("优惠信息保存成功");
			db.setTransactionSuccessful();
			// Although this returns 0, the finally block still commits the transaction, closes the
			// count cursor and closes the connection.
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			c.close();
			closeDB();
		}
		return -1;
	}

	/**
	 * 添加商户到收藏
	 * 
	 * @param merchantItem
	 * @return 0 success;1 is already exist; 2 is bigger than 30;-1 occur exception.
	 */
	public int addMerchant(MerchantItemVO merchantItem) {
		// A merchant counts as a duplicate only when both the header id and the merchant id match.
		// The same merchant id under a different header id is stored as a separate favourite.
		Cursor c = rawQuery("select * from merchant where merch_header_id = ? and merchant_id = ? ",
				new String[] { merchantItem.getMerchHeadID(), merchantItem.getMerchantID() });
		if (c.getCount() > 0) {
			c.close();
			closeDB();
			return 1;
		}
		c.close();
		c = rawQuery("select * from merchant", null);
		int count = c.getCount();
		Logger.logInfo("merchant count is : " + c.getCount());
		// The limit works as in addPreferential: 30 stored merchants gives 2, and 29 allows one
		// more.
		if (count >= 30) {
			c.close();
			closeDB();
			return 2;
		}
		db.beginTransaction();
		try {
			Logger.logDebug("开始保存商户信息");
			// The ten positional values must match the merchant table's column order, with city id
			// last after distance.
			db.execSQL("INSERT INTO merchant VALUES(null,?, ?, ?, ?, ?, ?, ?, ?, ?,?)",
					new Object[] { merchantItem.getMerchHeadID(), merchantItem.getMerchantID(),
							merchantItem.getMerchantIcon(), merchantItem.getName(), merchantItem.getScore(),
							merchantItem.getLongitude(), merchantItem.getLatitude(), merchantItem.getAddr(),
							merchantItem.getDistance(), merchantItem.getCityId() });
			Logger.logDebug("商户信息保存成功");
			db.setTransactionSuccessful();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.endTransaction();
			c.close();
			closeDB();
		}
		return -1;
	}

	/**
	 * 删除某个商户的收藏
	 * 
	 * @param merchantItem
	 * @return 1 success, -1 fialed.
	 */
	public int cancelFavorite(MerchantItemVO merchantItem) {
		// Deletes by merchant_id alone, so it removes every row with that id under any header id.
		String[] whereArgs = { merchantItem.getMerchantID() };
		try {
			db.delete("merchant", "merchant_id=?", whereArgs);
			// Returns 1 even when no row matched, because the count returned by delete is ignored.
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 该收藏的商户是否已经存在
	 * 
	 * @param merchantHeadID
	 * @param merchantID
	 * @return
	 */
	public boolean merchantHasFavorite(String merchantHeadID, String merchantID) {
		// Uses the same two-column key as the duplicate check in addMerchant.
		Cursor c = rawQuery("select * from merchant where merch_header_id = ? and merchant_id = ? ", new String[] {
				merchantHeadID, merchantID });
		if (c.getCount() > 0) {
			c.close();
			closeDB();
			return true;
		}
		c.close();
		closeDB();
		return false;

	}

	/**
	 * 查询收藏的优惠集合
	 * 
	 * @return
	 */
	public List<PreferMerchantVO> queryAllFavoritePreferents() {
		List<PreferMerchantVO> lists = new ArrayList<PreferMerchantVO>();
		Cursor c = rawQuery("select * from preferential", null);
		// An empty table gives an empty list, never null. Columns are looked up by name, so their
		// order in the table does not matter here.
		while (c.moveToNext()) {
			PreferMerchantVO item = new PreferMerchantVO();

			item.setPreferId(c.getString(c.getColumnIndex("prefer_id")));
			item.setMerchantName(c.getString(c.getColumnIndex("merchant_name")));
			item.setTitleIcon(c.getString(c.getColumnIndex("title_icon")));
			item.setTitle(c.getString(c.getColumnIndex("title")));
			item.setScore(c.getString(c.getColumnIndex("score")));
			item.setSummary(c.getString(c.getColumnIndex("summary")));
			lists.add(item);
		}
		c.close();
		closeDB();
		return lists;
	}

	/**
	 * 查询收藏的优惠商户
	 * 
	 * @return
	 */
	public List<MerchantItemVO> queryAllFavoriteMerchants() {
		List<MerchantItemVO> merchants = new ArrayList<MerchantItemVO>();

		Cursor cursor = rawQuery("select * from merchant", null);
		while (cursor.moveToNext()) {
			MerchantItemVO item = new MerchantItemVO();

			item.setMerchHeadID(cursor.getString(cursor.getColumnIndex("merch_header_id")));
			item.setMerchantID(cursor.getString(cursor.getColumnIndex("merchant_id")));
			item.setMerchantIcon(cursor.getString(cursor.getColumnIndex("merchant_icon")));
			item.setName(cursor.getString(cursor.getColumnIndex("name")));
			item.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
			item.setScore(cursor.getString(cursor.getColumnIndex("score")));
			item.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
			item.setAddr(cursor.getString(cursor.getColumnIndex("addr")));
			item.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
			item.setCityId(cursor.getString(cursor.getColumnIndex("city_id")));
			Logger.logDebug("icon is : " + item.getMerchantIcon());
			merchants.add(item);
		}
		cursor.close();
		closeDB();
		return merchants;
	}

	/**
	 * 根据ID查询商户
	 * 
	 * @param merchantID
	 * @return
	 */
	public MerchantItemVO queryMerchantByID(String merchantID) {
		MerchantItemVO item;
		Cursor c = rawQuery("select * from merchant where merchant_id = ?", new String[] { merchantID });
		// A row is returned only when exactly one row matches. No match, or the same merchant id
		// saved under two header ids, gives null.
		if (1 == c.getCount() && c.moveToNext()) {
			item = new MerchantItemVO();

			item.setMerchHeadID(c.getString(c.getColumnIndex("merch_header_id")));
			item.setMerchantID(c.getString(c.getColumnIndex("merchant_id")));
			item.setMerchantIcon(c.getString(c.getColumnIndex("merchant_icon")));
			item.setName(c.getString(c.getColumnIndex("name")));
			item.setScore(c.getString(c.getColumnIndex("score")));
			item.setLongitude(c.getString(c.getColumnIndex("longitude")));
			item.setLatitude(c.getString(c.getColumnIndex("latitude")));
			item.setAddr(c.getString(c.getColumnIndex("addr")));
			item.setDistance(c.getString(c.getColumnIndex("distance")));

			c.close();
			closeDB();
		} else {
			c.close();
			closeDB();
			item = null;
		}

		return item;
	}

	/**
	 * 删除收藏商户
	 * 
	 * @param merchantID
	 * @return
	 */
	public boolean deleteMerchantByID(String merchantID) {
		// Stays true when no row matched; it becomes false only if the statement throws.
		boolean result = true;
		db.beginTransaction();
		try {
			Logger.logDebug("开始删除商户信息");
			db.execSQL("delete from merchant where merchant_id = ?", new String[] { merchantID });
			Logger.logDebug("商户信息删除成功");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			db.endTransaction();
			closeDB();
		}
		return result;
	}

	/**
	 * 查询城市信息
	 * 
	 * @return
	 */
	public List<CityInfoVO> queryCities() {
		List<CityInfoVO> cityInfos = new ArrayList<CityInfoVO>();
		Cursor c = rawQuery("select * from city", null);
		while (c.moveToNext()) {
			CityInfoVO item = new CityInfoVO();

			item.setCityID(c.getString(c.getColumnIndex("city_id")));
			item.setCityName(c.getString(c.getColumnIndex("name")));
			item.setLongitude(c.getString(c.getColumnIndex("longitude")));
			item.setLatitude(c.getString(c.getColumnIndex("latitude")));
			Logger.logDebug("city name is : " + item.getCityName());
			cityInfos.add(item);
		}
		c.close();
		closeDB();
		return cityInfos;
	}

	/**
	 * 查询频道信息
	 * 
	 * @return
	 */
	public List<ChannelVO> queryChannels() {
		List<ChannelVO> channels = new ArrayList<ChannelVO>();

		Cursor c = rawQuery("select * from channel", null);
		while (c.moveToNext()) {
			ChannelVO item = new ChannelVO();

			item.setChannelID(c.getString(c.getColumnIndex("channel_id")));
			item.setChannnelName(c.getString(c.getColumnIndex("name")));
			item.setChannelIcon(c.getString(c.getColumnIndex("icon")));
			Logger.logInfo("channel_id is : " + item.getChannelID());
			channels.add(item);
		}
		c.close();
		closeDB();

		return channels;
	}

	/**
	 * 查询区域信息
	 * 
	 * @param cityId
	 * @return
	 */
	public List<AreaVO> queryAreas(String cityId) {
		List<AreaVO> areas = new ArrayList<AreaVO>();

		// Only areas whose city_id equals the argument are returned. An unknown id gives an empty
		// list.
		Cursor c = rawQuery("select * from area where city_id = ?", new String[] { cityId });
		while (c.moveToNext()) {
			AreaVO item = new AreaVO();

			item.setBusinessID(c.getString(c.getColumnIndex("area_id")));
			item.setCityID(c.getString(c.getColumnIndex("city_id")));
			item.setBusinessName(c.getString(c.getColumnIndex("name")));
			areas.add(item);
		}
		c.close();
		closeDB();
		return areas;
	}

	/**
	 * 查询城市信息
	 * 
	 * @param cityName
	 * @return
	 */
	public CityInfoVO queryCityByCityName(String cityName) {
		CityInfoVO item;
		// LIKE is used with the argument as the whole pattern. The code adds no wildcards, so the
		// name matches as typed, except that SQLite's LIKE ignores ASCII case and treats any % or
		// _ in the argument as a wildcard. A result is returned only when exactly one city
		// matches.
		Cursor c = db.rawQuery("select * from city where name like ?", new String[] { cityName });
		if (1 == c.getCount() && c.moveToNext()) {
			item = new CityInfoVO();

			item.setCityID(c.getString(c.getColumnIndex("city_id")));
			item.setCityName(c.getString(c.getColumnIndex("name")));
			item.setLongitude(c.getString(c.getColumnIndex("longitude")));
			item.setLatitude(c.getString(c.getColumnIndex("latitude")));

			c.close();
			closeDB();
		} else {
			c.close();
			closeDB();
			item = null;
		}

		return item;
	}

	/**
	 * 查询城市
	 * 
	 * @param cityId
	 * @return
	 */
	public CityInfoVO queryCityByCityId(String cityId) {
		CityInfoVO item;

		// Returns null unless exactly one row has this city_id.
		Cursor c = db.rawQuery("select * from city where city_id = ?", new String[] { cityId });
		if (1 == c.getCount() && c.moveToNext()) {
			item = new CityInfoVO();

			item.setCityID(c.getString(c.getColumnIndex("city_id")));
			item.setCityName(c.getString(c.getColumnIndex("name")));
			item.setLongitude(c.getString(c.getColumnIndex("longitude")));
			item.setLatitude(c.getString(c.getColumnIndex("latitude")));

			c.close();
			closeDB();
		} else {
			c.close();
			closeDB();
			item = null;
		}

		return item;
	}

	/**
	 * 查询常用功能
	 * 
	 * @param appIsChecked
	 * @return
	 */
	public List<AppItem> queryCommonlyUsedApplication(String appIsChecked) {
		List<AppItem> appItems = new ArrayList<AppItem>();
		AppItem item;

		// The filter compares the stored check flag with the given string, so the caller's string
		// must be stored in the same form.
		Cursor cursor = db.rawQuery("select * from application where app_isChecked = ?",
				new String[] { appIsChecked });

		while (cursor.moveToNext()) {
			item = new AppItem(cursor.getString(cursor.getColumnIndex("app_name")),
					cursor.getString(cursor.getColumnIndex("app_isChecked")));
			appItems.add(item);
		}

		cursor.close();
		closeDB();
		return appItems;

	}

	/**
	 * 查询选中的应用列表状态
	 * 
	 * @param appNames
	 * @return
	 */
	public List<AppItem> queryCheckStates(String... appNames) {
		List<AppItem> appItems = new ArrayList<AppItem>();
		AppItem item;

		Cursor cursor = null;
		// Runs one query per name, so results follow the order of the arguments. A name with no
		// row adds nothing, so the list can be shorter than appNames. A name with several rows
		// adds all of them.
		for (int i = 0; i < appNames.length; i++) {
			cursor = db.rawQuery("select * from application where app_name = ?", new String[] { appNames[i] });

			while (cursor.moveToNext()) {
				item = new AppItem(cursor.getString(cursor.getColumnIndex("app_name")),
						cursor.getString(cursor.getColumnIndex("app_isChecked")));
				Logger.logInfo("isCheck:" + item.getIsChecked());
				appItems.add(item);
			}
			// Each cursor is closed inside the loop, before the next query replaces it. No
			// arguments gives an empty list, and the connection is still closed.
			cursor.close();
		}
		closeDB();
		return appItems;

	}

	/**
	 * 插入常用功能是否被选中数据
	 * 
	 * @param appItems
	 * @return
	 */
	public int insertCommonlyUsedApplication(List<AppItem> appItems) {

		// Stays -1 if any insert throws; the transaction then rolls back and none of the items are
		// saved. An empty list gives 1.
		int result = -1;
		db.beginTransaction();
		try {
			Logger.logDebug("开始保存所有应用");
			// Rows are only added; existing ones are not replaced. Because clearAllUsed leaves the
			// connection open, a caller can clear the table and then call this method on the same
			// instance.
			for (int i = 0; i < appItems.size(); i++) {
				db.execSQL("INSERT INTO application VALUES(null,?,?)",
						new Object[] { appItems.get(i).getName(), appItems.get(i).getIsChecked() });
			}
			db.setTransactionSuccessful();
			result = 1;
			Logger.logDebug("保存所有应用成功！");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			closeDB();
		}
		return result;
	}

	/**
	 * 更新列表中的所有常用功能是否被选中数据
	 * 
	 * @param items
	 * @return result: 1 success;-1 fail
	 */
	public int updateCommonlyUsed(List<AppItem> items) {
		db.beginTransaction();
		// The initial 0 is never returned: the try block sets 1 and the catch block sets -1.
		int result = 0;
		try {
			for (int i = 0; i < items.size(); i++) {
				Logger.logDebug("CommonlyUsed::::" + "name=" + items.get(i).getName() + ",check="
						+ items.get(i).getIsChecked());
				ContentValues cv = new ContentValues();
				cv.put("app_isChecked", items.get(i).getIsChecked());
				String[] whereArgs = { items.get(i).getName() };
				// Updates every row with this name. A name missing from the table changes nothing
				// and is not reported as an error.
				db.update("application", cv, "app_name=?", whereArgs);
			}
			db.setTransactionSuccessful();
			result = 1;
		} catch (Exception e) {
			result = -1;
			e.printStackTrace();
		} finally {
			db.endTransaction();
			closeDB();
		}
		return result;
	}

	/**
	 * 删除所有常用功能数据
	 */
	public void clearAllUsed() {

		Logger.logDebug("删除旧版本应用信息");
		// Runs outside any transaction and leaves the connection open.
		db.execSQL("delete from application");
	}

	/**
	 * rawQuery query
	 * 
	 * @param sql
	 * @param selectionArgs
	 * @return
	 */
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		// The caller must close the returned Cursor and, separately, call closeDB.
		return db.rawQuery(sql, selectionArgs);
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		// Also used by every closing public method, so calling it once more on an instance that is
		// already closed has no further effect.
		db.close();
	}
}
