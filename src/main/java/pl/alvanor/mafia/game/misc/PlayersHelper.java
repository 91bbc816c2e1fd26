package pl.alvanor.mafia.game.misc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import pl.alvanor.mafia.game.components.Character;
import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;

public class PlayersHelper {

	/**
	 * Deals each role exactly as many times as the map says, in random order, and builds the players
	 * in the builders' order.
	 */
	public static ArrayList<Player> applyRoles(ArrayList<Player.PlayerBuilder> builders, Map<Role, Integer> rolesCount) {
		ArrayList<Role> roles = new ArrayList<>();
		for (Map.Entry<Role, Integer> entry : rolesCount.entrySet()) {
			roles.addAll(Collections.nCopies(entry.getValue(), entry.getKey()));
		}
		Collections.shuffle(roles);

		ArrayList<Player> players = new ArrayList<>();
		for (int i = 0; i < builders.size(); i++) {
			players.add(builders.get(i).setCharacter(new Character(roles.get(i))).createPlayer());
		}
		return players;
	}
}
