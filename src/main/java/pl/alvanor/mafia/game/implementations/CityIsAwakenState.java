/*
 * Runs the day phase of a round. On entry it records its id for persistence, hides the FAB, and
 * queues two narration screens followed by a player picker. The picker's ChoiceMessage reaches
 * onEvent through the EventBus registration made on entry, and onEvent uses the game stored there.
 * A chosen player is marked dead and the player list is posted again, and then control passes to
 * EvaluateWinnerState.
 */
package pl.alvanor.mafia.game.implementations;

import android.content.Context;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import pl.alvanor.mafia.MafiaApplication;
import pl.alvanor.mafia.R;
import pl.alvanor.mafia.game.components.Message;
import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.engine.Game;
import pl.alvanor.mafia.game.engine.GameState;
import pl.alvanor.mafia.game.messages.MessageFab;
import pl.alvanor.mafia.game.messages.MessageFragment;
import pl.alvanor.mafia.game.messages.MessageGameUpdate;
import pl.alvanor.mafia.game.messages.MessagePersistenceState;
import pl.alvanor.mafia.game.messages.MessageRunnable;
import pl.alvanor.mafia.game.messages.MessageText;
import pl.alvanor.mafia.game.ui.PlayerPickerFragment;

public class CityIsAwakenState extends GameState {
	private Game game;
	/**
	 * This is read once, when the state object is constructed, not on each entry.
	 * SharedPreferences.getInt returns 5000 when narration_speed was never saved.
	 */
	private int delayBetweenScreens = MafiaApplication.self.getSharedPreferences("pl.example.shared_prefs_mafia", Context.MODE_PRIVATE).getInt("narration_speed", 5000);

	/**
	 * The switch to EvaluateWinnerState goes through processEvent as a message, like the narration
	 * screens, rather than calling goToState straight from the event handler.
	 */
	private MessageRunnable getChangeStateRunnable(final Game game) {
		return MessageRunnable.getInstance(new Runnable() {

			@Override
			public void run() {
				game.goToState(new EvaluateWinnerState());
			}
		}, -1L);
	}

	private void hideFab() {
		MessageFab fab = new MessageFab();
		EventBus.getDefault().post(fab);
	}

	private void persistGameState() {
		MessageGameUpdate update = MessageGameUpdate.getInstance(game.getPlayers());
		eventBus.post(update);
	}

	/**
	 * ResumeGameState passes a stored state id to GameStateFactory, so this value must stay
	 * distinct from other states' ids (MafiaIsAwaken uses 51).
	 */
	public int getStateUniqueId() {
		return 50;
	}

	@Override
	public void onEnterState(Game game) {
		this.game = game;
		eventBus = EventBus.getDefault();
		eventBus.register(this);

		eventBus.post(MessagePersistenceState.obtain(getStateUniqueId()));
		hideFab();
		Message m = MessageText.getInstance(MafiaApplication.getStringStatic(R.string.mafia_falls_asleep), delayBetweenScreens, 0);
		m.setTitle(MafiaApplication.getStringStatic(R.string.narration_title));
		processEvent(m);

		Message m2 = MessageText.getInstance(MafiaApplication.getStringStatic(R.string.city_wakes_up_without), delayBetweenScreens, 0);
		m2.setTitle(MafiaApplication.getStringStatic(R.string.narration_title));
		processEvent(m2);

		List<Role> eligiblePlayerRoles = new ArrayList<>();
		eligiblePlayerRoles.add(Role.CITIZEN);
		eligiblePlayerRoles.add(Role.DETECTIVE);
		eligiblePlayerRoles.add(Role.MAFIOSO);
		// MAFIOSO is eligible here, so the day vote can eliminate a mafioso as well as an innocent
		// player.
		final Message fragmentEvent = MessageFragment.getInstance(PlayerPickerFragment.getInstance(game.getPlayers(), eligiblePlayerRoles, R.mipmap.justice_w, R.string.city_eliminates_suspect), -1L);
		fragmentEvent.setTitle(MafiaApplication.getStringStatic(R.string.narration_title));
		fragmentEvent.setHint(MafiaApplication.getStringStatic(R.string.city_hint));
		fragmentEvent.setHintIcon(R.mipmap.justice_w);
		processEvent(fragmentEvent);
	}

	public void onEvent(PlayerPickerFragment.ChoiceMessage choice) {
		if (choice.chosenPlayer != null) {
			Player p = choice.chosenPlayer;
			// lastIndexOf matches by equals, so the chosen player must be in the game's list;
			// otherwise index is -1 and get throws. A null choice kills no one but still moves on
			// to the winner check.
			int index = game.getPlayers().lastIndexOf(p);
			game.getPlayers().get(index).character.setIsAlive(false);
			persistGameState();
		}
		processEvent(getChangeStateRunnable(game));
	}

	@Override
	public void onExitState() {
		// Unregistering matters because MafiaIsAwaken also handles ChoiceMessage, and a state left
		// subscribed would react to later picks.
		eventBus.unregister(this);
	}

}
