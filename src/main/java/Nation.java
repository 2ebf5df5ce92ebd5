class Nation {
	private int id;
	public String label;
	private int capital;
	public int[] ratings;
	public int gold;
	public boolean conquered;
	public int power;
	public int slot;

	public Nation(int i, String l, int c, int g, int p, int s) {
		id = i;
		label = l;
		ratings = new int[3];
		// All three ratings start at 50.
		ratings[0] = 50;
		ratings[1] = 50;
		ratings[2] = 50;
		capital = c;
		gold = g;
		power = p;
		slot = s;
		conquered = false;
	}

	public String getLabel() {
		return label;
	}

	public int getGold() {
		// The gold field can go negative after a lost battle; this getter reports such values as
		// 0.
		if (gold <= 0) {
			return 0;
		} else {
			return gold;
		}
	}

	public int getCapital() {
		return capital;
	}

	public int getRating() {
		return 0;
	}

	public int getScore() {
		return 0;
	}

}
