/*
 * Feeds a RecyclerView one row per key of the player map, in the map's insertion order. The
 * constructor copies the keys into a list so rows can be looked up by position, while the row
 * count comes from the map, so the map must not gain or lose players after construction. Each bind
 * shows the player's name, a placeholder image when the photo path is empty and the dead-player
 * overlay, and it passes taps on the image to the listener.
 */
package pl.alvanor.mafia.game.persons;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pl.alvanor.mafia.R;
import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.misc.PlayerChoosenListener;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerViewHolder> {

    private final static String TAG=PlayerAdapter.class.getSimpleName();

    private LinkedHashMap<Player, Integer> players;
    /**
     * LinkedHashMap has no index access, so position i is resolved through this copy of the keys.
     */
    private List<Player> playersAsList;

    private int rowLayoutResource;
    PlayerChoosenListener listener;

    public PlayerAdapter(PlayerChoosenListener listener,
                         LinkedHashMap<Player, Integer> players,
                          int rowLayoutResource) {

        this.players =  players;
        this.listener = listener;

        // FIXME: lotta copy.
        playersAsList = new ArrayList<>(players.keySet());

        this.rowLayoutResource = rowLayoutResource;
    }


    @Override
    public int getItemCount() {

        return (players != null) ? players.size() : 0;
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder playerViewHolder, int i) {


        final Player player = playersAsList.get(i);
        playerViewHolder.title.setText(player.person.getName());


        if (TextUtils.isEmpty(player.person.getPhotoPath())) {
            playerViewHolder.imageView.setImageResource(R.drawable.unknown_person);
        }else {
            Log.d(TAG,"Player images not supported yet");
            }

        // Show highlight only if player is dead
        int visibility=player.character.isAlive()? View.INVISIBLE : View.VISIBLE;
        playerViewHolder.imageViewOverlay.setVisibility(visibility);

        // A fresh listener on every bind makes a recycled row report the player now bound to it,
        // not one it showed earlier.
        playerViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onPlayerChoosen(player);

            }
        });

    }


    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // The layout passed in must hold the ids that PlayerViewHolder looks up.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(rowLayoutResource,null);
        return new PlayerViewHolder(v);
    }
}
