package pl.alvanor.mafia.game.messages;

import java.util.ArrayList;

import pl.alvanor.mafia.game.components.Player;

/**
 * Asks Persistence to save the game. A null players list or an id of -1 keeps the saved value.
 */
public class MessageGameUpdate {
	public final ArrayList<Player> players;
	public final int currentStateUniqueId;
	public final int gameRulesUniqueId;

	private MessageGameUpdate(ArrayList<Player> players, int currentStateUniqueId, int gameRulesUniqueId) {
		this.players = players;
		this.currentStateUniqueId = currentStateUniqueId;
		this.gameRulesUniqueId = gameRulesUniqueId;
	}

	/**
	 * Saves the players only; both ids keep their saved values.
	 */
	public static MessageGameUpdate getInstance(ArrayList<Player> players) {
		return getInstance(players, -1, -1);
	}

	public static MessageGameUpdate getInstance(ArrayList<Player> players, int currentStateUniqueId, int gameRulesUniqueId) {
		return new MessageGameUpdate(players, currentStateUniqueId, gameRulesUniqueId);
	}
}
