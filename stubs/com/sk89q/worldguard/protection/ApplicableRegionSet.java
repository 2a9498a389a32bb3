// Stand-in for WorldGuard 6's API (not served here): the members util/WorldGuardHook calls, and
// cuboid regions per world that the host (a test) adds.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public interface ApplicableRegionSet extends Iterable<ProtectedRegion> {
}
