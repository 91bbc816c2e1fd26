/*
 * Dagger factory that builds a new Game on each get() from whatever list its provider returns; the
 * Game constructor throws if that list lacks exactly one entry point.
 */
package pl.alvanor.mafia.game.engine;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class Game_Factory implements Factory<Game> {
    private final Provider<List<GameState>> gameStatesProvider;

    public Game_Factory(Provider<List<GameState>> gameStatesProvider) {
        // Checked only when assertions are enabled.
        assert gameStatesProvider != null;
        this.gameStatesProvider = gameStatesProvider;
    }

    @Override
    public Game get() {
        return new Game(gameStatesProvider.get());
    }

    public static Factory<Game> create(Provider<List<GameState>> gameStatesProvider) {
        return new Game_Factory(gameStatesProvider);
    }
}
