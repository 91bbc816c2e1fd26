/*
 * Walks the players through their secret roles on one screen, driven by a single button.
 * onViewCreated rebuilds the player list from the JSON argument and draws the first player; after
 * that, each click goes through buttonClicked, which moves the currentPlayer and roleShown state
 * forward and redraws through showCurrentPlayer. The bus message at the end is the only way out of
 * this screen.
 */
package pl.alvanor.mafia.game.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import pl.alvanor.mafia.R;
import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.messages.MessageStartGame;

/**
 * Shows each player their role in turn: the button shows the role, then hides it and passes on to
 * the next player. After the last player it posts MessageStartGame.
 */
public class RoleDiscloserFragment extends Fragment {

    /**
     * Parsed anew from the arguments every time the view is built.
     */
    private ArrayList<Player> players;
    /**
     * Index into players; it starts at 0 and grows only when a shown role is hidden again.
     */
    private int currentPlayer;
    /**
     * True while the current role is visible; the button label and both role views follow it.
     */
    private boolean roleShown;

    private TextView playerName;
    private ImageView roleImage;
    private TextView roleName;
    private Button button;

    public static RoleDiscloserFragment getInstance(ArrayList<Player> players) {
        RoleDiscloserFragment result = new RoleDiscloserFragment();
        // Players travel as JSON in the arguments, so a screen rebuilt by the system still has them.
        Bundle bundle = new Bundle();
        bundle.putString("mafia.players", new Gson().toJson(players));
        result.setArguments(bundle);
        return result;
    }

    final void showCurrentPlayer() {
        Role role = players.get(currentPlayer).character.getRole();
        playerName.setText(players.get(currentPlayer).person.getName());
        roleImage.setImageResource(role.getImageResource());
        roleName.setText(role.getRoleSingular());
        // INVISIBLE rather than GONE keeps the space of the role views, so the layout does not
        // jump when a role appears.
        int visibility = roleShown ? View.VISIBLE : View.INVISIBLE;
        roleImage.setVisibility(visibility);
        roleName.setVisibility(visibility);
        button.setText(roleShown ? R.string.hide_role : R.string.show_role);
    }

    final void buttonClicked() {
        // With 3 players the clicks show player 0, hide it and move to 1, show 1, hide it and move
        // to 2, then show 2. The sixth click, made while the last role is shown, posts the start
        // message instead of moving past the end of the list.
        if (roleShown && currentPlayer == players.size() - 1) {
            EventBus.getDefault().post(new MessageStartGame());
            return;
        }
        if (roleShown)
            currentPlayer++;
        roleShown = !roleShown;
        showCurrentPlayer();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_discloser, parent, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The anonymous TypeToken carries the generic type ArrayList<Player>, which Gson needs to
        // rebuild Player objects rather than plain maps. The list must hold at least one player,
        // because showCurrentPlayer reads index 0 right away.
        players = new Gson().fromJson(getArguments().getString("mafia.players"), new TypeToken<ArrayList<Player>>() {
        }.getType());
        playerName = (TextView) view.findViewById(R.id.disclosed_player_name);
        roleImage = (ImageView) view.findViewById(R.id.disclosed_role_image);
        roleName = (TextView) view.findViewById(R.id.disclosed_role_name);
        button = (Button) view.findViewById(R.id.disclose_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClicked();
            }
        });
        showCurrentPlayer();
    }
}
