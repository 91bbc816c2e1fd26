package pl.alvanor.mafia.game.messages;

public enum GamePresenterState$Availability {
	Visible, Gone
}
