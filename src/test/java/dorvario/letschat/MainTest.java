/*
 * Runs the plug-in end to end through the stub server. Each test writes config.yml, pipes two
 * joins (Alice, Bob) plus its own action lines into standard input, and runs Bukkit.main. It then
 * checks that the expected lines were printed. config.yml stays on disk between tests, so each run
 * first overwrites it with the test's own text.
 */
package dorvario.letschat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class MainTest {
	/**
	 * Must equal the folder the stub server builds from "plugins" and the plug-in name in
	 * plugin.yml, or the plug-in would read a different file.
	 */
	static final Path CONFIG = Path.of("plugins/LetsChat/config.yml");

	// A fresh server on config.yml, Alice and Bob online, must print the lines.
	static String shows(String config, String input, String... lines) {
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, config);
			// Each test's input lines need their own \n separators. The last line may omit one,
			// since Scanner also returns an unterminated final line.
			System.setIn(new ByteArrayInputStream(("join Alice\njoin Bob\n" + input).getBytes(UTF_8)));
			System.setOut(new PrintStream(printed, true, UTF_8));
			// Returns only after the piped input is used up and onDisable has run, so all output
			// is in the buffer by then.
			Bukkit.main(null);
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			System.setOut(stdout);
		}
		String out = printed.toString(UTF_8);
		for (String line : lines) {
			// The trailing \n anchors each expected text at a line end, so "yo" cannot pass on "yo
			// there". The whole output is the failure message.
			assertTrue(out.contains(line + "\n"), out);
		}
		return out;
	}

	@Test
	void enableKeepsOwnerValuesAddsDefaultsAndDisables() throws IOException {
		shows("Suffix: ' > '", "", "L E T S C H A T", "[LetsChat] Plugin deaktiviert!");
		// Growing to 15 lines shows the defaults were written in, while the owner's own Suffix
		// line must survive unchanged.
		assertEquals(15, Files.readAllLines(CONFIG).size());
		assertTrue(Files.readString(CONFIG).contains("Suffix: ' > '\n"));
	}

	@Test
	void letschat() {
		shows("", "Alice /letschat", "[to Alice] §7[§bLets§aChat§7] §eEin Plugin von ExampleDev.");
	}

	@Test
	void ts() {
		shows("", "Alice /ts\nconsole /ts", "[to Alice] §6Unser TeamSpeak: §ets.DeinServer.example",
				"[to console] §6Unser TeamSpeak: §ets.DeinServer.example");
	}

	@Test
	void dc() {
		shows("", "Alice /dc", "[to Alice] §6Unser Discord: §ediscord.gg/example");
	}

	@Test
	void msgReachesBothWithoutCarryingWords() {
		// Bob's line must end right after "yo ", which proves that "hi there" from the first
		// message was not carried into the second.
		shows("", "Alice /msg Bob hi there\nAlice /msg Bob yo", "[to Alice] §7[§cich §7-> §6Bob§7] » hi there ",
				"[to Bob] §7[§6Alice §7-> §cmir§7] » yo ");
	}

	@Test
	void msgErrors() {
		shows("", "Alice /msg Bob\nAlice /msg Carl hi\nAlice /msg Alice hi\nconsole /msg Bob hi\nAlice /msg Bob yo",
				"[to Alice] §cBenutze §e/msg [Spieler] [Nachricht]", "[to Alice] §cDer Spieler ist nicht online.",
				"[to Alice] §cDu kannst dir keine Nachricht senden!", "[to Bob] §7[§6Alice §7-> §cmir§7] » yo ");
		// Disabled private messages must produce no reply of any kind, not even an error, so only
		// the absence of "[to " is checked.
		assertFalse(shows("AllowMsg: false", "Alice /msg Bob hi").contains("[to "));
	}

	@Test
	void chatColoursOnlyWithPermission() {
		// Only Cleo joins with the colour permission, so her &a becomes §a while Bob's stays as
		// typed.
		shows("", "join Cleo letschat.colorcodes\nCleo &ahi\nBob &ahi", "Cleo§7 » §ahi", "Bob§7 » &ahi");
	}

	@Test
	void chatDenied() {
		// "hi\n" would appear only if the blocked chat line had been printed after all.
		assertFalse(shows("AllowChat: false", "Alice hi", "[to Alice] §cDer Chat ist deaktiviert.").contains("hi\n"));
	}

	@Test
	void join() {
		shows("", "", "§aDer Spieler Alice §ahat den Server betreten.");
	}

	@Test
	void quit() {
		shows("", "quit Alice", "§cDer Spieler Alice §chat den Server verlassen.");
	}

	@Test
	void kick() {
		shows("", "kick Alice", "§cDer Spieler Alice §chat den Server verlassen.");
	}

	@Test
	void joinAndLeaveTextsOffShowServerText() {
		// With both texts switched off, the stub's own join and leave texts must come through
		// unchanged.
		shows("JoinMessage: false\nLeaveMessage: false", "quit Alice", "Alice joined the game", "Alice left the game");
	}

	@Test
	void ownerEditTakesEffect() {
		// The suffix contains a % sign and ends up in the chat format string, yet it must appear
		// literally, as in "Alice§7 100% hi".
		shows("Suffix: '&7 100% '\nTeamSpeakIP: ts.example.org", "Alice hi\nAlice /ts", "Alice§7 100% hi", "[to Alice] ts.example.org");
	}
}
