/*
 * Holds the image, overlay and name views of one player row, looked up once when the row is
 * created so PlayerAdapter can refill them on every bind; the row layout must define player_image,
 * player_image_overlay and player_name.
 */
package pl.alvanor.mafia.game.persons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pl.alvanor.mafia.R;

public class PlayerViewHolder extends RecyclerView.ViewHolder {


    protected ImageView imageView;
    protected ImageView imageViewOverlay;

    protected TextView title;

    public PlayerViewHolder(View v) {
        super(v);
        imageView =  (ImageView) v.findViewById(R.id.player_image);
        imageViewOverlay = (ImageView) v.findViewById(R.id.player_image_overlay);
        title = (TextView)  v.findViewById(R.id.player_name);
    }


}
