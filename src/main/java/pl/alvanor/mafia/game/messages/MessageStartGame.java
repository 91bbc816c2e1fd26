package pl.alvanor.mafia.game.messages;

/**
 * Posted when every player has seen their role; the first night starts on it.
 */
public class MessageStartGame {
}
