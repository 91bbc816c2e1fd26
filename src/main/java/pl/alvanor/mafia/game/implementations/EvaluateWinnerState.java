/*
 * Decides after each day whether a side has won, using an evaluator that returns a winning Role or
 * Role.EMPTY. With no winner the night starts again in MafiaIsAwaken. With a winner, a game update
 * with no players is posted, the win text is shown, and a FAB is posted whose action returns to
 * GameSetupState.
 */
package pl.alvanor.mafia.game.implementations;

import android.util.Log;

import de.greenrobot.event.EventBus;

import pl.alvanor.mafia.MafiaApplication;
import pl.alvanor.mafia.R;
import pl.alvanor.mafia.game.components.Message;
import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.engine.Game;
import pl.alvanor.mafia.game.engine.GameState;
import pl.alvanor.mafia.game.messages.MessageFab;
import pl.alvanor.mafia.game.messages.MessageGameUpdate;
import pl.alvanor.mafia.game.messages.MessageText;
import pl.alvanor.mafia.game.rules.ChancesEvaluatorFactory;

public class EvaluateWinnerState extends GameState {
	private static final String TAG = EvaluateWinnerState.class.getSimpleName();
	@Override
	public void onEnterState(final Game game) {
		Log.d(TAG, "evaluating game winners1");
		Role winner = evaluateChances(game);
		if (!winner.equals(Role.EMPTY)) {
			gameHasEnded(game, winner);
		} else {
			game.goToState(new MafiaIsAwaken());
		}
		Log.d(TAG, "evaluating game winners " + winner);
	}

	/**
	 * Left empty because this state never registers with the event bus.
	 */
	@Override
	public void onExitState() {

	}

	private void clearSavedGame() {
		eventBus.post(MessageGameUpdate.getInstance(null, 1, 1));
	}

	private Role evaluateChances(Game game) {
		return ChancesEvaluatorFactory.getChancesEvaluator(null).getWinnerFraction(game.getPlayers());
	}

	private void gameHasEnded(final Game game, Role fraction) {
		clearSavedGame();
		// The text joins the role's fraction name with a fixed English suffix, and the player is
		// told how to continue through the hint.
		Message m = MessageText.getInstance(MafiaApplication.getStringStatic(fraction.getFractionName()) + " wins", -1L, 0);
		m.setHint(MafiaApplication.getStringStatic(R.string.game_end_hint));
		processEvent(m);
		MessageFab fab = new MessageFab(new Runnable() {

			@Override
			public void run() {
				game.goToState(new GameSetupState());
			}
		}, R.drawable.ic_restore_white_24dp);
		EventBus.getDefault().post(fab);
	}

}
