// Stand-in for the Bukkit API (org.bukkit.block.Block): one block of a world.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();
}
