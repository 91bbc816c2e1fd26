/*
 * Declares the single injection entry point for MafiaApplication.
 */
package pl.alvanor.mafia.dagger;

import pl.alvanor.mafia.MafiaApplication;

public interface GameComponent {
  void inject(MafiaApplication app);
}
