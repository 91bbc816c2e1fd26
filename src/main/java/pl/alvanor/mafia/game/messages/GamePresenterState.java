package pl.alvanor.mafia.game.messages;

/**
 * Posted by PresenterActivity when it becomes visible or goes away; MafiaApplication starts or
 * quits the game on it.
 */
public class GamePresenterState {
	public final Availability availability;

	public GamePresenterState(Availability availability) {
		this.availability = availability;
	}

	public enum Availability {
		Visible, Gone
	}
}
