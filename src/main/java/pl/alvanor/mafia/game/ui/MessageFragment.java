/*
 * Shows one text message under an animated speaker image. Text given through setText before the
 * view exists is kept in messageToShow and applied in onViewCreated. While the view exists, the
 * fragment is registered on the default EventBus, and an utterance progress of exactly 1 stops the
 * speaker animation.
 */
package pl.alvanor.mafia.game.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import pl.alvanor.mafia.R;
import pl.alvanor.mafia.game.messages.MessageUtteranceProgress;

public class MessageFragment extends Fragment {

    public static final String TAG= MessageFragment.class.getSimpleName();


    ScaleAnimated animatedView;
    private TextView message;
    private String messageToShow;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup parent,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, parent, false);
    }


    public void onEvent(final MessageUtteranceProgress progress) {
        // Posting to the view runs the stop on the UI thread, whatever thread the event was
        // delivered on.
        animatedView.post(new Runnable() {
            @Override
            public void run() {
                if (progress.progress == 1f)
                    animatedView.stopAnimation();
            }
        });
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        message = (TextView) view.findViewById(R.id.messageView);

        if (messageToShow != null)
            message.setText(messageToShow);
        messageToShow = null;

        animatedView = (ScaleAnimated) view.findViewById(R.id.scaleAnimated);
        animatedView.setDrawable(R.drawable.speaker);

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Once the TextView exists, the text goes straight to it; earlier calls overwrite each other,
     * so only the last one before onViewCreated is shown.
     */
    public void setText(String text) {

        if (message != null) {
            message.setText(text);
            messageToShow = null;
        } else
            messageToShow = text;
    }

}
