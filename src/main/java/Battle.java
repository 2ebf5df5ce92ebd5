/*
 * Runs a turn-based battle between the generals of two cities. The constructor copies both sides
 * into two-element arrays, index 0 for city1 and 1 for city2. raid, encircle and scheme each count
 * a turn, change those arrays, then call checkOutcome, which hands a wiped side or the tenth turn
 * to resolve. halveTroops ends the battle early by withdrawal. resolve writes the result back into
 * game.worldMap (generals' troops and maxTroops, city defense and owner, faction gold) and passes
 * its outcome code to warMapCanvas.showBattleResult.
 */
import java.util.Vector;

class Battle {
	/**
	 * Left holds city1's generals and right holds city2's; resolve walks these lists to reward,
	 * move or remove the matching entries in worldMap.generals.
	 */
	public Vector leftUnits;
	public Vector rightUnits;
	/**
	 * Every two-element array here is indexed by side, 0 for city1 and 1 for city2, the same 0 or
	 * 1 that raid, encircle, scheme and applyTactic take as their side argument.
	 */
	public int[] cities;
	public int[] nations;
	public String[] names;
	/**
	 * Per-battle troop pools, started from each city's total; checkOutcome ends the battle when
	 * either reaches 0 or below, and resolve divides what remains among the generals of every side
	 * except one wiped out in outcome 1 or 2.
	 */
	public int[] troops;
	public int[] morale;
	/**
	 * Set once in the constructor; raid compares the two sides' values to size its damage.
	 */
	public int[] strength;
	public int[] maxIntellect;// 最大的谋略值
	public int[] defense;
	/**
	 * Per-battle copies of each faction's gold; scheme and applyTactic change only these, and
	 * every resolve outcome from 1 to 5 writes them back to the factions, with a 1000 transfer in
	 * outcomes 1 to 4.
	 */
	public int[] gold;
	/**
	 * Counts actions by both sides; raid, encircle and scheme each add one even when the action
	 * fails, and this lets checkOutcome end the battle when it reaches 10.
	 */
	public int turns;
	int mode;
	sanguo game;
	int firstCity;
	int secondCity;

	/**
	 * Copies both cities' units and reads troops, defense and gold into per-battle arrays; the
	 * world's gold changes only later, in resolve.
	 */
	public Battle(sanguo g, int city1, int city2, int m) {
		game = g;
		mode = m;

		turns = 0;

		leftUnits = new Vector();
		rightUnits = new Vector();
		strength = new int[2];
		maxIntellect = new int[2];

		int i;
		for (i = 0; i < game.worldMap.getCityGenerals(city1).size(); i++) {
			leftUnits.addElement(game.worldMap.getCityGenerals(city1).elementAt(i));
			// A side's strength is its highest unit attack; maxIntellect is its highest intellect,
			// and both stay 0 for a city with no units.
			if (strength[0] < ((Unit) game.worldMap.getCityGenerals(city1).elementAt(i)).attack) {
				strength[0] = ((Unit) game.worldMap.getCityGenerals(city1).elementAt(i)).attack;
			}
			if (maxIntellect[0] < ((Unit) game.worldMap.getCityGenerals(city1).elementAt(i)).intellect) {
				maxIntellect[0] = ((Unit) game.worldMap.getCityGenerals(city1).elementAt(i)).intellect;
			}
		}
		// After the loop i equals the number of generals, so strength is the highest attack plus
		// the head count: attacks 7, 9 and 5 give 9 + 3 = 12.
		strength[0] = strength[0] + i;
		int j;
		for (j = 0; j < game.worldMap.getCityGenerals(city2).size(); j++) {
			rightUnits.addElement(game.worldMap.getCityGenerals(city2).elementAt(j));
			if (strength[1] < ((Unit) game.worldMap.getCityGenerals(city2).elementAt(j)).attack) {
				strength[1] = ((Unit) game.worldMap.getCityGenerals(city2).elementAt(j)).attack;
			}
			if (maxIntellect[1] < ((Unit) game.worldMap.getCityGenerals(city2).elementAt(j)).intellect) {
				maxIntellect[1] = ((Unit) game.worldMap.getCityGenerals(city2).elementAt(j)).intellect;
			}
		}
		strength[1] = strength[1] + j;

		cities = new int[2];
		cities[0] = city1;
		cities[1] = city2;
		firstCity = city1;
		secondCity = city2;

		nations = new int[2];
		// Each city's owner in places chooses the faction whose name, gold and capital this battle
		// uses, and nations values serve as positions in worldMap.factions.
		nations[0] = ((General) game.worldMap.places.elementAt(city1)).owner;
		nations[1] = ((General) game.worldMap.places.elementAt(city2)).owner;

		names = new String[2];
		names[0] = game.worldMap.getFactionName(nations[0]);
		names[1] = game.worldMap.getFactionName(nations[1]);

		troops = new int[2];
		// Troop totals are looked up with the city entry's id field rather than with city1 or
		// city2 directly.
		troops[0] = game.worldMap.getCityTroops(((General) game.worldMap.places.elementAt(city1)).id);
		troops[1] = game.worldMap.getCityTroops(((General) game.worldMap.places.elementAt(city2)).id);

		morale = new int[2];
		morale[0] = 100;
		morale[1] = 100;

		defense = new int[2];
		// Only the second city's defense counts, so it cuts damage taken by the right side alone.
		defense[0] = 0;
		defense[1] = ((General) game.worldMap.places.elementAt(city2)).defense;

		gold = new int[2];
		gold[0] = ((Nation) game.worldMap.factions.elementAt(nations[0])).gold;
		gold[1] = ((Nation) game.worldMap.factions.elementAt(nations[1])).gold;
	}

