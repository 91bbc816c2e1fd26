/*
 * Mutable description of one on-screen message: title, hint with icon, image and display duration.
 * GameState queues these and waits each one's duration before showing the next.
 */
package pl.alvanor.mafia.game.components;

import pl.alvanor.mafia.R;

public class Message {
	private String title;
	private String hint;
	/**
	 * A hint with no icon set still shows the info icon.
	 */
	private int hintIcon = R.drawable.ic_info_outline_white_24dp;
	private int imageResource;

	private long duration;

	/**
	 * Returns a new message with null texts, zero duration and the default icon; GameState posts
	 * it when its queue runs empty.
	 */
	public static final Message getEmptyMessage() {
		return new Message();
	}

	public long getDuration() {
		return duration;
	}

	public String getHint() {
		return hint;
	}

	public int getHintIcon() {
		return hintIcon;
	}

	public int getImageResource() {
		return imageResource;
	}

	public String getTitle() {
		return title;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setHintIcon(int hintIcon) {
		this.hintIcon = hintIcon;
	}

	public void setImageResource(int imageResource) {
		this.imageResource = imageResource;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
