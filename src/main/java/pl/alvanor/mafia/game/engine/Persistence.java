/*
 * Saves and restores a game in private SharedPreferences: players as Gson JSON, plus integer ids
 * for the rules and the current state. persist copies only the fields of a MessageGameUpdate that
 * are set, treating null players and -1 ids as unchanged, and each save commits one key.
 */
package pl.alvanor.mafia.game.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.messages.MessageGameUpdate;

public class Persistence {
	private static final String SHARED_PREFERENCES_NAME = "pl.alvanor.mafia";

	private static final String HAS_SAVED_GAME = "pl.alvanor.has_saved_game";
	private static final String SAVED_GAME_RULES_ID = "pl.alvanor.rules_id";
	private static final String SAVED_PLAYERS = "pl.alvanor.players";
	private static final String SAVED_GAME_STATE_ID = "pl.alvanor.state_id";

	private static final String SAVED_GAME_DESCRIPTION = HAS_SAVED_GAME;
	private SharedPreferences sharedPreferences;

	public Persistence(Context context) {
		this.sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public int getCurrentStateUniqueId() {
		// -1 means no state is saved, the same value persist skips.
		return sharedPreferences.getInt(SAVED_GAME_STATE_ID, -1);
	}

	public ArrayList<Player> getPlayers() {
		String playersString = sharedPreferences.getString(SAVED_PLAYERS, "");

		ArrayList<Player> players;

		// The empty default means a missing key gives an empty list without calling Gson.
		if (playersString.length() != 0) {
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// Player objects rather than maps.
			Type type = new TypeToken<ArrayList<Player>>() {
			}.getType();
			Gson gson = new Gson();
			players = gson.fromJson(playersString, type);
		} else {
			players = new ArrayList<>();
		}

		return players;
	}

	/**
	 * Reads the same key hasSavedGame checks; when it is missing the fallback text is returned.
	 */
	public String getSavedGameDescription() {
		return sharedPreferences.getString(SAVED_GAME_DESCRIPTION,
				"No description");
	}

	public int getSavedGameRulesId() {
		return sharedPreferences.getInt(SAVED_GAME_RULES_ID, -1);
	}

	public boolean hasSavedGame() {
		// Only the presence of the key is checked; its value is not read.
		return sharedPreferences.contains(HAS_SAVED_GAME);
	}

	public void persist(MessageGameUpdate action) {
		if (action.players != null) {
			savePlayers(action.players);
		}
		if (action.gameRulesUniqueId != -1) {
			saveGameRulesId(action.gameRulesUniqueId);
		}
		if (action.currentStateUniqueId != -1) {
			saveCurrentStateUniqueId(action.currentStateUniqueId);
		}
	}

	public void saveCurrentStateUniqueId(int currentStateUniqueId) {
		// commit writes synchronously on the calling thread; its result is not checked.
		sharedPreferences.edit().putInt(SAVED_GAME_STATE_ID, currentStateUniqueId).commit();
	}

	public void saveGameRulesId(int gameRulesId) {
		sharedPreferences.edit().putInt(SAVED_GAME_RULES_ID, gameRulesId).commit();
	}

	public void savePlayers(ArrayList<Player> players) {
		Gson gson = new Gson();
		// Gson reads the fields of Player and its Person and Character by reflection, so renaming
		// those fields changes the stored JSON keys.
		String json = gson.toJson(players);
		sharedPreferences.edit().putString(SAVED_PLAYERS, json).commit();
	}
}