	// raid 杀敌，side=0，我方，=1，敌方
	public String raid(int side) {
		int hurt = 0;
		int loss = 0;
		String displayName = "";
		// The turn is counted before damage, so on the tenth action the damage still lands and
		// checkOutcome prefers a wiped side over the turn limit.
		turns++;
		if (side == 0) {
			// Damage is own strength plus two draws of game.nextRandom(12), one added and one
			// subtracted, minus enemy strength and enemy defense; negative results become 0.
			hurt = strength[0] + game.nextRandom(12) - game.nextRandom(12) - strength[1] - defense[1];
			// Example: strengths 12 and 10, right defense 3 and draws 8 then 2 give 12 + 8 - 2 -
			// 10 - 3 = 5; the floor at 0 keeps a weak raid from adding enemy troops.
			if (hurt < 0) {
				hurt = 0;
			}
			troops[1] = troops[1] - hurt;
			// The left side's own loss is drawn from the right side's defense.
			loss = defense[1] > 0 ? game.nextRandom(defense[1]) : 0;
			troops[0] = troops[0] - loss;
			displayName = names[0];
		} else {
			// Example: strengths 10 and 12 with draws 11 then 0 give 10 + 11 - 0 - 12 - 0 = 9 lost
			// by the left side.
			hurt = strength[1] + game.nextRandom(12) - game.nextRandom(12) - strength[0] - defense[0];
			if (hurt < 0) {
				hurt = 0;
			}
			troops[0] = troops[0] - hurt;
			// The right side's loss is a nested draw bounded by game.nextRandom(4) + 1.
			loss = game.nextRandom(game.nextRandom(4) + 1);
			troops[1] = troops[1] - loss;
			displayName = names[1];
		}

		// checkOutcome runs before the message is built, so any resolve and showBattleResult call
		// happens before the caller receives this text.
		checkOutcome();
		return (displayName + ":杀敌" + Integer.toString(hurt) + "损失" + Integer.toString(loss));
	}

	/**
	 * Succeeds only when the acting side has at least five times the other's troops; the kill is a
	 * game.nextRandom(10) draw times the integer troop ratio, so 120 against 20 with a draw of 4
	 * kills 4 * 6 = 24.
	 */
	public String encircle(int side) {
		int hurt = 0;
		String displayName = "";
		turns++;
		if (side == 0) {
			displayName = names[0];
			if (troops[0] >= 5 * troops[1]) {
				hurt = game.nextRandom(10) * (troops[0] / troops[1]);
				troops[1] = troops[1] - hurt;
				checkOutcome();
				return (displayName + ":包围敌军杀敌" + Integer.toString(hurt));
			} else {
				// The failure path still calls checkOutcome, so a failed encircle that is the
				// tenth action ends the battle.
				checkOutcome();
				return (displayName + ":兵力不足完成包围！");
			}
		} else {
			displayName = names[1];
			if (troops[1] >= 5 * troops[0]) {
				hurt = game.nextRandom(10) * (troops[1] / troops[0]);
				troops[0] = troops[0] - hurt;
				checkOutcome();
				return (displayName + ":包围敌军杀敌" + Integer.toString(hurt));
			} else {
				checkOutcome();
				return (displayName + ":兵力不足完成包围！");
			}
		}
	}

