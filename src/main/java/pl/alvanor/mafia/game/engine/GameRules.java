/*
 * Base rules for setting up a game: subclasses give the count of each role for a player count, and
 * the defaults allow 4 to 16 players with 7 suggested.
 */
package pl.alvanor.mafia.game.engine;

import java.util.HashMap;

import pl.alvanor.mafia.game.components.Role;

public abstract class GameRules {
	public int getDefaultPlayersCount() {
		return 7;
	}

	public abstract HashMap<Role, Integer> getRolesDefaults(int playerCount);

	public int getMaxPlayers() {
		return 16;
	}

	public int getMinPlayers() {
		return 4;
	}
}
