/**
 * Holds one faction's label, gold, capital, slot and a three-entry relations array that starts at
 * 50 each. getGold reports zero or negative gold as 0, while Battle reads and writes the public
 * gold field directly.
 */
class Nation {
	private int id;
	public String label;
	private int strength;
	public int[] relations;
	public int gold;
	public boolean conquered;
	public int capital;
	public int slot;

	public Nation(int i, String l, int c, int g, int p, int s) {
		id = i;
		label = l;
		relations = new int[3];
		// All three relations start at 50.
		relations[0] = 50;
		relations[1] = 50;
		relations[2] = 50;
		strength = c;
		gold = g;
		capital = p;
		slot = s;
		conquered = false;
	}

	public String getLabel() {
		return label;
	}

	public int getGold() {
		if (gold <= 0) {
			return 0;
		} else {
			return gold;
		}
	}

	public int getStrength() {
		return strength;
	}

	public int getRating() {
		return 0;
	}

	public int getScore() {
		return 0;
	}

}
