package pl.alvanor.mafia.game.messages;

import pl.alvanor.mafia.game.components.Message;

/**
 * A narration text, given literally or, when text is null, by its string resource id.
 */
public class MessageText extends Message {
	private String text;
	private int textId;

	public static MessageText getInstance(String text, long duration, int textId) {
		MessageText message = new MessageText();
		message.text = text;
		message.textId = textId;
		message.setDuration(duration);
		return message;
	}

	public String getText() {
		return text;
	}

	public int getTextId() {
		return textId;
	}
}
