// Stand-in for the game server's API (see README.md): the command handed to an executor.
package org.bukkit.command;

public class Command {
}
