package pl.alvanor.mafia.game.messages;

import android.content.Context;

import pl.alvanor.mafia.game.components.Message;

/**
 * A piece of work that the presenter runs when the message comes up.
 */
public class MessageRunnable extends Message {
	private Runnable runnable;
	private Context context;

	public static MessageRunnable getInstance(Runnable runnable, long duration) {
		MessageRunnable message = new MessageRunnable();
		message.runnable = runnable;
		message.setDuration(duration);
		return message;
	}

	public Runnable getRunnable() {
		return runnable;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
