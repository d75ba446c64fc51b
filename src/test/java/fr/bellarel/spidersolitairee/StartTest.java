package fr.bellarel.spidersolitairee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import jp.syrebex.and.gl_view.GLGame;
import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startCreatesTheDatabaseAndLoadsTheSeedPlayer() {
		Robolectric.buildActivity(MainActivity.class).create().start().resume();

		UserInfoBean loaded = GLGame.userInfo;
		assertNotNull(loaded);
		assertEquals(Long.valueOf(0), loaded.getRowid());
		assertEquals("00000000", loaded.getUserId());
		SQLiteManager.open();
		UserInfoBean stored = SQLiteManager.loadUserInfoById();
		SQLiteManager.close();
		assertEquals("00000000", stored.getUserId());
		assertEquals(Integer.valueOf(0), stored.getUserParam01());
	}
}
