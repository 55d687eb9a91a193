// Stand-in for the Bukkit server API (stubs/): the base of every event.
package org.bukkit.event;

public abstract class Event {
}
