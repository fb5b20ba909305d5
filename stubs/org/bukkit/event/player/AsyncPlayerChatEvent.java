// Stand-in for the game server's API.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	public String format;
	public boolean cancelled;

	public String getMessage() { return message; }

	public void setMessage(String message) { this.message = message; }

	/**
	 * No format check here; Bukkit throws on an invalid format.
	 */
	public void setFormat(String format) { this.format = format; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
