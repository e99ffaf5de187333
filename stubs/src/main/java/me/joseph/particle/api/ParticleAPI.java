// Stand-in for the ParticleAPI plug-in: shows each effect to its player as a line on the stand-in server's console.
package me.joseph.particle.api;

import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInPlayer;

public class ParticleAPI extends JavaPlugin {
	public void playEffect(Player player, String effect, Location location, float offsetX, float offsetY, float offsetZ,
			float speed, int amount) {
		((StandInPlayer) player).show(String.format(Locale.ROOT, "sees %s x%d at %.2f %.2f %.2f", effect, amount,
				location.getX(), location.getY(), location.getZ()));
	}
}
