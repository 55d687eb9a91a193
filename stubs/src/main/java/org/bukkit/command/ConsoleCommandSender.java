// Stand-in for the Bukkit server API (stubs/): the server console, printed on standard output.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
