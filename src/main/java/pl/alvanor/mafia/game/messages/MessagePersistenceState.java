package pl.alvanor.mafia.game.messages;

/**
 * Asks MafiaApplication to save the unique id of the state the game has entered.
 */
public class MessagePersistenceState {
	public final int CURRENT_STATE_UNIQUE_ID;

	private MessagePersistenceState(int currentStateUniqueId) {
		CURRENT_STATE_UNIQUE_ID = currentStateUniqueId;
	}

	public static MessagePersistenceState obtain(int currentStateUniqueId) {
		return new MessagePersistenceState(currentStateUniqueId);
	}
}
