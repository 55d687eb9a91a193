// Stand-in for the Bukkit server API (stubs/): whoever can be sent a message.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
