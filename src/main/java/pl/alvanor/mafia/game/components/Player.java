/*
 * Pairs a Person with the Character they play; PlayerBuilder collects both before createPlayer
 * builds the pair.
 */
package pl.alvanor.mafia.game.components;

public class Player {
	public final Person person;
	public final Character character;

	public Player(Person person, Character character) {
		this.person = person;
		this.character = character;
	}

	public static PlayerBuilder getPlayerBuilder() {
		return new PlayerBuilder();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Player player = (Player) o;

		// Only person is compared, and hashCode matches, so one person with different characters
		// counts as the same player; two null persons are equal.
		return !(person != null ? !person.equals(player.person) : player.person != null);
	}

	@Override
	public int hashCode() {
		return person != null ? person.hashCode() : 0;
	}

	public static class PlayerBuilder {
		private Person person;
		private Character character;

		/**
		 * Fields never set stay null, and each call returns a new Player from the builder's
		 * current values.
		 */
		public Player createPlayer() {
			return new Player(person, character);
		}

		public PlayerBuilder setCharacter(Character character) {
			this.character = character;
			return this;
		}

		public PlayerBuilder setPerson(Person person) {
			this.person = person;
			return this;
		}
	}
}
