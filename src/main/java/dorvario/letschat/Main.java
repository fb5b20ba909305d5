/*
 * A Bukkit plugin that fills in config defaults when enabled, then formats public chat, join, quit
 * and kick messages from config text and answers a few commands, including player-to-player
 * private messages. Config strings use '&' color codes, which are translated to Minecraft
 * section-sign codes at send time, and a "*player*" placeholder that is replaced with a display
 * name. Every handler and command reads from the same loaded configuration, so the defaults set in
 * onEnable apply to any key missing from the file.
 */
package dorvario.letschat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Taken from getConfig() when the plugin is constructed; JavaPlugin returns the same loaded
	 * configuration object for later getConfig() calls.
	 */
	FileConfiguration config = getConfig();
	/**
	 * Collects the words of a /msg being sent, and is reset to empty after the message is
	 * delivered or refused.
	 */
	String dm = "";
	
	public void onEnable() {
	     System.out.println(" ");
	     System.out.println("L E T S C H A T");
	     System.out.println("by ExampleDev");
	     System.out.println(" ");
		
	     Bukkit.getPluginManager().registerEvents(this, this);
	     
	     //Deafault Config Values
	     config.addDefault("Suffix", "&7 » ");
	     config.addDefault("AllowChat", true);
	     config.addDefault("DeniedChatMessage", "&cDer Chat ist deaktiviert.");
	     config.addDefault("JoinMessage", true);
	     config.addDefault("JoinMessageText", "&aDer Spieler *player* &ahat den Server betreten.");
	     config.addDefault("LeaveMessage", true);
	     config.addDefault("LeaveMessageText", "&cDer Spieler *player* &chat den Server verlassen.");
	     
	     config.addDefault("AllowMsg", true);
	     config.addDefault("PlayerNotOnline", "&cDer Spieler ist nicht online.");
	     config.addDefault("DeniedMsgMessage", "&cDu kannst dir keine Nachricht senden!");
	     config.addDefault("MsgFormatSend", "&7[&cich &7-> &6*player*&7] » ");
	     config.addDefault("MsgFormatGet", "&7[&6*player* &7-> &cmir&7] » ");
	     config.addDefault("WrongMsgSyntax", "&cBenutze &e/msg [Spieler] [Nachricht]");
	     
	     config.addDefault("TeamSpeakIP", "&6Unser TeamSpeak: &ets.DeinServer.example");
	     config.addDefault("DiscordIP", "&6Unser Discord: &ediscord.gg/example");
	     
	     // With copyDefaults on, saveConfig writes the default for each key missing from
	     // config.yml and leaves values already in the file as they are.
	     config.options().copyDefaults(true);
	     saveConfig();
	}
	public void onDisable() {
		System.out.println(" ");
		System.out.println("[LetsChat] Plugin deaktiviert!");
		System.out.println(" ");
	}
	
	/**
	 * p is null for console senders, so the /msg branch is skipped for them and the method reaches
	 * the final return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		Player p = sender instanceof Player ? (Player) sender : null;
		if(cmd.getName().equalsIgnoreCase("letschat")) {
		sender.sendMessage("§7[§bLets§aChat§7] §eEin Plugin von ExampleDev.");
		return true;
		}
		if(cmd.getName().equalsIgnoreCase("ts")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("TeamSpeakIP")));
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("dc")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("DiscordIP")));
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("msg") && p != null) {
			if(args.length >= 2) {
				Player target = Bukkit.getPlayer(args[0]);
				if(config.getBoolean("AllowMsg")) {
					if (target != null) {
						// Words after the target name are joined, each followed by a space. For
						// example, "/msg Alex hi there" makes dm "hi there ".
						for(int i=1; i<args.length;i++) {
							dm = dm + args[i] + " ";
						}
						String formatSend = getConfig().getString("MsgFormatSend");
						String formatGet = getConfig().getString("MsgFormatGet");
						formatSend = formatSend.replace("*player*", target.getDisplayName());
						formatGet = formatGet.replace("*player*", p.getDisplayName());
						// A target whose name matches the sender's makes the sender get
						// DeniedMsgMessage, and nothing is sent.
						if (p.getName() != target.getName()) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', formatSend+dm));
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', formatGet+dm));
						dm ="";
						return true;
						} else {
							dm = "";
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("DeniedMsgMessage")));
							return true;
						}
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("PlayerNotOnline")));
						return true;
					}
				}
			}
			else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("WrongMsgSyntax")));
			}
			return true;
		}
		return false;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String msg = e.getMessage();
			if(config.getBoolean("AllowChat")) {
				// The format is later filled with String.format, where %1$s is the display name
				// and %2$s the message. Each % in the suffix is doubled so it prints literally
				// instead of being read as a format specifier. For example, "&7 » " becomes "§7 »
				// ".
				String suffix = ChatColor.translateAlternateColorCodes('&', config.getString("Suffix")).replace("%", "%%");
				// Only players with letschat.colorcodes get the '&' codes in their own text
				// translated; for everyone else the codes stay literal.
				if (p.hasPermission("letschat.colorcodes")) {
					e.setMessage(ChatColor.translateAlternateColorCodes('&', msg));
					e.setFormat("%1$s"+suffix+"%2$s");
				} else {
				e.setFormat("%1$s"+suffix+"%2$s");
				}
			} else {
				// Cancelling keeps the message from all recipients, and only the sender is told
				// that chat is off.
				e.setCancelled(true);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("DeniedChatMessage")));
			}
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(config.getBoolean("JoinMessage")) {
		    String joinmsg = getConfig().getString("JoinMessageText");
		    joinmsg = joinmsg.replace("*player*", p.getDisplayName());
		    e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', joinmsg));
		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(config.getBoolean("LeaveMessage")) {
		    String quitmsg = getConfig().getString("LeaveMessageText");
		    quitmsg = quitmsg.replace("*player*", p.getDisplayName());
		    e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', quitmsg));
		}
	}
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		// Kicks reuse the LeaveMessage switch and LeaveMessageText, so a kicked player gets the
		// same broadcast as one who quits.
		if(config.getBoolean("LeaveMessage")) {
		String kickmsg = getConfig().getString("LeaveMessageText");
		kickmsg = kickmsg.replace("*player*", p.getDisplayName());
		e.setLeaveMessage(ChatColor.translateAlternateColorCodes('&', kickmsg));
		}
	}
}
