// Stand-in for WorldGuard 6's API (not served here): the members util/WorldGuardHook calls, and
// cuboid regions per world that the host (a test) adds.
package com.sk89q.worldguard.protection.regions;

public abstract class ProtectedRegion {
    private final String id;

    protected ProtectedRegion(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public abstract boolean contains(int x, int y, int z);
}
