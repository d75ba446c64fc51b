/*
 * Maps rows of tbl_user_score to UserScoreBean objects and back through static methods that take
 * an open SQLiteDatabase. saveDto builds ContentValues from the non-null bean fields, inserts or
 * updates by _id, then rereads the row through loadById, so the caller gets what the database now
 * holds, or null. Every read goes through getDto, which copies cursor columns by position 0 to 29,
 * so SQL passed to loadByQuery or getList must return all thirty columns in table order. No method
 * here opens, closes or wraps the database in a transaction; the caller owns it.
 */
package jp.syrebex.and.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserScoreDao {
	/**
	 * Table used by every built-in query here; SQL passed to loadByQuery and getList runs as given
	 * and is not tied to it.
	 */
	public static final String TBL_NAME = "tbl_user_score";

	/**
	 * The trailing numbers are the positions getDto reads each column at, so adding, removing or
	 * reordering a column here or in the table shifts every later index in getDto.
	 */
	public static final String CLM_ID = "_id";            //0//
	public static final String CLM_GAME_ID = "game_id";        //1//
	public static final String CLM_GAME_PARAM01 = "game_param01";     //2//
	public static final String CLM_GAME_PARAM02 = "game_param02";     //3//
	public static final String CLM_GAME_PARAM03 = "game_param03";     //4//
	public static final String CLM_GAME_PARAM04 = "game_param04";     //5//
	public static final String CLM_GAME_PARAM05 = "game_param05";     //6//
	public static final String CLM_GAME_PARAM06 = "game_param06";     //7//
	public static final String CLM_GAME_PARAM07 = "game_param07";     //8//
	public static final String CLM_GAME_PARAM08 = "game_param08";     //9//
	public static final String CLM_GAME_PARAM09 = "game_param09";    //10//
	public static final String CLM_GAME_PARAM10 = "game_param10";    //11//
	public static final String CLM_USER_ID = "user_id";         //12//
	public static final String CLM_USER_PARAM01 = "user_param01";    //13//
	public static final String CLM_USER_PARAM02 = "user_param02";    //14//
	public static final String CLM_USER_PARAM03 = "user_param03";    //15//
	public static final String CLM_USER_PARAM04 = "user_param04";    //16//
	public static final String CLM_USER_PARAM05 = "user_param05";    //17//
	public static final String CLM_USER_PARAM06 = "user_param06";    //18//
	public static final String CLM_USER_PARAM07 = "user_param07";    //19//
	public static final String CLM_USER_PARAM08 = "user_param08";    //20//
	public static final String CLM_USER_PARAM09 = "user_param09";    //21//
	public static final String CLM_USER_PARAM10 = "user_param10";    //22//
	public static final String CLM_USER_PARAM11 = "user_param11";    //23//
	public static final String CLM_USER_PARAM12 = "user_param12";    //24//
	public static final String CLM_USER_PARAM13 = "user_param13";    //25//
	public static final String CLM_USER_PARAM14 = "user_param14";    //26//
	public static final String CLM_USER_PARAM15 = "user_param15";    //27//
	public static final String CLM_INSERT_TIME = "insert_datetime"; //28//
	public static final String CLM_UPDATE_TIME = "update_datetime"; //29//

	/**
	 * DB保存
	 * 1Dto
	 *
	 * @param db
	 * @param dto
	 * @return
	 */
	public static UserScoreBean saveDto(SQLiteDatabase db, UserScoreBean dto) {

		// Stays null when the write or the reread fails, so a null return covers both an exception
		// and a row that cannot be found afterwards.
		UserScoreBean result = null;
		// A null id selects insert below; a set id selects an update of that row.
		Long id = dto.getId();

		try {
			// Only non-null bean fields are put, so on update a null field leaves the stored value
			// untouched, and on insert that column is simply left out of the statement.
			ContentValues val = new ContentValues();
			//Id//0//
			if (dto.getId() != null) { val.put(CLM_ID, dto.getId()); }
			//GameId//1//
			if (dto.getGameId() != null) { val.put(CLM_GAME_ID, dto.getGameId()); }
			//GameParam01//2//
			if (dto.getGameParam01() != null) { val.put(CLM_GAME_PARAM01, dto.getGameParam01()); }
			//GameParam02//3//
			if (dto.getGameParam02() != null) { val.put(CLM_GAME_PARAM02, dto.getGameParam02()); }
			//GameParam03//4//
			if (dto.getGameParam03() != null) { val.put(CLM_GAME_PARAM03, dto.getGameParam03()); }
			//GameParam04//5//
			if (dto.getGameParam04() != null) { val.put(CLM_GAME_PARAM04, dto.getGameParam04()); }
			//GameParam05//6//
			if (dto.getGameParam05() != null) { val.put(CLM_GAME_PARAM05, dto.getGameParam05()); }
			//GameParam06//7//
			if (dto.getGameParam06() != null) { val.put(CLM_GAME_PARAM06, dto.getGameParam06()); }
			//GameParam07//8//
			if (dto.getGameParam07() != null) { val.put(CLM_GAME_PARAM07, dto.getGameParam07()); }
			//GameParam08//9//
			if (dto.getGameParam08() != null) { val.put(CLM_GAME_PARAM08, dto.getGameParam08()); }
			//GameParam09//10//
			if (dto.getGameParam09() != null) { val.put(CLM_GAME_PARAM09, dto.getGameParam09()); }
			//GameParam10//11//
			if (dto.getGameParam10() != null) { val.put(CLM_GAME_PARAM10, dto.getGameParam10()); }
			//UserId//12//
			if (dto.getUserId() != null) { val.put(CLM_USER_ID, dto.getUserId()); }
			//UserParam01//13//
			if (dto.getUserParam01() != null) { val.put(CLM_USER_PARAM01, dto.getUserParam01()); }
			//UserParam02//14//
			if (dto.getUserParam02() != null) { val.put(CLM_USER_PARAM02, dto.getUserParam02()); }
			//UserParam03//15//
			if (dto.getUserParam03() != null) { val.put(CLM_USER_PARAM03, dto.getUserParam03()); }
			//UserParam04//16//
			if (dto.getUserParam04() != null) { val.put(CLM_USER_PARAM04, dto.getUserParam04()); }
			//UserParam05//17//
			if (dto.getUserParam05() != null) { val.put(CLM_USER_PARAM05, dto.getUserParam05()); }
			//UserParam06//18//
			if (dto.getUserParam06() != null) { val.put(CLM_USER_PARAM06, dto.getUserParam06()); }
			//UserParam07//19//
			if (dto.getUserParam07() != null) { val.put(CLM_USER_PARAM07, dto.getUserParam07()); }
			//UserParam08//20//
			if (dto.getUserParam08() != null) { val.put(CLM_USER_PARAM08, dto.getUserParam08()); }
			//UserParam09//21//
			if (dto.getUserParam09() != null) { val.put(CLM_USER_PARAM09, dto.getUserParam09()); }
			//UserParam10//22//
			if (dto.getUserParam10() != null) { val.put(CLM_USER_PARAM10, dto.getUserParam10()); }
			//UserParam11//23//
			if (dto.getUserParam11() != null) { val.put(CLM_USER_PARAM11, dto.getUserParam11()); }
			//UserParam12//24//
			if (dto.getUserParam12() != null) { val.put(CLM_USER_PARAM12, dto.getUserParam12()); }
			//UserParam13//25//
			if (dto.getUserParam13() != null) { val.put(CLM_USER_PARAM13, dto.getUserParam13()); }
			//UserParam14//26//
			if (dto.getUserParam14() != null) { val.put(CLM_USER_PARAM14, dto.getUserParam14()); }
			//UserParam15//27//
			if (dto.getUserParam15() != null) { val.put(CLM_USER_PARAM15, dto.getUserParam15()); }
			//InsertDatetime//28//
			if (dto.getInsertDatetime() != null) {
				val.put(CLM_INSERT_TIME, dto.getInsertDatetime());
			}
			//UpdateDatetime//29//
			if (dto.getUpdateDatetime() != null) {
				val.put(CLM_UPDATE_TIME, dto.getUpdateDatetime());
			}

			// Insert returns the new row id, or -1 on failure, and with -1 loadById finds no row
			// and the method returns null.
			if (id == null) {
				id = db.insert(TBL_NAME, null, val);
			} else {
				// An update that matches no row changes nothing and is not reported; the reread
				// then returns null. Since the id is also in val, _id is rewritten with its own
				// value.
				db.update(TBL_NAME, val, CLM_ID + "=?", new String[]{
						String.valueOf(id)
				});
			}
			// Rereading returns the stored row, including columns the bean left null, rather than
			// the bean passed in.
			result = loadById(db, id);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * dtoを取得
	 *
	 * @param c
	 * @return
	 */
	private static UserScoreBean getDto(Cursor c) {
		// Reads the current cursor row by position, not by name, so the cursor must hold the
		// table's thirty columns in declared order; indexes 9 to 12 and 25 to 29 are read as text,
		// the id as long, and all others as int.
		UserScoreBean dto = new UserScoreBean();
		//Id//0//
		dto.setId(c.getLong(0));
		//GameId//1//
		dto.setGameId(c.getInt(1));
		//GameParam01//2//
		dto.setGameParam01(c.getInt(2));
		//GameParam02//3//
		dto.setGameParam02(c.getInt(3));
		//GameParam03//4//
		dto.setGameParam03(c.getInt(4));
		//GameParam04//5//
		dto.setGameParam04(c.getInt(5));
		//GameParam05//6//
		dto.setGameParam05(c.getInt(6));
		//GameParam06//7//
		dto.setGameParam06(c.getInt(7));
		//GameParam07//8//
		dto.setGameParam07(c.getInt(8));
		//GameParam08//9//
		dto.setGameParam08(c.getString(9));
		//GameParam09//10//
		dto.setGameParam09(c.getString(10));
		//GameParam10//11//
		dto.setGameParam10(c.getString(11));
		//UserId//12//
		dto.setUserId(c.getString(12));
		//UserParam01//13//
		dto.setUserParam01(c.getInt(13));
		//UserParam02//14//
		dto.setUserParam02(c.getInt(14));
		//UserParam03//15//
		dto.setUserParam03(c.getInt(15));
		//UserParam04//16//
		dto.setUserParam04(c.getInt(16));
		//UserParam05//17//
		dto.setUserParam05(c.getInt(17));
		//UserParam06//18//
		dto.setUserParam06(c.getInt(18));
		//UserParam07//19//
		dto.setUserParam07(c.getInt(19));
		//UserParam08//20//
		dto.setUserParam08(c.getInt(20));
		//UserParam09//21//
		dto.setUserParam09(c.getInt(21));
		//UserParam10//22//
		dto.setUserParam10(c.getInt(22));
		//UserParam11//23//
		dto.setUserParam11(c.getInt(23));
		//UserParam12//24//
		dto.setUserParam12(c.getInt(24));
		//UserParam13//25//
		dto.setUserParam13(c.getString(25));
		//UserParam14//26//
		dto.setUserParam14(c.getString(26));
		//UserParam15//27//
		dto.setUserParam15(c.getString(27));
		//InsertDatetime//28//
		dto.setInsertDatetime(c.getString(28));
		//UpdateDatetime//29//
		dto.setUpdateDatetime(c.getString(29));

		return dto;
	}

	/**
	 * DB削除
	 *
	 * @param db
	 * @param dto
	 * @return
	 */
	public static int delete(SQLiteDatabase db, UserScoreBean dto) {

		// Kept at -1 when the delete throws, for example on a null dto; otherwise it becomes the
		// number of rows removed, 0 when none matched.
		int rowNum = -1;

		try {
			// A null id becomes the text "null" through String.valueOf.
			rowNum = db.delete(TBL_NAME,
					CLM_ID + "=?", new String[]{String.valueOf(dto.getId())});
		} catch (Exception e) {
		}
		return rowNum;
	}

	/**
	 * ID指定で読み込み
	 *
	 * @param db
	 * @param id
	 * @return
	 */
	public static UserScoreBean loadById(
			SQLiteDatabase db, Long id) {

		// Unlike saveDto and delete there is no catch here, so query errors reach the caller; the
		// finally only closes the cursor.
		UserScoreBean dto = null;
		Cursor c = null;
		try {
			c = db.query(TBL_NAME, null, CLM_ID + "=?", new String[] {
					String.valueOf(id)
			}, null, null, null);
			// Only the first matching row is read; the result stays null when none match.
			if (c.moveToFirst()) {
				dto = getDto(c);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return dto;
	}

	/**
	 * query指定で読み込み
	 *
	 * @param db
	 * @param sql
	 * @return
	 */
	public static UserScoreBean loadByQuery(
			SQLiteDatabase db, String sql) {

		UserScoreBean dto = null;
		Cursor c = null;
		try {
			// The SQL runs as given with no bound arguments; if it returns several rows only the
			// first becomes the result, and its columns must follow getDto's positions.
			c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				dto = getDto(c);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return dto;
	}

	/**
	 * クエリ実行
	 *
	 * @param db
	 * @param sql
	 * @return
	 */
	public static List<UserScoreBean> getList(SQLiteDatabase db, String sql) {

		// Starts empty so a query with no rows yields an empty list, never null.
		List<UserScoreBean> list = new ArrayList<UserScoreBean>();
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			// moveToFirst both checks for rows and leaves the cursor on the first one, which the
			// private getList needs because it reads from the current row.
			if (c.moveToFirst()) {
				list = getList(c);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return list;
	}

	/**
	 * listを取得
	 * @param c
	 * @return
	 */
	private static List<UserScoreBean> getList(Cursor c) {

		List<UserScoreBean> list = new ArrayList<UserScoreBean>();
		// Reads from the current position to the end, one bean per row; the caller must have
		// positioned the cursor first.
		while (!c.isAfterLast()) {

			list.add(getDto(c));
			c.moveToNext();
		}
		return list;
	}
}
