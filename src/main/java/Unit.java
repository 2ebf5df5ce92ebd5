/**
 * index is used by Battle as the general's position in worldMap.generals.
 */
class Unit {
	public int index;
	public String name;
	public int attack;
	public int intellect;
	public int maxTroops;
	public int count;
	public int faction;
	public int city;
	public int troops;
	public boolean scouted;

	/**
	 * The parameter r sets city and re sets troops; scouted always starts false.
	 */
	public Unit(int i, String n, int a, int l, int h, int c, int s, int r, int re) {
		index = i;
		name = n;
		attack = a;
		intellect = l;
		maxTroops = h;
		count = c;
		faction = s;
		city = r;
		troops = re;
		
		scouted = false;
	}
}
