// Stand-in for the Bukkit API (org.bukkit.Sound): the sounds that ParticleGuns' settings name.
package org.bukkit;

public enum Sound {
	ENTITY_CHICKEN_EGG, BLOCK_FIRE_AMBIENT, BLOCK_LAVA_POP, ENTITY_SLIME_SQUISH, BLOCK_NOTE_PLING, ENTITY_FIREWORK_LAUNCH,
	BLOCK_WATER_AMBIENT, BLOCK_SNOW_BREAK
}
