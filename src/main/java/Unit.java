/**
 * index is used by Battle as the unit's position in world.units.
 */
class Unit {
	public int index;
	public String name;
	public int attack;
	public int level;
	public int health;
	public int count;
	public int faction;
	public int armor;
	public int ready;
	public boolean moved;

	/**
	 * The parameter r sets armor and re sets ready; moved always starts false.
	 */
	public Unit(int i, String n, int a, int l, int h, int c, int s, int r, int re) {
		index = i;
		name = n;
		attack = a;
		level = l;
		health = h;
		count = c;
		faction = s;
		armor = r;
		ready = re;
		
		moved = false;
	}
}
