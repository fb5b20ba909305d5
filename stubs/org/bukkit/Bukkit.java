// Stand-in for the game server and its API. main runs the plug-in on one action a line: "join NAME
// [PERMISSION...]", "quit NAME", "kick NAME", "NAME TEXT", "NAME /COMMAND" or "console /COMMAND".
package org.bukkit;

import java.nio.file.Path;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Map<String, Player> players;
	static PluginManager pluginManager;

	public static PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Exact, case-sensitive lookup here. The server's getPlayer also accepts a closest name
	 * prefix, ignoring case.
	 */
	public static Player getPlayer(String name) { return players.get(name); }

	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		players = new HashMap<>();
		pluginManager = new PluginManager();
		JavaPlugin.dataFolder = Path.of("plugins", (String) yml.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] w = in.nextLine().trim().split(" +", 2);
			if (w.length < 2) {
				continue;
			}
			String[] a = w[1].split(" +");
			if (w[0].equals("join")) {
				players.put(a[0], new Player(a[0], Arrays.asList(a).subList(1, a.length)));
			}
			boolean chat = !w[0].matches("join|quit|kick");
			Player p = w[0].matches("quit|kick") ? players.remove(a[0]) : players.get(chat ? w[0] : a[0]);
			if (chat && a[0].startsWith("/") && (p != null || w[0].equals("console"))) {
				String name = a[0].substring(1);
				if (((Map<?, ?>) yml.get("commands")).containsKey(name)) {
					plugin.onCommand(p != null ? p : m -> System.out.println("[to console] " + m), new Command(name), name, Arrays.copyOfRange(a, 1, a.length));
				}
			} else if (p == null) {
				System.out.println("No such player.");
			} else {
				PlayerEvent e = chat ? new AsyncPlayerChatEvent() : w[0].equals("join") ? new PlayerJoinEvent()
						: w[0].equals("quit") ? new PlayerQuitEvent() : new PlayerKickEvent();
				e.player = p;
				e.message = chat ? w[1] : a[0] + (w[0].equals("join") ? " joined the game" : " left the game");
				pluginManager.callEvent(e);
				if (!(e instanceof AsyncPlayerChatEvent c)) {
					System.out.println(e.message);
				} else if (!c.cancelled) {
					System.out.println(String.format(c.format, p.getDisplayName(), c.message));
				}
			}
		}
		plugin.onDisable();
	}
}
