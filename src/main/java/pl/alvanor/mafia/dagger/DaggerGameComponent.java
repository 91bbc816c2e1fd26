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

/**
 * Wires the chosen GameStatesModule to one Game per component instance and injects that Game into
 * MafiaApplication.
 */
public final class DaggerGameComponent implements GameComponent {
  private Provider<Game> gameProvider;
  private MembersInjector<MafiaApplication> mafiaApplicationMembersInjector;
  private Provider<List<GameState>> provideSetupStatesProvider;

  DaggerGameComponent(DaggerGameComponent$Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static DaggerGameComponent$Builder builder() {  
    return new DaggerGameComponent$Builder();
  }

  private void initialize(final DaggerGameComponent$Builder builder) {  
    this.provideSetupStatesProvider = GameStatesModule_ProvideSetupStatesFactory.create(builder.gameStatesModule);
    // ScopedProvider keeps the first Game it creates, so repeated gets on this component return
    // the same instance. A new component gives a new Game.
    this.gameProvider = ScopedProvider.create(Game_Factory.create(provideSetupStatesProvider));
    // Application has no members to inject, so the supertype step does nothing.
    this.mafiaApplicationMembersInjector = MafiaApplication_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), gameProvider);
  }

  @Override
  public void inject(MafiaApplication application) {
    mafiaApplicationMembersInjector.injectMembers(application);
  }
}
