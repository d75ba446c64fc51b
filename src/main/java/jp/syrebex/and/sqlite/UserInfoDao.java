/*
 * Maps rows of the user status table to UserInfoBean objects and back. A save builds a
 * ContentValues from the bean's non-null fields, inserts or updates by _id, then reads the row
 * back so the caller sees what was stored. Loads run a query and convert rows through one
 * index-based mapper. Public methods take an open database from the caller, and each cursor opened
 * here is closed in a finally block.
 */
package jp.syrebex.and.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDao {

	/**
	 * These table and column names match the schema created by SQLiteOpenHelperImpl.
	 */
	public static final String TBL_NAME = "tbl_user_status";

	public static final String CLM_ID = "_id";
	public static final String CLM_USER_ID = "user_id";
	public static final String CLM_DEVICE_ID = "device_id";
	public static final String CLM_COUNTRY_CODE = "country_code";
	public static final String CLM_NAME = "user_name";
	public static final String CLM_PARAM01 = "user_param01";
	public static final String CLM_PARAM02 = "user_param02";
	public static final String CLM_PARAM03 = "user_param03";
	public static final String CLM_PARAM04 = "user_param04";
	public static final String CLM_PARAM05 = "user_param05";
	public static final String CLM_PARAM06 = "user_param06";
	public static final String CLM_PARAM07 = "user_param07";
	public static final String CLM_PARAM08 = "user_param08";
	public static final String CLM_PARAM09 = "user_param09";
	public static final String CLM_PARAM10 = "user_param10";
	public static final String CLM_PARAM11 = "user_param11";
	public static final String CLM_PARAM12 = "user_param12";
	public static final String CLM_PARAM13 = "user_param13";
	public static final String CLM_PARAM14 = "user_param14";
	public static final String CLM_PARAM15 = "user_param15";
	public static final String CLM_INSERT_TIME = "insert_datetime";
	public static final String CLM_UPDATE_TIME = "update_datetime";

	public static UserInfoBean saveDto(SQLiteDatabase db, UserInfoBean info) {

		UserInfoBean dto = null;
		try {

			ContentValues val = new ContentValues();

			// Only non-null fields are written, so on update a null field leaves the stored value
			// unchanged, and on insert it takes the column default null.
			if (info.getUserId() != null) {
				val.put(CLM_USER_ID, info.getUserId());
			}
			if (info.getDeviceId() != null) {
				val.put(CLM_DEVICE_ID, info.getDeviceId());
			}
			if (info.getCountryCode() != null) {
				val.put(CLM_COUNTRY_CODE, info.getCountryCode());
			}
			if (info.getUserName() != null) {
				val.put(CLM_NAME, info.getUserName());
			}
			if (info.getUserParam01() != null) {
				val.put(CLM_PARAM01, info.getUserParam01());
			}
			if (info.getUserParam02() != null) {
				val.put(CLM_PARAM02, info.getUserParam02());
			}
			if (info.getUserParam03() != null) {
				val.put(CLM_PARAM03, info.getUserParam03());
			}
			if (info.getUserParam04() != null) {
				val.put(CLM_PARAM04, info.getUserParam04());
			}
			if (info.getUserParam05() != null) {
				val.put(CLM_PARAM05, info.getUserParam05());
			}
			if (info.getUserParam06() != null) {
				val.put(CLM_PARAM06, info.getUserParam06());
			}
			if (info.getUserParam07() != null) {
				val.put(CLM_PARAM07, info.getUserParam07());
			}
			if (info.getUserParam08() != null) {
				val.put(CLM_PARAM08, info.getUserParam08());
			}
			if (info.getUserParam09() != null) {
				val.put(CLM_PARAM09, info.getUserParam09());
			}
			if (info.getUserParam10() != null) {
				val.put(CLM_PARAM10, info.getUserParam10());
			}
			if (info.getUserParam11() != null) {
				val.put(CLM_PARAM11, info.getUserParam11());
			}
			if (info.getUserParam12() != null) {
				val.put(CLM_PARAM12, info.getUserParam12());
			}
			if (info.getUserParam13() != null) {
				val.put(CLM_PARAM13, info.getUserParam13());
			}
			if (info.getUserParam14() != null) {
				val.put(CLM_PARAM14, info.getUserParam14());
			}
			if (info.getUserParam15() != null) {
				val.put(CLM_PARAM15, info.getUserParam15());
			}
			if (info.getInsertDatetime() != null) {
				val.put(CLM_INSERT_TIME, info.getInsertDatetime());
			}
			if (info.getUpdateDatetime() != null) {
				val.put(CLM_UPDATE_TIME, info.getUpdateDatetime());
			}

			// A null row id means the bean is not yet stored, so it is inserted; otherwise the row
			// with that _id is updated. For example, a bean loaded with row id 0 updates the seed
			// row.
			Long id = info.getRowid();
			if (id == null) {
				// insert returns the new row id, or -1 when it fails, and that id is used for the
				// reload below.
				id = db.insert(TBL_NAME, null, val);
			}
			else {
				db.update(TBL_NAME, val, CLM_ID + "=?", new String[] { String.valueOf(id) });
			}

			// The reload returns the row as the database holds it, including columns the bean left
			// null; if no row matches, the result is null.
			dto = loadById(db, id);

		} catch (Exception e) {
			// Any exception, from reading the bean, the write or the reload, becomes a null result
			// rather than being thrown.
			dto = null;
		}

		return dto;
	}

	private static UserInfoBean getDto(Cursor c) {
		UserInfoBean dto = new UserInfoBean();
		// Columns are read by position, which relies on select * returning them in create order,
		// from 0 for _id to 21 for update_datetime.
		dto.setRowid(c.getLong(0));
		dto.setUserId(c.getString(1));
		dto.setDeviceId(c.getString(2));
		dto.setCountryCode(c.getString(3));
		dto.setUserName(c.getString(4));
		dto.setUserParam01(c.getInt(5));
		dto.setUserParam02(c.getInt(6));
		dto.setUserParam03(c.getInt(7));
		dto.setUserParam04(c.getInt(8));
		dto.setUserParam05(c.getInt(9));
		dto.setUserParam06(c.getInt(10));
		dto.setUserParam07(c.getInt(11));
		dto.setUserParam08(c.getInt(12));
		dto.setUserParam09(c.getInt(13));
		dto.setUserParam10(c.getInt(14));
		dto.setUserParam11(c.getInt(15));
		dto.setUserParam12(c.getInt(16));
		dto.setUserParam13(c.getString(17));
		dto.setUserParam14(c.getString(18));
		dto.setUserParam15(c.getString(19));
		dto.setInsertDatetime(c.getString(20));
		dto.setUpdateDatetime(c.getString(21));
		return dto;
	}

	public static int delete(SQLiteDatabase db, UserInfoBean dto) {
		// -1 is returned when delete throws, for example on a null bean; otherwise the result is
		// the count of rows removed, which is 0 if the id no longer exists.
		int rowNum = -1;
		try {
			rowNum = db.delete(TBL_NAME, CLM_ID + "=?", new String[] { String.valueOf(dto.getRowid()) });
		} catch (Exception e) {
		}
		return rowNum;
	}

	public static UserInfoBean loadById(SQLiteDatabase db, Long id) {
		UserInfoBean dto = null;

		Cursor c = null;
		try {
			c = db.query(TBL_NAME, null, CLM_ID + "=?", new String[] { String.valueOf(id) }, null, null, null);
			// Only the first matching row is mapped; with no match the result stays null.
			if (c.moveToFirst()) {
				dto = getDto(c);
			}
		} finally {
			if (c != null)
				c.close();
		}

		return dto;
	}

	public static UserInfoBean loadByQuery(SQLiteDatabase db, String sql) {
		UserInfoBean dto = null;

		Cursor c = null;
		try {
			// The SQL runs as given with no bind arguments, so callers must quote values
			// themselves, as SQLiteManager does with sqlEscapeString.
			c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				dto = getDto(c);
			}
		} finally {
			if (c != null)
				c.close();
		}

		return dto;
	}

	public static List<UserInfoBean> getList(SQLiteDatabase db, String sql) {

		// When the query finds no rows, an empty list is returned rather than null.
		List<UserInfoBean> list = new ArrayList<UserInfoBean>();

		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				list = getList(c);
			}
		} finally {
			if (c != null)
				c.close();
		}

		return list;
	}

	private static List<UserInfoBean> getList(Cursor c) {
		List<UserInfoBean> list = new ArrayList<UserInfoBean>();
		// The cursor must already be on the first row; the loop maps each row until it moves past
		// the last.
		while (!c.isAfterLast()) {
			list.add(getDto(c));
			c.moveToNext();
		}
		return list;
	}

}
