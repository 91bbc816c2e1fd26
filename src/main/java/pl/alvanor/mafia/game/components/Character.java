/*
 * Holds one role and whether its holder is still alive; the Parcel form stores the role ordinal
 * and then 1 for alive.
 */
package pl.alvanor.mafia.game.components;

import android.os.Parcel;

public class Character {
	private final Role role;

	private boolean isAlive;

	public Character(Parcel in) {
		role = Role.fromOrdinal(in.readInt());
		// Any value other than 1 reads as dead.
		isAlive = in.readInt() == 1;
	}

	public Character(Role role) {
		this.role = role;
		isAlive = true;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Character character = (Character) o;

		// Only role is compared, and hashCode matches, so two characters with the same role are
		// equal whether alive or not.
		return role == character.role;
	}

	public Role getRole() {
		return role;
	}

	@Override
	public int hashCode() {
		return role != null ? role.hashCode() : 0;
	}

	public boolean isAlive() {
		return isAlive;
	}

	public void setIsAlive(boolean isAlive) {
		this.isAlive = isAlive;
	}
}
