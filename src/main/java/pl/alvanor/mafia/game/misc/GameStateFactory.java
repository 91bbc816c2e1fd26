package pl.alvanor.mafia.game.misc;

import pl.alvanor.mafia.game.engine.GameState;
import pl.alvanor.mafia.game.implementations.CityIsAwakenState;
import pl.alvanor.mafia.game.implementations.MafiaIsAwaken;

public class GameStateFactory {

	/**
	 * Turns a saved state id back into a new state: 50 is the day, 51 the night.
	 */
	public static GameState getGameStateForUniqueId(int uniqueId) {
		switch (uniqueId) {
			case 50:
				return new CityIsAwakenState();
			case 51:
				return new MafiaIsAwaken();
			default:
				throw new RuntimeException("No game state with unique id " + uniqueId);
		}
	}
}