	/**
	 * Spends 50 gold and picks a tactic at random from the caster's lead in maxIntellect.
	 */
	public String scheme(int side) {
		String displayName = "";
		if (side == 0) {
			displayName = names[0];
		} else {
			displayName = names[1];
		}

		String message = "";
		int lead = 0;
		turns++;
		// The test uses the per-battle gold, so gold won by earlier tactics in this battle counts
		// toward the 50.
		if (gold[side] < 50) {
			checkOutcome();
			return (displayName + ":金钱不足用计！");
		} else {
			// The 50 gold is paid before the intellect check, so a refusal for lacking strategy
			// still costs it.
			gold[side] = gold[side] - 50;
		}

		if (side == 0) {
			lead = maxIntellect[0] - maxIntellect[1];
		} else {
			lead = maxIntellect[1] - maxIntellect[0];
		}
		// Equal highest intellect gives a lead of 0, so only a strictly higher maxIntellect can
		// scheme.
		if (lead <= 0) {
			checkOutcome();
			return (displayName + ":谋略不足用计！");
		}
		
		// Draw d runs tactic d + 1; an intellect lead above 16 allows draws with no case,
		// leaving the message empty.
		switch (game.nextRandom(lead)) {
		// Example: maxIntellect 90 against 85 gives lead 5, and a draw of 2 runs tactic 3, adding
		// 5 troops to the caster.
		case 0:
			message = applyTactic(1, side);
			break;
		case 1:
			message = applyTactic(2, side);
			break;
		case 2:
			message = applyTactic(3, side);
			break;
		case 3:
			message = applyTactic(4, side);
			break;
		case 4:
			message = applyTactic(5, side);
			break;
		case 5:
			message = applyTactic(6, side);
			break;
		case 6:
			message = applyTactic(7, side);
			break;
		case 7:
			message = applyTactic(8, side);
			break;
		case 8:
			message = applyTactic(9, side);
			break;
		case 9:
			message = applyTactic(10, side);
			break;
		case 10:
			message = applyTactic(11, side);
			break;
		case 11:
			message = applyTactic(12, side);
			break;
		case 12:
			message = applyTactic(13, side);
			break;
		case 13:
			message = applyTactic(14, side);
			break;
		case 14:
			message = applyTactic(15, side);
			break;
		case 15:
			message = applyTactic(16, side);
			break;
		}

		// Tactics can push troops to 0 or below, which this check turns into resolve(1) or
		// resolve(2).
		checkOutcome();
		return message;
	}

	/**
	 * At most one outcome is resolved: a wiped attacker first, then a wiped defender, then the
	 * tenth turn.
	 */
	public void checkOutcome() {
		if (troops[0] <= 0) {
			resolve(1);
		} else if (troops[1] <= 0) {
			resolve(2);
		} else if ( turns == 10) {
			resolve(5);
		}
	}

	/**
	 * The troops are halved before resolve, so the withdrawing side's generals keep half.
	 */
	public void halveTroops(int side) {
		// Integer division rounds down, so 45 troops become 22; a side other than 0 or 1 throws
		// here before any resolve.
		troops[side] = troops[side] / 2;
		if (side == 0) {
			resolve(3);
		}
		if (side == 1) {
			resolve(4);
		}
	}

