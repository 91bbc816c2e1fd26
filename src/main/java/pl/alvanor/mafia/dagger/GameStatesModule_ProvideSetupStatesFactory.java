/*
 * Wraps GameStatesModule as a Dagger Factory. Every get calls provideSetupStates again, so each
 * call returns a new list of states, and a null result is rejected with NullPointerException.
 */
package pl.alvanor.mafia.dagger;

import dagger.internal.Factory;

import java.util.List;

import pl.alvanor.mafia.game.engine.GameState;

public final class GameStatesModule_ProvideSetupStatesFactory implements Factory<List<GameState>> {  
  private final GameStatesModule module;
  
  public GameStatesModule_ProvideSetupStatesFactory(GameStatesModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override
  public List<GameState> get() {  
    // This class does no caching; whether the list is reused depends on the provider that wraps
    // this factory.
    List<GameState> provided = module.provideSetupStates();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<List<GameState>> create(GameStatesModule module) {  
    return new GameStatesModule_ProvideSetupStatesFactory(module);
  }
}
