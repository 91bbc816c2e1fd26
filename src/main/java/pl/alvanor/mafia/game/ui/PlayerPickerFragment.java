/*
 * Lets the user pick one player from a horizontal list. getInstance stores the players as Gson
 * JSON in the arguments, along with the pickable roles and two hint resources. onViewCreated
 * rebuilds the players from there, maps each to a zero count and hands the map to PlayerAdapter.
 * Taps come back through onPlayerChoosen, which rejects dead players and players of a role that
 * cannot be picked with a toast, and posts a single ChoiceMessage on the default EventBus for the
 * first valid pick.
 */
package pl.alvanor.mafia.game.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import pl.alvanor.mafia.R;
import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.misc.PlayerChoosenListener;
import pl.alvanor.mafia.game.persons.PlayerAdapter;

public class PlayerPickerFragment extends Fragment implements PlayerChoosenListener {


    private static final String TAG = PlayerPickerFragment.class.getSimpleName();

    private LinkedHashMap<Player,Integer> playersVotes;

    /**
     * Set on the first valid pick and not reset here, so one fragment posts at most one
     * ChoiceMessage.
     */
    private boolean playerChosen;
    private Collection<Role> roles;

    private RecyclerView recyclerView;

    private int hintTextResource;

    private int hintIconResource;


    /**
     * The players travel as a JSON string and the roles as a serializable ArrayList so that both
     * can be stored in the Bundle.
     */
    public static PlayerPickerFragment getInstance(ArrayList<Player> players,Collection<Role> roles,int iconResource,int  stringResource) {

        PlayerPickerFragment result = new PlayerPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mafia.players", new Gson().toJson(players));
        bundle.putInt("mafia.hint.icon", iconResource);
        bundle.putInt("mafia.hint",stringResource);
        bundle.putSerializable("mafia.roles", new ArrayList<>(roles));
        result.setArguments(bundle);
        // Replaced in onViewCreated by the copy read from the arguments, which is the only source
        // after the fragment is recreated.
        result.roles=roles;
        return result;
    }

    public void initializeUI(){
        recyclerView = (RecyclerView)getView().findViewById(R.id.players_recycle_view);

        int cardResource= R.layout.player_view_layout;

        PlayerAdapter adapter= new PlayerAdapter(this, playersVotes, cardResource);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager ( new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) );



    }




    /**
     * The chosen player is one of the objects Gson rebuilt in onViewCreated, not an instance
     * passed to getInstance.
     */
    public static class ChoiceMessage {

        public final Player chosenPlayer;

        public ChoiceMessage(Player chosenPlayer) {
            this.chosenPlayer = chosenPlayer;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_picker, parent, false);
    }


    @Override
    public void onPlayerChoosen(Player player) {


        // A dead player is rejected before its role is checked; only a living player of a pickable
        // role reaches the one-time post.
        if (!player.character.isAlive()) {
            Toast.makeText(getActivity(), player.person.getName() + " " + getActivity().getString(R.string.alread_dead), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!roles.contains(player.character.getRole())) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.cant_kill) + " " + getActivity().getString(player.character.getRole().getRoleSingular()), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!playerChosen) {
            playerChosen = true;


            EventBus.getDefault().post(new ChoiceMessage(player));
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args == null)
            throw new RuntimeException("No players to show in player picker");

        String playersJson = getArguments().getString("mafia.players", "");

        if (playersJson.length() == 0)
            throw new RuntimeException("No players to show in player picker");

        // The anonymous TypeToken subclass keeps the ArrayList<Player> element type that a plain
        // class literal would lose.
        Type playersType = new TypeToken<ArrayList<Player>>() {
        }.getType();
        ArrayList<Player> players = new Gson().fromJson(playersJson, playersType);

        playersVotes=new LinkedHashMap<>();
        // Insertion order keeps the list order in the adapter; players that are equal by
        // Player.equals would share one entry.
        for (int i=0;i<players.size();i++) playersVotes.put(players.get(i),0);

        if (args.getInt("mafia.hint") != -1) {

        }

        hintTextResource = args.getInt("mafia.hint");
        roles = (Collection<Role>) args.getSerializable("mafia.roles");
        hintIconResource = args.getInt("mafia.hint.icon");
        // This must come last, because the adapter is built from playersVotes and taps read roles.
        initializeUI();


    }


}