	/**
	 * Outcome codes: 1 side 0 wiped out, 2 side 1 wiped out, 3 side 0 withdrew, 4 side 1 withdrew,
	 * 5 turn limit. Troops given to generals come from the per-battle troops array, and faction
	 * gold is set from the per-battle gold array in each of these codes, so scheme costs and
	 * tactic gains reach the world only here. Any other code changes nothing and only calls
	 * showBattleResult.
	 */
	public String resolve(int how) {

		// dist holds one general's even share for the split in progress and is reused by each
		// later split.
		int dist = 0;
		// 我方兵力为0
		if (how == 1) {
			((Nation) game.worldMap.factions.elementAt(nations[0])).gold = gold[0] - 1000;
			((Nation) game.worldMap.factions.elementAt(nations[1])).gold = gold[1] + 1000;
			
			// Each losing general is removed from worldMap.generals or kept with +5 maxTroops and
			// troops 0, on a game.nextRandom(2) draw.
			for (int i = 0; i < leftUnits.size(); i++) {
				if (game.nextRandom(2) == 0) {
					game.worldMap.removeGeneral((Unit) leftUnits.elementAt(i));
				} else {
					((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
							.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops + 5;
					((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).troops = 0;
				}
			}
			((General) game.worldMap.places.elementAt(cities[1])).defense = ((General) game.worldMap.places
					.elementAt(cities[1])).defense - 1;

			// The generals split troops[1] evenly, and the remainder goes to the first: 23 troops
			// over 4 generals give 5 each, with 8 for the first.
			for (int i = 0; i < rightUnits.size(); i++) {
				((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
						.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops + 10;
				dist = troops[1] / rightUnits.size();
				((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).troops = troops[1]
						/ rightUnits.size();
			}
			// The size check skips the remainder when the side has no generals; the loop above
			// does no division in that case either.
			if (rightUnits.size() > 0) ((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(0)).index)).troops = ((Unit) game.worldMap.generals
					.elementAt(((Unit) rightUnits.elementAt(0)).index)).troops
					+ troops[1] - rightUnits.size() * dist;
		}

		// 敌方兵力为0
		if (how == 2) {
			((Nation) game.worldMap.factions.elementAt(nations[0])).gold = gold[0] + 1000;
			((Nation) game.worldMap.factions.elementAt(nations[1])).gold = gold[1] - 1000;
			
			// Side 0 wins: its generals gain 10 maxTroops and split troops[0] with the remainder
			// to the first, then the second city loses 1 defense and its owner becomes -1.
			for (int i = 0; i < leftUnits.size(); i++) {
				((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
						.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops + 10;
				dist = troops[0] / leftUnits.size();
				((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).troops = troops[0]
						/ leftUnits.size();
			}
			if (leftUnits.size() > 0) ((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(0)).index)).troops = ((Unit) game.worldMap.generals
					.elementAt(((Unit) leftUnits.elementAt(0)).index)).troops
					+ troops[0] - leftUnits.size() * dist;
			((General) game.worldMap.places.elementAt(cities[1])).defense = ((General) game.worldMap.places
					.elementAt(cities[1])).defense - 1;
			((General) game.worldMap.places.elementAt(cities[1])).owner = -1;

			// Surviving right generals move to the right nation's capital.
			for (int i = 0; i < rightUnits.size(); i++) {
				// Each general gets its own game.nextRandom(2) draw: 0 passes it to removeGeneral,
				// anything else keeps it with troops 0 and 5 more maxTroops.
				if (game.nextRandom(2) == 0) {
					game.worldMap.removeGeneral((Unit) rightUnits.elementAt(i));
				} else {
					((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
							.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops + 5;
					((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).troops = 0;
					((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).city = ((Nation) game.worldMap.factions
							.elementAt(nations[1])).capital;
				}
			}

		}

		// 我方兵力减半时
		if (how == 3) {
			// Side 0 withdrew: both sides gain 5 maxTroops and split their troops, side 0's
			// already halved by halveTroops, then 1000 gold moves from side 0's faction to side
			// 1's.
			for (int i = 0; i < leftUnits.size(); i++) {
				((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
						.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops + 5;
				dist = troops[0] / leftUnits.size();
				((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).troops = troops[0]
						/ leftUnits.size();
			}
			if (leftUnits.size() > 0) ((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(0)).index)).troops = ((Unit) game.worldMap.generals
					.elementAt(((Unit) leftUnits.elementAt(0)).index)).troops
					+ troops[0] - leftUnits.size() * dist;
			for (int i = 0; i < rightUnits.size(); i++) {
				((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
						.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops + 5;
				dist = troops[1] / rightUnits.size();
				((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).troops = troops[1]
						/ rightUnits.size();
			}
			if (rightUnits.size() > 0) ((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(0)).index)).troops = ((Unit) game.worldMap.generals
					.elementAt(((Unit) rightUnits.elementAt(0)).index)).troops
					+ troops[1] - rightUnits.size() * dist;
			
			((Nation) game.worldMap.factions.elementAt(nations[0])).gold = gold[0] - 1000;
			((Nation) game.worldMap.factions.elementAt(nations[1])).gold = gold[1] + 1000;
		}

		// 敌方兵力减半时
		if (how == 4) {
			// Side 1 withdrew: side 0's generals gain 10 maxTroops and side 1's gain 5, each
			// side's troops are divided evenly, the second city loses 1 defense, its owner becomes
			// -1 and 1000 gold moves to side 0's faction.
			for (int i = 0; i < leftUnits.size(); i++) {
				((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
						.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops + 10;
				dist = troops[0] / leftUnits.size();
				((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).troops = troops[0]
						/ leftUnits.size();
			}
			if (leftUnits.size() > 0) ((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(0)).index)).troops = ((Unit) game.worldMap.generals
					.elementAt(((Unit) leftUnits.elementAt(0)).index)).troops
					+ troops[0] - leftUnits.size() * dist;
			for (int i = 0; i < rightUnits.size(); i++) {
				((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
						.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops + 5;
				dist = troops[1] / rightUnits.size();
				((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).troops = troops[1]
						/ rightUnits.size();
			}
			
			((General) game.worldMap.places.elementAt(cities[1])).defense = ((General) game.worldMap.places
					.elementAt(cities[1])).defense - 1;
			((General) game.worldMap.places.elementAt(cities[1])).owner = -1;

			((Nation) game.worldMap.factions.elementAt(nations[0])).gold = gold[0] + 1000;
			((Nation) game.worldMap.factions.elementAt(nations[1])).gold = gold[1] - 1000;
		}

		// 回合数到
		if (how == 5) {
			// troops is zeroed, then overwritten by the split on the next line.
			for (int i = 0; i < leftUnits.size(); i++) {
				((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
						.elementAt(((Unit) leftUnits.elementAt(i)).index)).maxTroops + 5;
				((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).troops = 0;
				dist = troops[0] / leftUnits.size();
				((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(i)).index)).troops = troops[0]
						/ leftUnits.size();
			}
			if (leftUnits.size() > 0) ((Unit) game.worldMap.generals.elementAt(((Unit) leftUnits.elementAt(0)).index)).troops = ((Unit) game.worldMap.generals
					.elementAt(((Unit) leftUnits.elementAt(0)).index)).troops
					+ troops[0] - leftUnits.size() * dist;

			// Side 1 is split the same way, and the gold written back afterwards carries no bonus,
			// so a time-limit battle changes faction gold only through scheme costs and tactics.
			for (int i = 0; i < rightUnits.size(); i++) {
				((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops = ((Unit) game.worldMap.generals
						.elementAt(((Unit) rightUnits.elementAt(i)).index)).maxTroops + 5;
				((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).troops = 0;
				dist = troops[1] / rightUnits.size();
				((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(i)).index)).troops = troops[1]
						/ rightUnits.size();
			}
			if (rightUnits.size() > 0) ((Unit) game.worldMap.generals.elementAt(((Unit) rightUnits.elementAt(0)).index)).troops = ((Unit) game.worldMap.generals
					.elementAt(((Unit) rightUnits.elementAt(0)).index)).troops
					+ troops[1] - rightUnits.size() * dist;
			
			((Nation) game.worldMap.factions.elementAt(nations[0])).gold = gold[0];
			((Nation) game.worldMap.factions.elementAt(nations[1])).gold = gold[1];
		}

		// showBattleResult receives the outcome code; the returned string is always empty.
		game.warMapCanvas.showBattleResult(how);

		return "";
	}

	/**
	 * Changes only the per-battle troops and gold arrays, with no floor, so a tactic can take the
	 * receiver below zero. Example: tactic 14 cast by side 0 with troops 100 and 200 leaves 130
	 * and 140. A tactic number with no branch below returns an empty string and changes nothing.
	 */
	public String applyTactic(int tactic, int caster) {
		int receiver = opposite(caster);

		String message = "";
		String displayName = "";
		if (caster == 0) {
			displayName = names[0];
		} else {
			displayName = names[1];
		}

		// 夜袭计 使敌方损失5兵力
		if (tactic == 1) {
			troops[receiver] = troops[receiver] - 5;
			message = displayName + ":夜袭计，杀敌5";
		}

		// 埋伏计 对方损失10兵力，我方增加5兵力
		if (tactic == 2) {
			troops[receiver] = troops[receiver] - 10;
			troops[caster] = troops[caster] + 5;
			message = displayName + ":埋伏计，杀敌10俘虏5";
		}

		// 鼓舞计 使我方士兵增加5兵力
		if (tactic == 3) {
			troops[caster] = troops[caster] + 5;
			message = displayName + ":鼓舞计，增兵5";
		}

		// 突袭计 对方损失15兵力
		if (tactic == 5) {
			troops[receiver] = troops[receiver] - 15;
			message = displayName + ":突袭计，杀敌15";
		}

		// 伪令计 对方损失20兵力，我方增加10点
		if (tactic == 6) {
			troops[caster] = troops[caster] + 10;
			troops[receiver] = troops[receiver] - 20;
			message = displayName + ":伪令计，杀敌20俘虏10";
		}

		// 烧粮计 对方减少500金钱
		if (tactic == 7) {
			gold[receiver] = gold[receiver] - 500;
			message = displayName + ":烧粮计，烧粮500";
		}

		// 劫粮计 我方获得500金钱，对方失去500金钱
		if (tactic == 8) {
			gold[caster] = gold[caster] + 500;
			gold[receiver] = gold[receiver] - 500;
			message = displayName + ":劫粮计，劫粮500";
		}

		// 内杠计 我方增加20兵力，对方损失40兵力
		if (tactic == 9) {
			troops[caster] = troops[caster] + 20;
			troops[receiver] = troops[receiver] - 40;
			message = displayName + ":内杠计，杀敌40俘虏20";
		}

		// 陷阱计 对方损失10兵力，我方增加5兵力
		if (tactic == 10) {
			troops[caster] = troops[caster] + 5;
			troops[receiver] = troops[receiver] - 10;
			message = displayName + ":陷阱计，杀敌10俘虏5";
		}

		// 造谣計 获得800金钱
		if (tactic == 11) {
			gold[caster] = gold[caster] + 800;
			message = displayName + ":造谣计，得粮800";
		}

		// 陷阱计 对方损失10兵力，我方增加5兵力
		if (tactic == 12) {
			troops[caster] = troops[caster] + 5;
			troops[receiver] = troops[receiver] - 10;
			message = displayName + ":陷阱计，杀敌10俘虏5";
		}

		// 离间计 我方增加15兵力
		if (tactic == 13) {
			troops[caster] = troops[caster] + 15;
			message = displayName + ":离间计，增兵15";
		}

		// 火龙计 对方损失60兵力，我方增加30兵力
		if (tactic == 14) {
			troops[caster] = troops[caster] + 30;
			troops[receiver] = troops[receiver] - 60;
			message = displayName + ":火龙计，杀敌60俘虏30";
		}

		// 山洪计 对方损失80兵力，我方增加40兵力
		if (tactic == 15) {
			troops[caster] = troops[caster] + 40;
			troops[receiver] = troops[receiver] - 80;
			message = displayName + ":山洪计，杀敌80俘虏40";
		}

		// 天变计 对方损失100兵力，我方增加50兵力
		if (tactic == 16) {
			troops[caster] = troops[caster] + 50;
			troops[receiver] = troops[receiver] - 100;
			message = displayName + ":天变计，杀敌100俘虏50";
		}
		return message;
	}

	/**
	 * Returns 0 only for 1; every other input, 0 included, returns 1.
	 */
	public int opposite(int i) {
		int j = 0;
		if (i != 1) {
			j = 1;
		}
		return j;
	}
}
