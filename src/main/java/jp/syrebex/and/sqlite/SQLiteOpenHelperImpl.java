/*
 * Creates and versions the local SQLite database. On first open it builds the user status and user
 * score tables in one transaction and seeds a single user row stamped with the creation time.
 * Upgrades run inside a transaction that runs the step for each old version, so a failing step
 * rolls back the whole upgrade.
 */
package jp.syrebex.and.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;

import jp.syrebex.and.MyUtil;

public class SQLiteOpenHelperImpl extends SQLiteOpenHelper {

	/**
	 * Changing the name opens a separate database file; raising the version makes SQLiteOpenHelper
	 * call onUpgrade on existing installs.
	 */
	private static final String DB_NAME = "db_spider";
	private static final int DB_VER = 1;

	public SQLiteOpenHelperImpl(Context context) {
		super(context, DB_NAME, null, DB_VER);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// One timestamp is taken, so both datetime columns of the seed row get the same value.
		String createTime = MyUtil.getSimpleDateFormat14().format(new Date());

		createTables(db, createTime);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.beginTransaction();
		try {
			String createTime = MyUtil.getSimpleDateFormat14().format(new Date());

			// Steps are keyed by old version with <=, so a database at version 1 runs update01
			// before the transaction commits.
			if (oldVersion <= 1) {
				update01(db, createTime);
			}

			// Without this mark, endTransaction rolls back everything the steps did.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}


	private void createTables(SQLiteDatabase db, String createTime) {

		// Tables and seed row commit together; if any statement throws, endTransaction rolls back
		// and no partial schema is left.
		db.beginTransaction();

		try {

			StringBuilder createSql = new StringBuilder();

			// テーブル作成
			createSql.setLength(0);
			createSql.append("create table tbl_user_status (");
			// Column order here fixes the cursor indexes in UserInfoDao.getDto: _id is 0, user_id
			// 1, and so on up to update_datetime at 21. Adding or moving a column shifts them.
			createSql.append("_id integer primary key autoincrement,");
			// SQLite does not enforce varchar or int lengths, so these sizes are not limits on
			// stored values.
			createSql.append("user_id varchar(23) default null,");
			createSql.append("device_id varchar(23) default null,");
			createSql.append("country_code varchar(23) default null,");
			createSql.append("user_name varchar(23) default null,");
			createSql.append("user_param01 int(11) default null,");
			createSql.append("user_param02 int(11) default null,");
			createSql.append("user_param03 int(11) default null,");
			createSql.append("user_param04 int(11) default null,");
			createSql.append("user_param05 int(11) default null,");
			createSql.append("user_param06 int(11) default null,");
			createSql.append("user_param07 int(11) default null,");
			createSql.append("user_param08 int(11) default null,");
			createSql.append("user_param09 int(11) default null,");
			createSql.append("user_param10 int(11) default null,");
			createSql.append("user_param11 int(11) default null,");
			createSql.append("user_param12 int(11) default null,");
			createSql.append("user_param13 varchar(23) default null,");
			createSql.append("user_param14 varchar(23) default null,");
			createSql.append("user_param15 varchar(100) default null,");
			createSql.append("insert_datetime varchar(23) default null,");
			createSql.append("update_datetime varchar(23) default null");
			createSql.append(")");
			db.execSQL(createSql.toString());

			// 初期データ作成
			ContentValues val = new ContentValues();
			// The seed row is given _id 0 explicitly, and SQLiteManager.loadUserInfoById reads
			// exactly this row.
			val.put("_id", 0);
			val.put("user_id", "00000000");
			// "empty" is the marker HttpManager.insertUser checks before registering with the
			// server.
			val.put("device_id", "empty");
			val.put("country_code", MyUtil.getCountryCode());
			val.put("user_name", "player0000");
			// パラメータ初期値は0
			val.put("user_param01", String.valueOf(0));
			val.put("user_param02", String.valueOf(0));
			val.put("user_param03", String.valueOf(0));
			val.put("user_param04", String.valueOf(0));
			val.put("user_param05", String.valueOf(0));
			val.put("user_param06", String.valueOf(0));
			val.put("user_param07", String.valueOf(0));
			val.put("user_param08", String.valueOf(0));
			val.put("user_param09", String.valueOf(0));
			val.put("user_param10", String.valueOf(0));
			val.put("user_param11", String.valueOf(0));
			val.put("user_param12", String.valueOf(0));
			val.put("user_param13", String.valueOf(0));
			val.put("user_param14", String.valueOf(0));
			val.put("user_param15", String.valueOf(0));
			val.put("insert_datetime", createTime);
			val.put("update_datetime", createTime);
			db.insert("tbl_user_status", null, val);


			// テーブル作成
			createSql.setLength(0);
			// The score table gets no seed row; it repeats the fifteen user_param columns of the
			// status table.
			createSql.append("create table tbl_user_score (");
			createSql.append("_id integer primary key autoincrement,");
			createSql.append("game_id int(11) default null,");
			createSql.append("game_param01 int(11) default null,");
			createSql.append("game_param02 int(11) default null,");
			createSql.append("game_param03 int(11) default null,");
			createSql.append("game_param04 int(11) default null,");
			createSql.append("game_param05 int(11) default null,");
			createSql.append("game_param06 int(11) default null,");
			createSql.append("game_param07 int(11) default null,");
			createSql.append("game_param08 varchar(23) default null,");
			createSql.append("game_param09 varchar(23) default null,");
			createSql.append("game_param10 varchar(23) default null,");
			createSql.append("user_id varchar(23) default null,");
			createSql.append("user_param01 int(11) default null,");
			createSql.append("user_param02 int(11) default null,");
			createSql.append("user_param03 int(11) default null,");
			createSql.append("user_param04 int(11) default null,");
			createSql.append("user_param05 int(11) default null,");
			createSql.append("user_param06 int(11) default null,");
			createSql.append("user_param07 int(11) default null,");
			createSql.append("user_param08 int(11) default null,");
			createSql.append("user_param09 int(11) default null,");
			createSql.append("user_param10 int(11) default null,");
			createSql.append("user_param11 int(11) default null,");
			createSql.append("user_param12 int(11) default null,");
			createSql.append("user_param13 varchar(23) default null,");
			createSql.append("user_param14 varchar(23) default null,");
			createSql.append("user_param15 varchar(23) default null,");
			createSql.append("insert_datetime varchar(23) default null,");
			createSql.append("update_datetime varchar(23) default null");
			createSql.append(")");
			db.execSQL(createSql.toString());

			db.setTransactionSuccessful();

		} finally {
			db.endTransaction();
		}

	}

	public void update01(SQLiteDatabase db, String createTime) {
	}

}
