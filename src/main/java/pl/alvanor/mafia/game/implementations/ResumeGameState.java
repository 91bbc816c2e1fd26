/*
 * Asks whether to continue a saved game: on entry it registers for events and posts a dialog
 * fragment on the bus. The dialog's YES and NO buttons post ResumeGameMessage or
 * DiscardGameMessage back to this state. Resuming reads the saved state id and players from
 * MafiaApplication.persistence and jumps to the matching state. Discarding installs a fresh state
 * list and starts the game.
 */
package pl.alvanor.mafia.game.implementations;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import pl.alvanor.mafia.MafiaApplication;
import pl.alvanor.mafia.R;
import pl.alvanor.mafia.dagger.GameStatesModule;
import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.engine.Game;
import pl.alvanor.mafia.game.engine.GameState;
import pl.alvanor.mafia.game.misc.GameStateFactory;

public class ResumeGameState extends GameState {

	private Game game;
	@Override
	public void onEnterState(Game game) {
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		this.game = game;
		ResumeGameStateDialog dialog = new ResumeGameStateDialog();
		EventBus.getDefault().post(dialog);
	}
	public void onEvent(DiscardGameMessage discardMessage) {
		// The list must be set before start, so the game begins with it.
		List<GameState> data = new GameStatesModule(1).provideSetupStates();
		game.setGameStates(data);
		game.start();
	}

	public void onEvent(ResumeGameMessage resumeMessage) {
		int currentState = MafiaApplication.persistence.getCurrentStateUniqueId();
		ArrayList<Player> players = MafiaApplication.persistence.getPlayers();
		GameState currentStateImpl = GameStateFactory.getGameStateForUniqueId(currentState);
		// Players are set before goToState so the restored state, such as CityIsAwakenState, finds
		// them when it builds its picker on entry.
		game.setPlayers(players);
		game.goToState(currentStateImpl);
	}

	@Override
	public void onExitState() {
		eventBus.unregister(this);
	}

	public static final class DiscardGameMessage {
	}

	public static final class ResumeGameMessage {
	}

	public static class ResumeGameStateDialog extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog resumeDialog = new AlertDialog.Builder(getActivity(), R.style.StyledDialog).setIcon(android.R.drawable.ic_menu_save).setTitle(MafiaApplication.getStringStatic(R.string.resume_saved_title))
					.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//User clicks YES
							EventBus.getDefault().post(new ResumeGameMessage());
						}
					}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//user clicks no
							EventBus.getDefault().post(new DiscardGameMessage());
						}
					}).setCancelable(false).create();
			resumeDialog.setCanceledOnTouchOutside(false);
			resumeDialog.setCancelable(false);
			// DialogFragment applies its own cancelable flag to the dialog it hosts, so this call
			// keeps back presses and outside taps from dismissing it. The dialog then closes only
			// through YES or NO.
			this.setCancelable(false);
			return resumeDialog;
		}

	}

}
