// Stand-in for the Bukkit API (org.bukkit.command.Command): the command that a sender ran.
package org.bukkit.command;

public class Command {
}
