package pl.alvanor.mafia.game.messages;

import android.support.v4.app.Fragment;

import pl.alvanor.mafia.game.components.Message;

/**
 * A screen that the presenter shows in its fragments container.
 */
public class MessageFragment extends Message {
	private Fragment fragment;

	public static MessageFragment getInstance(Fragment fragment, long duration) {
		MessageFragment message = new MessageFragment();
		message.fragment = fragment;
		message.setDuration(duration);
		return message;
	}

	public Fragment getFragment() {
		return fragment;
	}
}
