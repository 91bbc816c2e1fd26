/*
 * Runs a game through a set of GameState objects. The constructor requires exactly one entry
 * point; start enters it, goToState exits the current state before entering the next, and quit
 * tells every state to stop and empties the list.
 */
package pl.alvanor.mafia.game.engine;

import java.util.ArrayList;
import java.util.List;

import pl.alvanor.mafia.game.components.Player;

public final class Game {
	private ArrayList<Player> players;

	private List<GameState> gameStates;

	public GameState currentState;

	public Game(List<GameState> gameStates) {
		// Counts flagged states, so a list with none or with two, giving a count of 2, throws.
		if (!gameStatesValid(gameStates)) {
			throw new RuntimeException("Invalid game states");
		}
		this.gameStates = gameStates;
	}

	private boolean gameStatesValid(List<GameState> gameStates) {
		int entryPointCount = 0;
		for (GameState state : gameStates) {
			entryPointCount += state.isEntryPoint() ? 1 : 0;
		}
		return entryPointCount == 1;
	}

	public ArrayList<Player> getPlayers() {
		return players;
	}

	public void goToState(GameState gameState) {
		// contains uses GameState.equals, which compares names, so another instance with a listed
		// name is accepted.
		if (!gameStates.contains(gameState)) {
			throw new IllegalStateException("No such game state");
		}
		if (currentState != null) {
			currentState.onExitState();
		}
		this.currentState = gameState;
		this.currentState.onEnterState(this);
	}

	public void quit() {
		for (GameState state : gameStates) {
			state.onQuitGame();
		}
		// States entered by goToState(new ...) are not in the list, but must stop too.
		if (currentState != null) {
			currentState.onQuitGame();
		}
		// Clears the list given to the constructor or setGameStates, so a later start finds no
		// entry point and throws.
		gameStates.clear();
	}

	/**
	 * Entry points are not checked here as the constructor does; start throws if the new list has
	 * none.
	 */
	public void setGameStates(List<GameState> gameStates) {
		if (currentState != null) {
			currentState.onExitState();
		}
		this.currentState = null;
		this.gameStates = gameStates;
	}

	public void setPlayers(ArrayList<Player> players) {
		this.players = players;
	}

	public void start() {
		for (GameState state : gameStates) {
			if (state.isEntryPoint()) {
				goToState(state);
				return;
			}
		}
		throw new IllegalStateException("No entry point in states set");
	}
}
