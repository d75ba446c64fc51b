/*
 * Compile-time constants shared across the app: ad unit identifiers, integer ids for the three
 * solitaire game kinds, store URIs for the developer and app pages, share-message text, and
 * starting values for a local user and server records.
 */
package fr.bellarel.spidersolitairee;

public class MainConst {

	public static final String AD_ADMOB_RECTANGLE = "ca-app-pub-0000000000000000/0000000001";
	public static final String AD_ADMOB_BUNNER = "ca-app-pub-0000000000000000/0000000002";
	public static final String AD_ADMOB_INTER = "ca-app-pub-0000000000000000/0000000003";

	public static final int GID_KLOMDIKE = 1;
	public static final int GID_SPIDER = 2;
	public static final int GID_FREECELL = 3;

	// 法人情報
	public static final String URI_DEVLINK = "market://search?q=pub:Example+Studio";
	public static final String URI_APPLINK = "market://details?id=fr.bellarel.spidersolitairee";

	// Twitterメッセージ
	public static final String TWITTER_MESSAGE_JP = "スパイダソリティアで暇つぶし♪";
	public static final String TWITTER_MESSAGE_EN = "Play free Spider Solitaire France now!";
	public static final String TWITTER_MESSAGE_URL = "goo.gl/fNR5Pb";

	/**
	 * The local user id and the initial user number are both 0, next to a fixed initial name and
	 * info id.
	 */
	public static final int LOCAL_USER_ID = 0;
	public static final int INITIAL_USER_NUMBER = 0;
	public static final String INITIAL_USER_NAME = "player0000";
	
	public static final String INITIAL_SERVER_ID = "empty";
	public static final String INITIAL_INFO_ID = "00000000";
}
