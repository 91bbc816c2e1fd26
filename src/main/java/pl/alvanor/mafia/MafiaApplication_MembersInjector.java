/*
 * Fills MafiaApplication's injectable field. A null instance is rejected with
 * NullPointerException, the supertype injector runs first, and then the game field is taken from
 * the provider.
 */
package pl.alvanor.mafia;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.alvanor.mafia.game.engine.Game;

public final class MafiaApplication_MembersInjector implements
        MembersInjector<MafiaApplication> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<Game> gameProvider;

  public MafiaApplication_MembersInjector(
      MembersInjector<Application> supertypeInjector, Provider<Game> gameProvider) {
    // These asserts only run when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert gameProvider != null;
    this.gameProvider = gameProvider;
  }

  @Override
  public void injectMembers(MafiaApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // With the scoped provider that DaggerGameComponent supplies, this yields that component's
    // single Game.
    instance.game = gameProvider.get();
  }

  public static MembersInjector<MafiaApplication> create(
      MembersInjector<Application> supertypeInjector, Provider<Game> gameProvider) {
    return new MafiaApplication_MembersInjector(supertypeInjector, gameProvider);
  }
}
