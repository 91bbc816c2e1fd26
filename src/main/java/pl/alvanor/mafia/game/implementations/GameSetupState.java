/*
 * Drives the setup screens: on entry it posts GameSetupFragment, then reacts to two bus events
 * using the game stored on entry. SetupCompleteMessage stores the players, shows each role through
 * RoleDiscloserFragment and posts the player list for saving. MessageStartGame posts a player-less
 * update, replaces the game's state list and starts the game.
 */
package pl.alvanor.mafia.game.implementations;

import de.greenrobot.event.EventBus;

import pl.alvanor.mafia.MafiaApplication;
import pl.alvanor.mafia.R;
import pl.alvanor.mafia.dagger.GameStatesModule;
import pl.alvanor.mafia.game.components.Message;
import pl.alvanor.mafia.game.engine.Game;
import pl.alvanor.mafia.game.engine.GameState;
import pl.alvanor.mafia.game.messages.MessageFragment;
import pl.alvanor.mafia.game.messages.MessageGameUpdate;
import pl.alvanor.mafia.game.messages.MessageStartGame;
import pl.alvanor.mafia.game.ui.GameSetupFragment;
import pl.alvanor.mafia.game.ui.GameSetupFragment.SetupCompleteMessage;
import pl.alvanor.mafia.game.ui.RoleDiscloserFragment;

//ROUND FOR SETTING UP PLAYER ROLES
public class GameSetupState extends GameState {

	private static final String TAG = GameSetupState.class.getSimpleName();
	public Game game;
	public String name = "GameSetup";

	@Override
	public void onEnterState(Game game) {
		this.game = game;
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		// Posted straight to the bus, unlike the narration states, which pass their screens
		// through processEvent.
		Message m = MessageFragment.getInstance(GameSetupFragment.newInstance(), -1L);
		m.setTitle(MafiaApplication.getStringStatic(R.string.game_setup_state_title));
		m.setHint(MafiaApplication.getStringStatic(R.string.game_setup_hint));
		m.setHintIcon(R.drawable.ic_info_outline_white_24dp);
		eventBus.post(m);
	}

	public void onEvent(MessageStartGame msg) {
		eventBus.post(MessageGameUpdate.getInstance(null, 1, 2));
		// The new state list must be in place before start, since start runs whatever list the
		// game holds at that moment.
		game.setGameStates(new GameStatesModule(2).provideSetupStates());
		game.start();
	}

	public void onEvent(SetupCompleteMessage msg) {
		// Players are stored first so the RoleDiscloserFragment and the update below both read the
		// new list.
		game.setPlayers(msg.players);

		Message rolesDisclosure = MessageFragment.getInstance(RoleDiscloserFragment.getInstance(game.getPlayers()), -1L);
		rolesDisclosure.setTitle(MafiaApplication.getStringStatic(R.string.show_roles_title));
		rolesDisclosure.setHint(MafiaApplication.getStringStatic(R.string.role_disclose_hint));
		rolesDisclosure.setHintIcon(R.drawable.ic_info_outline_white_24dp);
		eventBus.post(rolesDisclosure);
		MessageGameUpdate upd = MessageGameUpdate.getInstance(game.getPlayers());
		eventBus.post(upd);
	}

	@Override
	public void onExitState() {
		eventBus.unregister(this);
	}
}
