/*
 * Splits a player count between mafiosi and citizens, the only two roles it fills.
 */
package pl.alvanor.mafia.game.implementations;

import java.util.HashMap;

import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.engine.GameRules;

public class DefaultGameRules extends GameRules {

	/**
	 * 0–5 players give 1 mafioso, 6–7 give 2, 8–10 give 3, 11–13 give 4 and 14–16 give 5. Any
	 * other count, including a negative one, gives 6.
	 */
	private int getMafiaForPlayers(int count) {
		int mafia = 1;
		switch (count) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			mafia = 1;
			break;
		case 6:
		case 7:
			mafia = 2;
			break;
		case 8:
		case 9:
		case 10:
			mafia = 3;
			break;
		case 11:
		case 12:
		case 13:
			mafia = 4;
			break;
		case 14:
		case 15:
		case 16:
			mafia = 5;
			break;
		default:
			mafia = 6;
			break;
		}
		return mafia;
	}

	@Override
	public HashMap<Role, Integer> getRolesDefaults(int playerCount) {
		HashMap<Role, Integer> map = new HashMap<Role, Integer>();
		int mafia = getMafiaForPlayers(playerCount);
		map.put(Role.MAFIOSO, mafia);
		// Citizens take the rest; for example, 9 players give 3 mafiosi and 6 citizens, while 0
		// players yield -1 citizens.
		int citizens = playerCount - mafia;
		map.put(Role.CITIZEN, citizens);
		assert map.get(Role.MAFIOSO) + map.get(Role.CITIZEN) == playerCount;
		return map;
	}

}
