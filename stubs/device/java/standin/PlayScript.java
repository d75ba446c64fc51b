// The start command's entry: runs the game under Robolectric, the host here, with the device and
// the ranking server played by the stand-ins beside it, and follows the script named by -Dscript,
// one step a line, printing after each step what a player would see.
package standin;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayScript {

	@Test
	public void play() throws Exception {
		String script = System.getProperty("script");
		RankingServer server = RankingServer.start();
		try {
			Device device = Device.start();
			System.out.println("== start\n" + device.describe());
			for (String line : Files.readAllLines(Paths.get(script))) {
				if (line.trim().isEmpty() || line.trim().startsWith("#")) {
					continue;
				}
				device.step(line);
				System.out.println("== " + line.trim() + "\n" + device.describe());
			}
			device.finish();
			device.awaitBackground();
			System.out.println("== end\n" + device.describe());
			System.out.println("ranking server received:");
			for (String call : server.calls) {
				System.out.println("  " + call);
			}
		} finally {
			server.stop();
		}
	}
}
