// Stand-in for the game's ranking server, which is not rebuilt here: a small HTTP server on this
// machine, at the address of the app's url_ranking_server setting, that keeps players in memory.
// user/insertUser registers a player and answers its new server id, nickname and info id;
// user/updateUser updates a registered player, or answers not complete for an unknown server id.
package standin;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import fr.bellarel.spidersolitairee.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

public class RankingServer {
	/** Registered players by server id, each with the fields it was sent. */
	public final Map<String, Map<String, String>> players = new LinkedHashMap<String, Map<String, String>>();
	/** Every request received, as its api followed by its form. */
	public final List<String> calls = new ArrayList<String>();
	private final HttpServer server;

	private RankingServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server on the port that the app's setting names. */
	public static RankingServer start() throws IOException {
		Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_ranking_server));
		return new RankingServer(url.getPort());
	}

	public void stop() {
		server.stop(0);
	}

	/** Waits up to ten seconds for the app to have made count requests; true if it has. */
	public synchronized boolean awaitCalls(int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (calls.size() < count && System.currentTimeMillis() < end) {
			wait(end - System.currentTimeMillis());
		}
		return calls.size() >= count;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String api = exchange.getRequestURI().getPath().substring(1);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		JSONObject answer;
		synchronized (this) {
			try {
				answer = answer(api, form);
			} catch (JSONException e) {
				answer = null;
			}
		}
		byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
		synchronized (this) {
			calls.add(api + " " + body);
			notifyAll();
		}
	}

	private JSONObject answer(String api, Map<String, String> form) throws JSONException {
		JSONObject answer = new JSONObject();
		if (api.equals("user/insertUser")) {
			int number = players.size() + 1;
			String serverId = String.format("S%07d", number);
			Map<String, String> player = new LinkedHashMap<String, String>(form);
			player.put("server_id", serverId);
			player.put("nickname", String.format("%s%04d", "player", number));
			player.put("info_id", String.format("%08X", (serverId + form).hashCode()));
			players.put(serverId, player);
			JSONObject user = new JSONObject();
			user.put("nickname", player.get("nickname"));
			user.put("server_id", serverId);
			user.put("info_id", player.get("info_id"));
			return answer.put("complete", true).put("error_code", 0).put("user", user);
		}
		if (api.equals("user/updateUser")) {
			Map<String, String> player = players.get(form.get("server_id"));
			if (player == null) {
				return answer.put("complete", false).put("error_code", 1);
			}
			player.putAll(form);
			return answer.put("complete", true).put("error_code", 0);
		}
		return null;
	}
}
