// Stand-in for WorldGuard 6's API (not served here): the members util/WorldGuardHook calls, and
// cuboid regions per world that the host (a test) adds.
package com.sk89q.worldguard.protection.regions;

import org.bukkit.Location;

public class ProtectedCuboidRegion extends ProtectedRegion {
    private final Location min, max;

    // The corners are taken as blocks, both inside
    public ProtectedCuboidRegion(String id, Location min, Location max) {
        super(id);
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean contains(int x, int y, int z) {
        return x >= min.getBlockX() && x <= max.getBlockX() && y >= min.getBlockY() && y <= max.getBlockY()
                && z >= min.getBlockZ() && z <= max.getBlockZ();
    }
}
