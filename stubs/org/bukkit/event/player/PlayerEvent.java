// Stand-in for the game server's API: a player's event and the text it shows.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
	public Player player;
	public String message;

	public Player getPlayer() { return player; }
}
