/*
 * Holds one helper and one writable database as shared static state and forwards loads and saves
 * to UserInfoDao and UserScoreDao. Callers must call open before any load or save and close
 * afterwards, as HttpManager does.
 */
package jp.syrebex.and.sqlite;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import jp.syrebex.and.MyUtil;

public class SQLiteManager {

	private static SQLiteOpenHelperImpl helper;
	private static SQLiteDatabase db;
	private static String sql = null;

	/**
	 * ヘルパーを生成し、指定のデータベースをオープンします。
	 * 
	 * @return OPEN 成功：true
	 */
	public static boolean open() {

		boolean flg = true;
		if (helper == null) {
			helper = new SQLiteOpenHelperImpl(MyUtil.mAct);
		}

		// Reopening closes the previous handle first, so repeated open calls do not leave a handle
		// open.
		if (db != null) {
			db.close();
			db = null;
		}

		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			// Any exception from getWritableDatabase is reported as false, and db is then left
			// null.
			flg = false;
		}
		return flg;
	}

	/**
	 * ヘルパーで生成したデータベースをクローズします。ヘルパーはクリアしません。
	 */
	public static void close() {
		db.close();
		helper.close();
	}

	/**
	 * ヘルパーとそれに閉じられたデータベースをクリアします。
	 */
	public void dispose() {
		db.close();
		db = null;
		helper.close();
		helper = null;
	}

	public static UserInfoBean loadUserInfoById() {
		sql = "select * from tbl_user_status where _id = '0' ;";
		return UserInfoDao.loadByQuery(db, sql);
	}

	public static UserInfoBean loadUserInfoByUserId(String userId) {
		// sqlEscapeString quotes the id and doubles inner quotes, so O'Neil becomes 'O''Neil'; a
		// null id becomes the quoted text 'null'.
		sql = "select * from tbl_user_status where user_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(userId)) + " ;";
		return UserInfoDao.loadByQuery(db, sql);
	}

	public static UserInfoBean loadUserInfoByDeviceId(String deviceId) {
		sql = "select * from tbl_user_status where device_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(deviceId)) + " ;";
		return UserInfoDao.loadByQuery(db, sql);
	}

	public static UserInfoBean saveUserInfo(UserInfoBean dto) {
		return UserInfoDao.saveDto(db, dto);
	}

	public static List<UserScoreBean> loadUserScoreListByUserId(String userId) {
		sql = "select * from tbl_user_score where user_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(userId)) + " ;";
		return UserScoreDao.getList(db, sql);
	}

	public static List<UserScoreBean> loadUserScoreListByGameParams(int t1Id, int t2Id) {
		// Both ids are ints, so they are concatenated without quoting; rows come back in ascending
		// text order of update_datetime.
		sql = "select * from tbl_user_score where game_id = " + t1Id
				+ " and game_param01 = " + t2Id
				+ " order by update_datetime asc ";
		return UserScoreDao.getList(db, sql);
	}

	public static UserScoreBean saveUserScore(UserScoreBean dto) {
		return UserScoreDao.saveDto(db, dto);
	}

}
