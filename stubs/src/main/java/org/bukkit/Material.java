// Stand-in for the Bukkit API (org.bukkit.Material): the materials ParticleGuns names, with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), NOTE_BLOCK(25), RED_ROSE(38), TNT(46), CHEST(54), HUGE_MUSHROOM_2(100), ENCHANTMENT_TABLE(116),
	REDSTONE_BLOCK(152), STAINED_GLASS_PANE(160), DIAMOND(264), STICK(280), BREAD(297), WATER_BUCKET(326), REDSTONE(331),
	SNOW_BALL(332), SLIME_BALL(341), BLAZE_ROD(369), FIREWORK(401);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
