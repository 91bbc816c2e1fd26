/*
 * Callback that receives the player the user picked.
 */
package pl.alvanor.mafia.game.misc;

import pl.alvanor.mafia.game.components.Player;

public interface PlayerChoosenListener {
	void onPlayerChoosen(Player player);
}
