// Stand-in for the game server's API.
package org.bukkit.event.player;

public class PlayerQuitEvent extends PlayerEvent {
	public void setQuitMessage(String message) { this.message = message; }
}
