/* Stand-in for the Bukkit API of a Minecraft server (not the real API): the meta of a spawn egg. */
package org.bukkit.inventory.meta;

import org.bukkit.entity.EntityType;

public class SpawnEggMeta extends ItemMeta {
    private EntityType spawnedType;

    public void setSpawnedType(EntityType spawnedType) {
        this.spawnedType = spawnedType;
    }

    /** Equal when the name, the lore and the spawned type are equal. */
    @Override
    public boolean equals(Object other) {
        return super.equals(other) && spawnedType == ((SpawnEggMeta) other).spawnedType;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
