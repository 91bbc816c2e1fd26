/*
 * Dagger component that injects MafiaApplication with a Game built from a list of game states. The
 * builder collects both modules and will not build without either of them. initialize then chains
 * the providers: the module's state list feeds the Game factory, a scoped provider caches the Game
 * it produces, and that provider backs the members injector that inject uses.
 */
package pl.alvanor.mafia.dagger;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import pl.alvanor.mafia.MafiaApplication;
import pl.alvanor.mafia.MafiaApplication_MembersInjector;
import pl.alvanor.mafia.game.engine.Game;
import pl.alvanor.mafia.game.engine.GameState;
import pl.alvanor.mafia.game.engine.Game_Factory;

public final class DaggerGameComponent implements GameComponent {
  private Provider<Game> gameProvider;
  private MembersInjector<MafiaApplication> mafiaApplicationMembersInjector;
  private Provider<List<GameState>> provideSetupStatesProvider;

  DaggerGameComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideSetupStatesProvider = GameStatesModule_ProvideSetupStatesFactory.create(builder.gameStatesModule);
    // ScopedProvider caches the first Game, so every get within one component returns the same
    // instance; a new component means a new Game.
    this.gameProvider = ScopedProvider.create(Game_Factory.create(provideSetupStatesProvider));
    // A no-op injector stands in for Application's members, so injection only sets
    // MafiaApplication's own field.
    this.mafiaApplicationMembersInjector = MafiaApplication_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), gameProvider);
  }

  @Override
  public void inject(MafiaApplication application) {
    mafiaApplicationMembersInjector.injectMembers(application);
  }

  public static final class Builder {


    private AndroidModule androidModule;


    GameStatesModule gameStatesModule;

    Builder() {
    
    }
  
    public Builder androidModule(AndroidModule androidModule) {
      if (androidModule == null) {
        throw new NullPointerException("androidModule");
      }
      this.androidModule = androidModule;
      return this;
    }
  
    public Builder gameStatesModule(GameStatesModule gameStatesModule) {
      if (gameStatesModule == null) {
        throw new NullPointerException("gameStatesModule");
      }
      this.gameStatesModule = gameStatesModule;
      return this;
    }
  
    /**
     * Throws IllegalStateException if either module was never set.
     */
    public GameComponent build() {
      if (androidModule == null) {
        throw new IllegalStateException("androidModule must be set");
      }
      if (gameStatesModule == null) {
        throw new IllegalStateException("gameStatesModule must be set");
      }
      return new DaggerGameComponent(this);
    }
  }
}
