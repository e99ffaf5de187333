// Stand-in for the Bukkit API (org.bukkit.ChatColor): the colours and formats a plug-in writes, each printing as its § code.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), GOLD('6'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
