// Stand-in for Bukkit 1.8's API (the host is not served here): only the members this plug-in calls,
// with Bukkit's kinds and signatures. Members may sit on the type the code calls them through
// rather than on Bukkit's super-type; the calls link the same on a real server.
package org.bukkit;

public class Location {
    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }
}
