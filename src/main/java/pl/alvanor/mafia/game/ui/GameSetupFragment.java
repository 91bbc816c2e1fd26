/*
 * Runs the game setup screen: one slider picks the number of players within the bounds of
 * DefaultGameRules, the other picks the number of mafia members, and each change of the player
 * count resets the mafia slider's range and position to the rules' default for that count. When
 * the view is created, a MessageFab carrying a start runnable is posted on the default EventBus;
 * running it reads both sliders, builds numbered players, lets PlayersHelper assign the roles and
 * posts SetupCompleteMessage with the result. The sliders are looked up from the view, so setupUI
 * and startGame only work after onCreateView.
 */
package pl.alvanor.mafia.game.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rey.material.widget.Slider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pl.alvanor.mafia.R;
import pl.alvanor.mafia.game.components.Person;
import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.engine.GameRules;
import pl.alvanor.mafia.game.implementations.DefaultGameRules;
import pl.alvanor.mafia.game.messages.MessageFab;
import pl.alvanor.mafia.game.misc.PlayersHelper;

public class GameSetupFragment extends Fragment {

    private GameRules gameRules = new DefaultGameRules();


    private Slider playerSlider;
    private TextView playerCaption;

    private Slider mafiaMembersSlider;
    private TextView mafiaCaption;


    /**
     * Only the caption follows the slider; startGame reads the count from the slider itself.
     */
    final void mafiaCountChanged(int value) {
        mafiaCaption.setText(getString(R.string.caption_mafia) + " " + value);

    }

    final void playersCountChanged(int value) {

        Map<Role,Integer> rolesCount = gameRules.getRolesDefaults(value);
        int defaultMafiaMembers=rolesCount.get(Role.MAFIOSO);
        // The cap is half the players minus one, raised to the rules' default if that is larger:
        // 10 players cap at 4 unless the default is higher, and 4 or 5 players cap at 1.
        int maxMafiaMembers = Math.max(value / 2 - 1,defaultMafiaMembers);


        mafiaMembersSlider.setValueRange(1, maxMafiaMembers, true);
        // rey's setValue divides by the range's width, which is 0 for 4 and 5 players.
        mafiaMembersSlider.setPosition((defaultMafiaMembers - 1f) / Math.max(maxMafiaMembers - 1, 1), true);

        String space = "  ";
        // Two-digit counts get one space instead of two before the number.
        if (value > 9) space = " ";
        playerCaption.setText(getString(R.string.caption_players) + space + value);





    }






    /**
     * The runnable starts the game and then posts a MessageFab made with the no-argument
     * constructor; what happens with either message is up to its subscriber.
     */
    private void setupFab() {

        Runnable startRunnable = new Runnable() {
            @Override
            public void run() {
                startGame();
                EventBus.getDefault().post(new MessageFab());
            }
        };

        MessageFab message = new MessageFab(startRunnable, R.drawable.ic_play_arrow_white_24dp);

        EventBus.getDefault().post(message);
    }

    private void setupUI() {

        playerSlider = (Slider) getView().findViewById(R.id.numberPickerPlayers);
        mafiaMembersSlider = (Slider) getView().findViewById(R.id.numberPickerMafia);
        playerCaption = (TextView) getView().findViewById(R.id.playersCountCaption);
        mafiaCaption = (TextView) getView().findViewById(R.id.mafiaCountCaption);

        int defaultPlayerCount=gameRules.getDefaultPlayersCount();
        int minPlayers = gameRules.getMinPlayers();
        int maxPlayers = gameRules.getMaxPlayers();

        playerSlider.setValueRange(minPlayers, maxPlayers, true);
        playerSlider.setValue(defaultPlayerCount, true);


        int defaultMafia = gameRules.getRolesDefaults(defaultPlayerCount).get(Role.MAFIOSO);


        // The listeners are attached only at the end, so setting the initial values does not fire
        // them; these calls set the captions and the mafia range by hand.
        playersCountChanged(defaultPlayerCount);
        mafiaCountChanged(defaultMafia);

        Slider.OnPositionChangeListener playersListener = new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                playersCountChanged(newValue);
            }
        };

        Slider.OnPositionChangeListener mafiaListener = new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                mafiaCountChanged(newValue);
            }
        };

        playerSlider.setOnPositionChangeListener(playersListener);
        mafiaMembersSlider.setOnPositionChangeListener(mafiaListener);

    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_setup, parent, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        setupFab();
        setupUI();
    }


    /**
     * Players are named with the default name and the numbers 1 to n; citizens fill whatever the
     * mafia slider leaves, so 8 players with 2 mafia give 6 citizens.
     */
    public void startGame() {
        ArrayList<Player.PlayerBuilder> players = new ArrayList<>();
        int playersCount = playerSlider.getValue();
        for (int i = 1; i <= playersCount; ++i) {
            Person pers = new Person(getString(R.string.default_player_name) + " " + i);
            Player.PlayerBuilder player = Player.getPlayerBuilder();
            player.setPerson(pers);
            players.add(player);
        }

        Map<Role, Integer> rolesToTake = new HashMap<>();
        int mafia = mafiaMembersSlider.getValue();
        int citizen = playerSlider.getValue() - mafia;

        rolesToTake.put(Role.MAFIOSO, mafia);
        rolesToTake.put(Role.CITIZEN, citizen);

        ArrayList<Player> realPlayers = PlayersHelper.applyRoles(players, rolesToTake);

        EventBus.getDefault().post(new SetupCompleteMessage(realPlayers));

    }

    public static GameSetupFragment newInstance() {

        return new GameSetupFragment();
    }


    public static class SetupCompleteMessage {

        public final ArrayList<Player> players;

        public SetupCompleteMessage(ArrayList<Player> players) {
            this.players = players;
        }


    }
}
