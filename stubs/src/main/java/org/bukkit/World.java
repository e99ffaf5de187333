// Stand-in for the Bukkit API (org.bukkit.World): the blocks of a world.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	Block getBlockAt(int x, int y, int z);
}
