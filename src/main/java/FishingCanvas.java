/*
 * Runs the fishing scene of a MIDP game on a full-screen Canvas. The player picks a tackle box for
 * each of three rods, aims and casts, watches a float for a bite, fights the fish on a tension
 * bar, then keeps or releases it. keyPressed and keyReleased change the screen number and the
 * phase flags. A background thread in run polls those flags every 80 to 200 ms, moves the floats
 * and the fight, and calls repaint, and paint draws the current screen. Gear stats sit in static
 * FishTables arrays indexed by the box numbers in rodSets. takeSet copies one box into the
 * FishTables fields that setEscapeLimit, strike and the fight loop read.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * As a Runnable, run loops only while the run flag is true, so that flag must be set before a
 * thread starts it or the loop exits at once.
 */
public final  class FishingCanvas extends Canvas implements Runnable {
	private Midlet midlet;
	/**
	 * smallFont is the default for all text; bigFont is used only for the aiming cursor character
	 * on screen 1.
	 */
	private Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private Font bigFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	/**
	 * No method here assigns these images. paint uses them without null checks once inSetList is
	 * false, and unload sets them back to null.
	 */
	Image floatImage = null;
	Image backgroundImage = null;
	Image nightImage = null;
	/**
	 * Indexed by FishTables.fishKind when the result card is drawn on screen 5.
	 */
	Image[] fishImages;
	Image baitImage = null;
	Image rodImage = null;


	/**
	 * Only cleared in unload; run does not read it.
	 */
	Thread thread;
	/**
	 * One float sprite per rod. A cast places each at its anchor and resets it to frame 0, and a
	 * bite loads an eats sequence into all three.
	 */
	Sprite float1;
	Sprite float2;
	Sprite float3;
	// number of line releases after which the fish gets off the hook
	private int escapeLimit;
	/**
	 * Pixel offset of the highlight bar in the box list, 20 px per row, kept in 0..140 in step
	 * with FishTables.setIndex 0..7.
	 */
	private int scrollY = 0;
	/**
	 * Counts fire-key releases on the fight screen. The fight loop ends the fight as an escape
	 * when it equals escapeLimit.
	 */
	private int releaseCount = 0;
	/**
	 * Per-gram factor chosen from rodLimit in strike. It keeps its last value between fights when
	 * rodLimit matches none of the listed cases.
	 */
	private double tensionStep;

	/**
	 * Box index for each rod, read as rodSets[activeRod] or rodSets[bitingRod] with rod numbers 1
	 * to 3.
	 */
	private int[] rodSets = { 0, 0, 0, 0}; 

	/**
	 * Depth 0..2 for each of the 8 boxes, set from the depth menu on screen 6 and passed to
	 * reelGame.setDepth by takeSet; every box starts at 2.
	 */
	private int[] setDepths = { 2, 2, 2, 2, 2, 2, 2, 2}; 
	/**
	 * Working depth while screen 6 is open, clamped to 0..2, with menuY kept at depth * 27.
	 */
	private int depth = 2;
	/**
	 * One flag per box, set when a box goes on a rod and cleared by the # key for that rod or by
	 * unload.
	 */
	private boolean[] setOnRod = new boolean[8];
	private char cursorChar = '+';
	
	/**
	 * Rod whose box takeSet loaded last. Bite, hook and fight code index the gear through
	 * rodSets[bitingRod], so it must match the rod that bit.
	 */
	private int bitingRod = 1;          
	/**
	 * Rod the keys control, 1 to 3, advanced by the 0 key and wrapped back to 1.
	 */
	private int activeRod = 1;          
	/**
	 * castN is set when rod N is cast with baitKind below 35 and cleared when its fish is hooked
	 * or the wait is cancelled on screen 3. A float is painted only when castN and hasSetN are
	 * both true.
	 */
	boolean cast1;
	boolean cast2;
	boolean cast3;
	/**
	 * hasSetN is set when a box is chosen for rod N and cleared when # frees that box.
	 */
	boolean hasSet1;
	boolean hasSet2;
	boolean hasSet3;
	/**
	 * Per-release wear amounts computed in takeSet and subtracted in keyReleased during a fight.
	 */
	private double rodWear;
	private double reelWear;

	// bobber animation frame sequences
	private int[] eats1 = {0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0,
			0, 1, 0, 1, 0, 0, 1, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
	/**
	 * Each value is a frame index of the float sprite. The biting loop plays one entry per 200 ms
	 * tick and stops when biteTick equals the array length. For example, eats10 has 21 entries, so
	 * that bite lasts about 4.2 s, and its strike window opens once biteTick exceeds 21 - 20 = 1.
	 */
	private int[] eats2 = {0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0,
			1, 0, 1, 0, 0, 1, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
	private int[] eats3 = {0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0,
			1, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 1, 0, 1, 0, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2};
	private int[] eats4 = {0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 3,
			1, 0, 0, 1, 0, 1, 0, 1, 0, 3, 4, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6};
	private int[] eats5 = {0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1,
			0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1, 0, 3, 4, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6,
			6, 6};
	private int[] eats6 = {0, 0, 1, 0, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
	private int[] eats7 = {0, 0, 1, 0, 0, 1, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
	private int[] eats8 = {0, 1, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 3, 4,
			5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6};
	private int[] eats9 = {0, 1, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1, 0, 3, 4, 5,
			6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6};
	private int[] eats10 = {0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
	private int[] eats11 = {0, 1, 0, 3, 4, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6};
	private int[] eats12 = {0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0,
			0, 1, 0, 1, 0, 0, 1, 0, 1, 2, 2};
	private int[] eats13 = {0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 2, 2};
	private int[] eats14 = {0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 2};
	/**
	 * Shared by both nextInt helpers.
	 */
	private Random random;
	/**
	 * True while fire is held on screen 4. The fight loop then pulls the float down and fills the
	 * tension bar; when it is false the float wanders and the bar drains.
	 */
	private boolean reelHeld;
	/**
	 * Tells clampAim to recompute the sprite anchors from the aim points once. It is set on a
	 * cast, after a fight and after a bait choice.
	 */
	private boolean resetPositions;
	private boolean reeling;
	/**
	 * The outer loop of run lives while run is true. waitingForBite, biting and reeling pick its
	 * inner phase, and both the key callbacks and the thread write these flags.
	 */
	boolean run;
	boolean waitingForBite;
	private boolean biting;
	private boolean hooked;
	/**
	 * Set by the biting loop near the end of a bite and read by keyPressed on screen 3 to decide
	 * between hooking and cancelling.
	 */
	private boolean strikeWindow;
	/**
	 * While true, the biting loop moves the active float by driftX and driftY each tick. It is set
	 * only for eats 11 to 13.
	 */
	private boolean drifting;
	/**
	 * Chosen in strike: weights under 1000 are shown in grams on screen 5, and others by
	 * fishWeight / 1000.
	 */
	private boolean showGrams;
	/**
	 * Used only when baitKind is above 34. Fire held on screen 3 makes run sink the float.
	 */
	private boolean lureHeld;
	/**
	 * Tension bar state. barRed and barGreen change by the same step as barWidth, so the bar
	 * shifts from green to red as it grows. For example, fillStep 14 over 5 held ticks gives width
	 * 70, red 70 and green 185.
	 */
	private int barWidth;
	private int barRed;
	/**
	 * Index 0..13 of the chosen eats sequence; 0 selects eats1 and 13 selects eats14.
	 */
	private int eats;
	/**
	 * Ticks since the current bite animation began, compared with the sequence length and the
	 * strike window.
	 */
	private int biteTick;
	private int barGreen;
	/**
	 * 0 for no break, 1 when strike breaks the line, 2 when it breaks the rod, 3 when the fight
	 * loop breaks the reel. Screen 5 shows the matching message, and the next key there resets it
	 * to 0.
	 */
	private int breakType = 0;
	/**
	 * Pixels added to or removed from the tension bar per 80 ms fight tick, derived in strike.
	 */
	private int fillStep;
	private int drainStep;
	/**
	 * Selection on screen 5: 0 (left key) takes the keep path, 1 (right key) the release path.
	 */
	private int choice;
	/**
	 * 1 is aiming, 2 bait choice, 3 waiting or biting after a cast, 4 the fight, 5 the result
	 * card, 6 the depth menu.
	 */
	int screen;
	/**
	 * Each is -1, 0 or 1, drawn at every bite.
	 */
	private int driftX;
	private int driftY;
	/**
	 * Aim point of the active rod, copied from aimXn and aimYn by clampAim and takeSet.
	 */
	private int cursorX;
	private int cursorY;
	/**
	 * Aim point per rod, moved 7 px per key on screen 1 and kept by clampAim in x 5..157 and y
	 * 35..160.
	 */
	int aimX1;
	int aimY1;
	int aimX2;
	int aimY2;
	int aimX3;
	int aimY3;
	/**
	 * Float position during the wait, lure sinking and fight, drawn as a small dot on screens 3
	 * and 4. The fight ends in a catch once floatY passes 165.
	 */
	private int floatX;
	private int floatY;
	/**
	 * Sprite positions per rod. clampAim sets them to the aim point offset by (-2, -12) when
	 * resetPositions is true; the constructor uses (-2, -10).
	 */
	int anchorX1;
	int anchorY1;
	int anchorX2;
	int anchorY2;
	int anchorX3;
	int anchorY3;
	/**
	 * x of the rod image drawn at the bottom, following the anchor of the active rod.
	 */
	private int rodIconX;
	/**
	 * Highlight offset on the depth menu, 27 px per depth step, so the default depth 2 gives 54.
	 */
	private int menuY = 54;
	
	/**
	 * Set by removeEmptyBait so screen 1 shows the out-of-bait box; the next key on screen 1
	 * clears it.
	 */
	private boolean outOfBait = false; 
	/**
	 * Chooses between the box list and the fishing scene in both paint and keyPressed.
	 */
	private boolean inSetList = true;  
	/**
	 * Computed in paint from whether the highlighted box has all four parts, and read by
	 * keyPressed when fire picks a box.
	 */
	private boolean canSelect = false;  
	/**
	 * Set when a break empties a box part. The next key on screen 5 then ends the session and
	 * opens the menu.
	 */
	private boolean returnToMenu = false;  
	/**
	 * Set when releaseCount reaches escapeLimit, so screen 5 shows the escape message and the keep
	 * path stores nothing.
	 */
	private boolean fishEscaped = false;  

	/**
	 * All three aim points start at (95, 103) with anchors at (93, 93). The images and sprites are
	 * left null for outside code to fill.
	 */
	public FishingCanvas(Midlet midlet) {
		this.midlet = midlet;
		resetPositions = true;
		drifting = false;
		strikeWindow = false;
		hooked = false;
		biting = false;
		waitingForBite = false;
		reelHeld = false;
		reeling = false;
		run = false;

		barWidth = 0;
		barRed = 0;
		barGreen = 255;
		aimX1 = 95;
		aimY1 = 103;
		anchorX1 = aimX1 - 2;
		anchorY1 = aimY1 - 10;

		aimX2 = 95;
		aimY2 = 103;
		anchorX2 = aimX2 - 2;
		anchorY2 = aimY2 - 10;

		aimX3 = 95;
		aimY3 = 103;
		anchorX3 = aimX3 - 2;
		anchorY3 = aimY3 - 10;

		choice = 0;
		screen = 1;
		setFullScreenMode(true);
		random = new Random();
		tensionStep = 0;

	}

	/**
	 * Puts the session back to its starting state: rod 1 active, nothing cast, no box on any rod,
	 * and the box list shown. It drops the image and sprite references and calls System.gc.
	 * rodSets, setDepths and the FishTables data are left as they are.
	 */
	public final void unload()
	{

		reeling = false;
		waitingForBite = false;
		run = false;
		cast3 = false;
		cast2 = false;
		cast1 = false;
		hasSet3 = false;
		hasSet2 = false;
		hasSet1 = false;

		bitingRod = 1;
		activeRod = 1;
		scrollY = 0;

		inSetList = true;

		floatImage = null;
		baitImage = null;
		fishImages = null;
		nightImage = null;
		backgroundImage = null;
		thread = null;
		float1 = null;
		float2 = null;
		float3 = null;
		rodImage = null;
		for (int i=0;i<setOnRod.length;i++) {
			setOnRod[i] = false;
		}
		System.gc();
	}

	/**
	 * Swallows any exception, so an interrupt only shortens the pause.
	 */
	private static void sleep(int sl) {
		try {
			Thread.sleep(sl);
		} catch (Exception exception) {
		}
	}


	/**
	 * Returns 0 up to varInt - 1.
	 */
	private int nextInt(int varInt) {
		return random.nextInt(varInt);
	}

	/**
	 * Returns n up to n2 - 1, so nextInt(2, 5) gives 2, 3 or 4. n2 must be greater than n, or
	 * Random.nextInt throws IllegalArgumentException.
	 */
	private int nextInt(final int n, final int n2) {
		return random.nextInt(n2 - n) + n;
	}

	// Bite activity for the part of the day that begins: morning, day, evening and night.
	final void morningBite() {
		FishTables.biteActivity = nextInt(2, 5);
	}

	final void dayBite() {
		FishTables.biteActivity = nextInt(0, 2);
	}

	final void eveningBite() {
		FishTables.biteActivity = nextInt(2, 5);
	}

	final void nightBite() {
		// Across the four: morning and evening give 2..4, day 0..1 and night 1..2. paint shows the
		// value after R in the status line.
		FishTables.biteActivity = nextInt(1, 3);
	}

	/**
	 * Picks how many fire releases the hooked fish tolerates, from the hook number of the box on
	 * bitingRod and from FishTables.fishWeight. It must run after takeSet has set bitingRod and
	 * after the weight is known, and it zeroes releaseCount for the new fight.
	 */
	private void setEscapeLimit() {
		escapeLimit = 0;
		releaseCount = 0;
		// Rules are applied in order and each match overwrites the one before it. For tier 4 and
		// fishWeight 50, both the <500 and the <100 rules match, so the result is 2..9. Tier 10, or
		// baitKind above 34, overrides every tier. Tiers outside 1..10 keep 2..199. The result is
		// always at least 1, so releaseCount, which starts at 0, can reach it.
		escapeLimit = nextInt(2, 200);
		// rodSets[bitingRod] selects the box of the rod that took the bite, and setHookNumbers
		// gives that box's hook tier.
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 1) {
			if (FishTables.fishWeight > 500) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 2000) {
				escapeLimit = nextInt(2, 50);
			}
		}

		// Example: tier 2 with fishWeight 5000 matches both rules, so the later one gives 2..49.
		// 3000 gives 2..79, and 1500 keeps the default 2..199.
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 2) {
			if (FishTables.fishWeight > 2000) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 4500) {
				escapeLimit = nextInt(2, 50);
			}

		}
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 3) {
			if (FishTables.fishWeight > 4500) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 7000) {
				escapeLimit = nextInt(2, 50);
			}
			if (FishTables.fishWeight < 300) {
				escapeLimit = nextInt(2, 50);
			}
		}
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 4) {
			// Tiers 4 to 8 first replace the default with their own wider base range, then narrow
			// it by weight.
			escapeLimit = nextInt(10, 250);
			if (FishTables.fishWeight > 7000) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 12000) {
				escapeLimit = nextInt(2, 50);
			}
			if (FishTables.fishWeight < 500) {
				escapeLimit = nextInt(2, 50);
			}
			if (FishTables.fishWeight < 100) {
				escapeLimit = nextInt(2, 10);
			}
		}
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 5) {
			escapeLimit = nextInt(20, 350);
			if (FishTables.fishWeight > 12000) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 18000) {
				escapeLimit = nextInt(2, 50);
			}
			if (FishTables.fishWeight < 1000) {
				escapeLimit = nextInt(2, 30);
			}
			if (FishTables.fishWeight < 500) {
				escapeLimit = nextInt(2, 10);
			}
		}
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 6) {
			escapeLimit = nextInt(40, 400);
			if (FishTables.fishWeight > 18000) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 25000) {
				escapeLimit = nextInt(2, 50);
			}
			if (FishTables.fishWeight < 2000) {
				escapeLimit = nextInt(2, 40);
			}
			if (FishTables.fishWeight < 500) {
				escapeLimit = nextInt(2, 10);
			}
			if (FishTables.fishWeight < 100) {
				// nextInt(1, 3) gives 1 or 2, so a very light fish on tier 6 can escape on its
				// first release.
				escapeLimit = nextInt(1, 3);
			}
		}
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 7) {
			escapeLimit = nextInt(50, 450);
			if (FishTables.fishWeight > 25000) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 35000) {
				escapeLimit = nextInt(2, 50);
			}
			if (FishTables.fishWeight < 3000) {
				escapeLimit = nextInt(2, 30);
			}
			if (FishTables.fishWeight < 1000) {
				escapeLimit = nextInt(2, 5);
			}
			if (FishTables.fishWeight < 100) {
				// nextInt(1, 2) can only return 1, so one release ends the fight as an escape.
				escapeLimit = nextInt(1, 2);
			}
		}
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 8) {
			escapeLimit = nextInt(50, 500);
			if (FishTables.fishWeight > 35000) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 50000) {
				escapeLimit = nextInt(2, 50);
			}
			if (FishTables.fishWeight < 5000) {
				escapeLimit = nextInt(2, 20);
			}
			if (FishTables.fishWeight < 1000) {
				// nextInt(2, 3) can only return 2.
				escapeLimit = nextInt(2, 3);
			}
			if (FishTables.fishWeight < 100) {
				escapeLimit = nextInt(1, 2);
			}
		}
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 9) {
			escapeLimit = nextInt(30, 500);
		}
		if (FishTables.setHookNumbers[rodSets[bitingRod]] == 10 ||FishTables.baitKind>34)
		{
			escapeLimit = nextInt(30, 1000);
		}
	}

	/**
	 * Draws a rounded white box framed in brown at (20, 35), 136 by 106, with s centred at y 75
	 * and the float2 text centred at y 90.
	 */
	private static void drawMessageBox(final String s, final String float2, final Graphics graphics) {
		graphics.setColor(148, 56, 8);
		graphics.fillRoundRect(20, 35, 136, 106, 10, 10);
		graphics.setColor(255, 255, 255);
		graphics.fillRoundRect(22, 37, 132, 102, 10, 10);
		graphics.setColor(0, 0, 0);
		graphics.drawString(s, 88, 75, Graphics.TOP | Graphics.HCENTER);
		graphics.drawString(float2, 88, 90, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Clamps all three aim points, not just the active one. If resetPositions is set, it moves
	 * every anchor to its aim point and clears the flag. It then copies the active rod's aim to
	 * the cursor. Example: aimX1 at 95 moved right ten times becomes 165 and is clamped to 157.
	 */
	private void clampAim() {
		if (aimY1 < 35) {
			aimY1 = 35;
		}
		if (aimY1 > 160) {
			aimY1 = 160;
		}
		if (aimX1 < 5) {
			aimX1 = 5;
		}
		if (aimX1 > 157) {
			aimX1 = 157;
		}
		if (aimY2 < 35) {
			aimY2 = 35;
		}
		if (aimY2 > 160) {
			aimY2 = 160;
		}
		if (aimX2 < 5) {
			aimX2 = 5;
		}
		if (aimX2 > 157) {
			aimX2 = 157;
		}
		if (aimY3 < 35) {
			aimY3 = 35;
		}
		if (aimY3 > 160) {
			aimY3 = 160;
		}
		if (aimX3 < 5) {
			aimX3 = 5;
		}
		if (aimX3 > 157) {
			aimX3 = 157;
		}
		// Until resetPositions is set again, aiming moves only the cursor; the sprite anchors stay
		// where the last cast put them.
		if (resetPositions) {
			anchorX1 = aimX1 - 2;
			anchorY1 = aimY1 - 12;
			anchorX2 = aimX2 - 2;
			anchorY2 = aimY2 - 12;
			anchorX3 = aimX3 - 2;
			anchorY3 = aimY3 - 12;
			resetPositions = false;
		}
		if (activeRod == 1) {
			cursorX = aimX1;
			cursorY = aimY1;
		}
		if (activeRod == 2) {
			cursorX = aimX2;
			cursorY = aimY2;
		}
		if (activeRod == 3) {
			cursorX = aimX3;
			cursorY = aimY3;
		}
		// The float starts 2 px right of and below the cursor, as in takeSet.
		floatX = cursorX + 2;
		floatY = cursorY + 2;
	}
	/**
	 * Acts only when the bait entry used by the box on bitingRod has a count of 0 or less. The
	 * entry is marked "пусто" and compacted out of the list, the counters and selections are
	 * pulled back, and the box is left with no bait. With a positive count it changes nothing, so
	 * callers run it after every bite, cancel and fight.
	 */
	void removeEmptyBait() {
		if (FishTables.feedCounts[FishTables.setFeeds[rodSets[bitingRod]]] <= 0) {
			FishTables.feedNames[FishTables.setFeeds[rodSets[bitingRod]]] = "пусто";
			// One forward pass moves the marker to the end: [A, пусто, C, D] becomes [A, C, пусто,
			// D] at i = 1 and [A, C, D, пусто] at i = 2, because the marker is met again at each
			// next index.
			for (int i = 0; i < FishTables.feedNames.length - 1; ++i) {
				if (FishTables.feedNames[i].equals("пусто")) {
					FishTables.feedNames[i] = FishTables.feedNames[i + 1];
					FishTables.feedNames[i + 1] = "пусто";
					FishTables.feedCounts[i] = FishTables.feedCounts[i + 1];
					FishTables.feedKinds[i] = FishTables.feedKinds[i + 1];
					FishTables.feedIconX[i] = FishTables.feedIconX[i + 1];
					FishTables.feedIconY[i] = FishTables.feedIconY[i + 1];
				}
			}
			// selectedFeed is the last filled entry. It caps baitChoice on screen 2 and is where a
			// new live-bait entry is appended, so removing an entry lowers it by one, with -1
			// meaning the list is empty.
			if (--FishTables.selectedFeed < -1) {
				FishTables.selectedFeed = -1;
			}
			outOfBait = true;
			FishTables.baitKind = 0;
			FishTables.setBaitKinds[rodSets[bitingRod]] = 0;
			FishTables.setFeeds[rodSets[bitingRod]] = 0;
			FishTables.baitChoice = 0;
		}
	}
	/**
	 * Starts a fight after a hook. It derives the bar steps and the weight display from rodLimit
	 * and fishWeight, then runs the line-break and rod-break checks, either of which moves
	 * straight to screen 5 and stops reeling. It relies on takeSet having loaded rodLimit,
	 * reelDrain, lineLimit and baitKind for bitingRod.
	 */
	private void strike() {
		if (FishTables.rodLimit == 3) {
			// Only these exact rodLimit values choose a step. Any other value keeps the
			// previous tensionStep, which starts at 0, and then gives fillStep 1.
			tensionStep = 0.0136;
		}
		if (FishTables.rodLimit == 6) {
			tensionStep = 0.0068;
		}
		if (FishTables.rodLimit == 12) {
			tensionStep = 0.00368;
		}
		if (FishTables.rodLimit == 20) {
			tensionStep = 0.00272;
		}
		if (FishTables.rodLimit == 30) {
			tensionStep = 0.00204;
		}
		if (FishTables.rodLimit == 40) {
			tensionStep = 0.0017;
		}

		// Example: rodLimit 6 sets tensionStep 0.0068, and fishWeight 2000 gives fillStep (int)(13.6 + 1)
		// = 14. drainStep would be (int)(13.6 + 2) = 15, capped at reelDrain. Heavier fish fill
		// the tension bar faster.
		fillStep = (int)(tensionStep * FishTables.fishWeight  + 1.0);
		if ((int)(tensionStep * FishTables.fishWeight  + 2.0) > FishTables.reelDrain) {
			drainStep = FishTables.reelDrain;
		} else {
			drainStep = (int)(tensionStep * FishTables.fishWeight  + 2.0);
		}

		if (FishTables.fishWeight < 1000) {
			showGrams = true;
		} else {
			showGrams = false;
		}
		// Example: lineLimit 5 and fishWeight 6000 give 6 > 5, so the line breaks before any
		// reeling.
		if (FishTables.fishWeight / 1000 > FishTables.lineLimit) {
			if (FishTables.soundOn || FishTables.lineSoundOn) {
				midlet.hookSound.play();
			}
			// Each line break costs 10 m of line and one hook. A box with 30 m and 3 hooks keeps
			// 20 m and 2 hooks after one break, and after three both reach 0, so the box loses its
			// line and hook and returnToMenu is set.
			FishTables.setLineMetres[rodSets[bitingRod]] = FishTables.setLineMetres[rodSets[bitingRod]] - 10;
			FishTables.setHookCounts[rodSets[bitingRod]] = FishTables.setHookCounts[rodSets[bitingRod]] - 1;
			if (FishTables.baitKind > 34) {
				FishTables.feedCounts[FishTables.setFeeds[rodSets[bitingRod]]] = FishTables.feedCounts[FishTables.setFeeds[rodSets[bitingRod]]] - 1;
			}
			if (FishTables.setLineMetres[rodSets[bitingRod]] == 0) {
				FishTables.setLines[rodSets[bitingRod]] = "пусто";
				FishTables.setLineKilograms[rodSets[bitingRod]] = 0;
				FishTables.setLineMetres[rodSets[bitingRod]] = 0;
				returnToMenu = true;
			}
			if (FishTables.setHookCounts[rodSets[bitingRod]] == 0) {
				FishTables.setHooks[rodSets[bitingRod]] = "пусто";
				FishTables.setHookNumbers[rodSets[bitingRod]] = 0;
				FishTables.setHookCounts[rodSets[bitingRod]] = 0;
				returnToMenu = true;
			}

			breakType = 1;
			choice = 0;
			screen = 5;
			reeling = false;
		}
		if (FishTables.fishWeight / 1000
				> FishTables.rodLimit * FishTables.setRodConditions[rodSets[bitingRod]] / 100
				&& FishTables.rodLimit * FishTables.setRodConditions[rodSets[bitingRod]] / 100 < FishTables.lineLimit
				|| FishTables.rodLimit > 41) {
			// && binds tighter than ||, so a rodLimit above 41 breaks the rod whatever the fish
			// weighs. Otherwise the kilograms must exceed rodLimit * setRodConditions / 100 while
			// that product is also below lineLimit. Example: rodLimit 20 and setRodConditions 50 give
			// 10 kg. This check runs after the line check, so breakType 2 overwrites 1 when both
			// fire.
			if (FishTables.soundOn || FishTables.rodSoundOn) {
				midlet.rodBreakSound.play();
			}
			// With setRods at "пусто", paint marks this box as not assembled, and keyPressed can
			// no longer pick it until it is re-equipped.
			FishTables.setRods[rodSets[bitingRod]] = "пусто";
			FishTables.setRodStrengths[rodSets[bitingRod]] = 0;
			FishTables.rodLimit = 0.0;
			returnToMenu = true;
			breakType = 2;
			choice = 0;
			screen = 5;
			reeling = false;
		}
		// Run after both checks, so a bait count that reached 0 from the deduction at the bite, or
		// from the line break above, is cleared before the next cast.
		removeEmptyBait();
	}
	@Override
	public final void run() {
		// One thread polls three phases in order: waiting for a bite (waitingForBite), the bite
		// animation (biting), and the fight (reeling). Clearing run ends the thread after the
		// current phase.
		while (run) {
			while(waitingForBite)  {
				// With baitKind above 34 there is no bite animation. Holding fire (lureHeld) sinks
				// the float one pixel per tick down to 160 until the bite engine reports a bite, then
				// the fight starts.
				if (FishTables.baitKind>34) {
					if (lureHeld) {
						if (floatY < 160) {
							midlet.reelGame.waitTick();
							floatY = floatY + 1;
						}
						// This class only clears bitten, and it does so after handling, so one
						// bite is not processed twice.
						if (midlet.reelGame.bitten) {
							biteTick = 0;
							waitingForBite = false;
							biting = false;
							strikeWindow = false;
							hooked = false;
							if (FishTables.vibrationOn) {
								midlet.display.vibrate(300);
							}
							// Lure mode skips the bite animation and the strike on screen 3, going
							// straight to the fight with the same setup as a hooked bite.
							screen = 4;
							setEscapeLimit();
							reeling = true;
							strike(); 
							midlet.reelGame.bitten = false;
						}}
					sleep(100);
					repaint();
					continue;
				}
				// Only the rod that was cast (castN set on fire in keyPressed) and has a set (hasSetN)
				// reloads its stats and pulls the line.
				if (waitingForBite && hasSet1 && cast1) {
					// With several rods cast, each tick reloads rods 1, 2 and 3 in turn, so
					// bitingRod and the FishTables stats belong to the last cast rod when bitten
					// is checked below. takeSet also restarts the wait through startWait.
					takeSet(rodSets[1], 1);

					midlet.reelGame.waitTick();
				}
				if (waitingForBite && hasSet2 && cast2) {
					takeSet(rodSets[2], 2);

					midlet.reelGame.waitTick();

				}
				if (waitingForBite && hasSet3 && cast3) {
					takeSet(rodSets[3], 3);

					midlet.reelGame.waitTick();
				}

				if (midlet.reelGame.bitten) {
					biteTick = 0;
					waitingForBite = false;

					setEscapeLimit();
					if (FishTables.vibrationOn) {
						midlet.display.vibrate(400);
					}

					if (FishTables.soundOn || FishTables.biteSoundOn) {
						midlet.catchSound.play();
					}

					// One unit of the box's bait is taken at every bite, whether or not the fish
					// is then hooked.
					FishTables.feedCounts[FishTables.setFeeds[rodSets[bitingRod]]] = FishTables.feedCounts[FishTables.setFeeds[rodSets[bitingRod]]] - 1;


					// eats 0..13 picks eats1..eats14. driftX and driftY are each -1, 0 or 1, and
					// they only move the float for eats 11 to 13, where drifting is set.
					eats = nextInt(14); 
					// nextInt(3) - 1 gives -1, 0 or 1.
					driftX = nextInt(3) - 1; 
					driftY = nextInt(3) - 1; 
					if(eats == 0) {
						// All three sprites get the same sequence, but only the sprite of the
						// active rod, bitingRod, advances in the biting loop.
						float1.setFrameSequence(eats1);
						float2.setFrameSequence(eats1);
						float3.setFrameSequence(eats1);
					}
					if(eats==1) {
						float1.setFrameSequence(eats2);
						float2.setFrameSequence(eats2);
						float3.setFrameSequence(eats2);
					}
					if(eats==2) {
						float1.setFrameSequence(eats3);
						float2.setFrameSequence(eats3);
						float3.setFrameSequence(eats3);
					}
					if(eats==3) {
						float1.setFrameSequence(eats4);
						float2.setFrameSequence(eats4);
						float3.setFrameSequence(eats4);
					}
					if(eats==4) {
						float1.setFrameSequence(eats5);
						float2.setFrameSequence(eats5);
						float3.setFrameSequence(eats5);
					}
					if(eats==5) {
						float1.setFrameSequence(eats6);
						float2.setFrameSequence(eats6);
						float3.setFrameSequence(eats6);
					}
					if(eats==6) {
						float1.setFrameSequence(eats7);
						float2.setFrameSequence(eats7);
						float3.setFrameSequence(eats7);
					}
					if(eats==7) {
						float1.setFrameSequence(eats8);
						float2.setFrameSequence(eats8);
						float3.setFrameSequence(eats8);
					}
					if(eats==8) {
						float1.setFrameSequence(eats9);
						float2.setFrameSequence(eats9);
						float3.setFrameSequence(eats9);
					}
					if(eats==9) {
						float1.setFrameSequence(eats10);
						float2.setFrameSequence(eats10);
						float3.setFrameSequence(eats10);
					}
					if(eats==10) {
						float1.setFrameSequence(eats11);
						float2.setFrameSequence(eats11);
						float3.setFrameSequence(eats11);
					}
					if(eats==11) {
						float1.setFrameSequence(eats12);
						float2.setFrameSequence(eats12);
						float3.setFrameSequence(eats12);
						drifting = true;
					}
					if(eats==12) {
						float1.setFrameSequence(eats13);
						float2.setFrameSequence(eats13);
						float3.setFrameSequence(eats13);
						drifting = true;
					}
					if(eats==13) {
						float1.setFrameSequence(eats14);
						float2.setFrameSequence(eats14);
						float3.setFrameSequence(eats14);
						drifting = true;
					}

					midlet.reelGame.bitten = false;
					biting = true;
				}
				sleep(100);
				repaint();
			}
			while (biting) {
				// Only the sprite of bitingRod advances; the other floats keep their frame.
				if (bitingRod==1) {float1.nextFrame();}
				if (bitingRod==2) {float2.nextFrame();}
				if (bitingRod==3) {float3.nextFrame();}
				if (drifting) {
					if (bitingRod==1) {float1.move(driftX,driftY);}
					if (bitingRod==2) {float2.move(driftX,driftY);}
					if (bitingRod==3) {float3.move(driftX,driftY);}
					floatX = floatX + driftX;
					floatY = floatY + driftY;
				}
				// hooked is set by a fire press on screen 3 inside the strike window. The rod's
				// cast flag is cleared, so its float sprite stops being painted, and strike starts
				// the fight. setEscapeLimit has already run when the bite began.
				if (hooked) {

					if (bitingRod == 1) {cast1 =false;}
					if (bitingRod == 2) {cast2 =false;}
					if (bitingRod == 3) {cast3 =false;}
					screen =4;
					biting = false;
					strikeWindow = false;
					hooked = false;
					reeling = true;
					strike();
					biteTick =0;
				}         

				biteTick++;
				// biteTick counts ticks since the bite began. The wait ends when biteTick equals the chosen
				// sequence length, so biteTick must be reset to 0 before each bite, as the bitten
				// branch and the hooked branch do.
				if(eats == 0 && biteTick == eats1.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 1 && biteTick == eats2.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 2 && biteTick == eats3.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 3 && biteTick == eats4.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 4 && biteTick == eats5.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 5 && biteTick == eats6.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 6 && biteTick == eats7.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 7 && biteTick == eats8.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 8 && biteTick == eats9.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 9 && biteTick == eats10.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 10 && biteTick == eats11.length) {biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				// The drifting sequences also stop the drift when they end, so the float stays
				// where it drifted.
				if(eats == 11 && biteTick == eats12.length) {drifting = false; biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 12 && biteTick == eats13.length) {drifting = false; biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}
				if(eats == 13 && biteTick == eats14.length) {drifting = false; biting = false; float1.setFrame(0); float2.setFrame(0); float3.setFrame(0);}

				// strikeWindow is open for the last 20 or 23 ticks of the sequence. Fire
				// inside the window hooks the fish; fire before it cancels the bite (see screen 3
				// in keyPressed). For eats 11 to 13 the window is open for the whole bite.
				if(eats == 0 && biteTick > eats1.length - 20) {strikeWindow = true;}
				if(eats == 1 && biteTick > eats2.length - 20) {strikeWindow = true;}
				if(eats == 2 && biteTick > eats3.length - 20) {strikeWindow = true;}
				if(eats == 3 && biteTick > eats4.length - 23) {strikeWindow = true;}
				if(eats == 4 && biteTick > eats5.length - 23) {strikeWindow = true;}
				if(eats == 5 && biteTick > eats6.length - 20) {strikeWindow = true;}
				if(eats == 6 && biteTick > eats7.length - 20) {strikeWindow = true;}
				if(eats == 7 && biteTick > eats8.length - 23) {strikeWindow = true;}
				if(eats == 8 && biteTick > eats9.length - 23) {strikeWindow = true;}
				if(eats == 9 && biteTick > eats10.length - 20) {strikeWindow = true;}
				if(eats == 10 && biteTick > eats11.length - 23) {strikeWindow = true;}
				if(eats == 11) {strikeWindow = true;}
				if(eats == 12) {strikeWindow = true;}
				if(eats == 13) {strikeWindow = true;}
				// Bite ticks take 200 ms, twice the wait tick, so biteTick counts fifths of a
				// second.
				sleep(200);
				repaint();
			}  
			// Fight loop at 80 ms per tick. A float past y 165 means the fish is landed: the loop
			// calls reelGame.priceCatch and opens screen 5. Otherwise the float is kept in x
			// 3..171 and y 40 and up before it moves.
			while(reeling) {
				if (floatY > 165) {
					choice = 0;
					screen = 5;
					biting = false;
					strikeWindow = false;
					hooked = false;
					reeling = false;
					waitingForBite = false;
					midlet.reelGame.priceCatch();
				}
				if (floatX < 3) {
					floatX = 3; 
				}
				if (floatX > 171)
				{
					floatX = 171; 
				}
				if (floatY < 40)
				{
					floatY = 40; 
				}
				// Fish kinds 31 and 37 get no sideways jitter; all others move -1, 0 or 1 px per
				// tick.
				if (FishTables.fishKind != 31 && FishTables.fishKind != 37) {
					floatX = floatX + (nextInt(3) - 1); 
				}
				if (reelHeld) {
					// Example: fishWeight 150 matches both the under-600 and under-200 rules, so
					// the float moves 5 px per held tick. 400 moves 2 px, and 600 or more moves 1
					// px.
					if (FishTables.fishWeight < 600) {
						floatY =floatY+2;
					}
					if (FishTables.fishWeight < 200) {
						floatY =floatY+3;
					}
					if (FishTables.fishWeight >= 600) {
						floatY =floatY+1;
					}
					// The check comes before the add, so the width can end just past 177. The
					// reel-break check below uses a limit of 132 or less.
					if(barWidth < 178){
						barWidth += fillStep;
						barRed += fillStep; 
						barGreen -= fillStep; 
					}	
				} else {
					// nextInt(4) - 2 gives -2 to 1, so a slack line lets the float creep up by
					// half a pixel per tick on average.
					floatY =floatY+(nextInt(4) - 2);  
					if (barWidth > 0) {
						barWidth -= drainStep;
						barRed -= drainStep;
						barGreen += drainStep;
					}	
				}	
				// Draining can step below 0; this snaps the bar back to empty and fully green.
				if (barWidth < 0) {
					barRed = 0;
					barWidth = 0;
					barGreen = 255;
				}
				// tension bar overflow breaks the reel
				if (barWidth > 132.0 - (73.0 - 73.0 * FishTables.setReelConditions[rodSets[bitingRod]] / 100.0)) {
					// The limit is 132 minus a share of 73 that shrinks as setReelConditions rises.
					// At setReelConditions 100 the bar may reach 132 px, at 50 it breaks above 95.5,
					// and at 0 above 59. Each fire release on screen 4 lowers setReelConditions by
					// reelWear, so a long fight lowers the limit.
					FishTables.setReels[rodSets[bitingRod]] = "пусто";
					FishTables.setReelBearings[rodSets[bitingRod]] = 0;
					breakType = 3;
					choice = 0;
					screen = 5;
					reeling = false;
					barRed = 0;
					barWidth = 0;
					barGreen = 255;
					returnToMenu = true;
					escapeLimit = 0;
					releaseCount = 0;
					fishEscaped = false;
				}
				// releaseCount is raised in keyReleased and polled here every tick. Example:
				// escapeLimit 3 ends the fight as an escape on the third release, unless the float
				// has already passed 165.
				if (escapeLimit == releaseCount)
				{
					choice = 0;
					screen = 5;
					reeling = false;
					barRed = 0;
					barWidth = 0;
					barGreen = 255;
					fishEscaped = true;
					escapeLimit = 0;
					releaseCount = 0;
				}
				sleep(80);
				repaint();
			}
			// When no phase flag is set, the thread keeps repainting every 100 ms, which refreshes
			// the status line.
			sleep(100);
			repaint();
		}

	}

	private void takeSet(final int slotIndex, final int rod) {

		// Copies the box's stats into the shared FishTables fields, which the rest of the fight
		// reads. It must run before setEscapeLimit and strike.
		FishTables.rodLimit = FishTables.setRodStrengths[slotIndex];
		FishTables.reelDrain = FishTables.setReelDrains[slotIndex];
		FishTables.lineLimit = FishTables.setLineKilograms[slotIndex];
		FishTables.baitKind = FishTables.setBaitKinds[slotIndex];

		// Example: rodLimit 20 gives rodWear = (1 - 20/70) * 0.02 ≈ 0.0143, and setReelBearings 5
		// gives reelWear = 0.5 * 0.018 = 0.009. A stronger rod or more bearings give less wear per
		// release. rodWear is negative once rodLimit passes 70.
		rodWear = (1.0 - FishTables.rodLimit / 70) * 0.02;
		reelWear = (1.0 - FishTables.setReelBearings[slotIndex] / 10.0) * 0.018;
		// The box's saved depth, 0..2, is passed to reelGame before startWait at the end restarts
		// its wait.
		midlet.reelGame.setDepth(setDepths[slotIndex]);
		// The rod argument picks which aim point the float uses and makes that rod bitingRod.
		if (rod == 1) {
			cursorX = aimX1;
			cursorY = aimY1;
			// floatAnchorX and floatAnchorY get the sprite anchor of the rod, offset (-2, -10) from its
			// aim point.
			FishTables.floatAnchorX = aimX1 - 2;
			FishTables.floatAnchorY = aimY1-10;
			bitingRod = 1;
		}
		if (rod == 2) {
			cursorX = aimX2;
			cursorY = aimY2;
			FishTables.floatAnchorX = aimX2 - 2;
			FishTables.floatAnchorY = aimY2 -10;
			bitingRod = 2;
		}
		if (rod == 3) {
			cursorX = aimX3;
			cursorY = aimY3;
			FishTables.floatAnchorX = aimX3 - 2;
			FishTables.floatAnchorY = aimY3 -10;
			bitingRod = 3;
		}

		floatX = cursorX + 2;
		floatY = cursorY + 2;
		midlet.reelGame.startWait();
	}

	@Override
	public final void paint(final Graphics graphics) {
		graphics.setFont(smallFont);
		if (inSetList) {
			graphics.setColor(148, 56, 8);
			graphics.fillRect(0, 0, 176 , 220);
			graphics.setColor(255, 255, 255);
			graphics.fillRect(5, 5, 176 - 10, 220 -10);
			graphics.setColor(170, 70, 8);
			// Rows are 20 px apart from y 45, and the highlight sits at 45 + scrollY, so scrollY /
			// 20 matches setIndex.
			graphics.fillRect(15, 45 + scrollY, 176- 30, 14);
			graphics.setColor(148, 56, 8);
			graphics.drawRect(15, 45 + scrollY, 176- 30, 14);
			graphics.setColor(0, 0, 0);
			for (int y = 45, i = 0; i < FishTables.setNames.length; y += 20, ++i) {
				graphics.drawString(FishTables.setNames[i], 176 / 2, y, Graphics.TOP | Graphics.HCENTER);
			}
			graphics.setColor(148, 56, 8);
			graphics.fillRect(0, -4,176, 28);
			graphics.setColor(255, 255, 255);
			graphics.fillRect(10, 5, 176- 20, 15);
			graphics.setColor(100, 50, 5);
			graphics.drawRect(0, -4,176, 28);
			graphics.drawRect(10, 5, 176- 20, 15);
			// canSelect is set here while painting, so a fire press in keyPressed uses the row as
			// last painted. A box counts as assembled only when rod, reel, line and hook are all
			// other than "пусто".
			if (FishTables.setRods[FishTables.setIndex].equals("пусто") || FishTables.setReels[FishTables.setIndex].equals("пусто") || FishTables.setLines[FishTables.setIndex].equals("пусто") || FishTables.setHooks[FishTables.setIndex].equals("пусто")) {
				canSelect = false;
				graphics.setColor(255, 0, 0);
				graphics.drawString("не собран", 10, 5, Graphics.TOP | Graphics.LEFT);
			} else {
				canSelect = true;
				graphics.setColor(0, 0, 0);
				graphics.drawString("собран", 10, 5, Graphics.TOP | Graphics.LEFT);
			}
			// setOnRod marks boxes already on a rod, so one box can't be put on two rods.
			if (!setOnRod[FishTables.setIndex]) {
				graphics.setColor(0, 0, 0);
				graphics.drawString("не выбран", 176 -10, 7, Graphics.TOP | Graphics.RIGHT);
			} else {
				graphics.setColor(0, 255, 0);
				graphics.drawString("выбран", 176 -10, 7, Graphics.TOP | Graphics.RIGHT);
			}
		}
		if (!inSetList) {
			graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

			if (FishTables.night) {
				graphics.drawImage(nightImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			}
			if (cast1 && hasSet1) {
				float1.paint(graphics);
			}
			if (cast2 && hasSet2) {
				float2.paint(graphics);
			}
			if (cast3 && hasSet3) {
				float3.paint(graphics);
			}
			graphics.setColor(255, 0, 0);
			if (midlet.itemCanvas.full) {
				graphics.drawString("садок полный", 176 -10, 182, Graphics.TOP | Graphics.RIGHT);
			}        
			graphics.setColor(200, 255, 255);
			// Status line: short weekday, hour, the two minute digits, and biteActivity after R.
			// The right side shows tripTicks divided by 12.
			graphics.drawString(FishTables.weekdayShort[FishTables.weekday]+FishTables.hour
					+":"+FishTables.minuteTens+ FishTables.minuteOnes+" R"+ FishTables.biteActivity, 5, 220 -20, Graphics.TOP | Graphics.LEFT);
			graphics.drawString(FishTables.tripTicks/12+"ч", 176-10, 220 -20, Graphics.TOP | Graphics.RIGHT);

			// The bait icon is a 20 by 20 region of baitImage at the offsets stored for the chosen
			// bait entry.
			graphics.drawRegion(baitImage, FishTables.feedIconX[FishTables.baitChoice], FishTables.feedIconY[FishTables.baitChoice], 20, 20, Sprite.TRANS_NONE, 176 -20, 220 -44, Graphics.TOP | Graphics.HCENTER);
			if (screen == 1) {
				// The message stays on screen 1 until the next key there clears outOfBait. Each
				// paint of it also pauses 500 ms.
				if (outOfBait) {
					drawMessageBox("наживка", "закончилась", graphics);
					sleep(500);
				}
				graphics.setFont(bigFont);
				graphics.setColor(255, 255, 255);
				graphics.drawChar(cursorChar, cursorX, cursorY, Graphics.TOP | Graphics.LEFT);
			}
			// Bait choice shows the highlighted entry's name and count; every other screen shows
			// the keepnet fill as lastIndex + 1.
			if (screen == 2) {     
				graphics.setColor(200, 200, 0);
				graphics.drawString(FishTables.feedNames[FishTables.baitChoice]+": "+ FishTables.feedCounts[FishTables.baitChoice], 176-10, 220 -68, Graphics.TOP | Graphics.RIGHT);
			} else {
				graphics.setFont(smallFont);
				graphics.setColor(200, 255, 255);
				graphics.drawString("садок: "+(midlet.itemCanvas.lastIndex + 1), 176-10, 220 -68, Graphics.TOP | Graphics.RIGHT);
			}
			graphics.drawImage(rodImage, rodIconX, 220 -59, Graphics.TOP | Graphics.LEFT);
			// In lure mode the waiting float is a 3 by 3 dot at floatX, floatY, which sinks while
			// fire is held.
			if (screen == 3 && FishTables.baitKind>34) {
				graphics.setColor(255, 255, 255);
				graphics.fillRoundRect(floatX, floatY, 3, 3, 5, 5);
			}
			// The bar is drawn from x 4, with the width and colour set by the fight loop.
			if (screen == 4) { 
				graphics.setColor(255, 255, 255);
				graphics.fillRoundRect(floatX, floatY, 2, 2, 5, 5);
				graphics.setColor(barRed, barGreen, 0);
				graphics.fillRect(4, 220 -42, barWidth, 15);
			}
			if (screen == 5) {
				graphics.setColor(255, 255, 255);
				graphics.fillRect(176 -161, 220 -186, 176 -30, 220 -106);
				graphics.setColor(0, 0, 0);
				graphics.drawRect(176 -160, 220 -185, 176 -33, 220 -109);
				// The left option has a different label for fish under 100 g, which the keep path
				// turns into live bait.
				if (FishTables.fishWeight < 100) {
					graphics.drawString("живец", 176 / 2 -68, 220 -97, Graphics.TOP | Graphics.LEFT);
				} else {
					graphics.drawString("взять", 176 / 2 -68, 220 -97, Graphics.TOP | Graphics.LEFT);
				}
				graphics.drawString("отпуск", 176 / 2 +65, 220 -97, Graphics.TOP | Graphics.RIGHT);
				// A weight above the stored record for this kind turns both the name and the
				// weight text red.
				if (FishTables.fishWeight > FishTables.fishWeights[FishTables.fishKind]) {
					graphics.setColor(255, 0, 0);
				}
				graphics.drawString(FishTables.fishNames[FishTables.fishKind], 176 / 2, 220 -129, Graphics.TOP | Graphics.HCENTER);
				if (showGrams) {
					graphics.drawString(""+(int)FishTables.fishWeight+" гр", 176 / 2, 220 -110, Graphics.TOP | Graphics.HCENTER);
				} else {
					graphics.drawString(""+FishTables.fishWeight / 1000+" кг", 176 / 2, 220 -110, Graphics.TOP | Graphics.HCENTER);
				}
				graphics.drawImage(fishImages[FishTables.fishKind], 176 / 2, 220 -157, Graphics.HCENTER | Graphics.VCENTER);
				graphics.setColor(100, 180, 0);
				// The current choice is drawn again in green over the black label.
				if (choice == 0) {
					if (FishTables.fishWeight < 100) {
						graphics.drawString("живец", 176 / 2 -68, 220 -97, Graphics.TOP | Graphics.LEFT);
					} else {
						graphics.drawString("взять", 176 / 2 -68, 220 -97, Graphics.TOP | Graphics.LEFT);
					} 
				}
				if (choice == 1) {
					graphics.drawString("отпуск", 176 / 2 +65, 220 -97, Graphics.TOP | Graphics.RIGHT);
				}
				if (fishEscaped) {
					drawMessageBox("рыба", "сорвалась", graphics);
					sleep(500);
				}
				if (breakType == 1) {
					drawMessageBox("леска", "порвалась", graphics);
					sleep(500);
				}
				if (breakType == 2) {
					drawMessageBox("удочка", "сломана", graphics);
					sleep(500);
				}
				if (breakType == 3) {
					drawMessageBox("катушка", "сломана", graphics);
					sleep(500);
				}
			}
			// Depth options sit at y 60, 87 and 115, and the highlight at 60 + menuY lines up with
			// them for menuY 0, 27 and 54.
			if (screen == 6) {
				drawMessageBox(" ", " ", graphics);
				graphics.setColor(170, 70, 8);
				graphics.fillRect(28, 60 + menuY, 176 -56, 14);
				graphics.setColor(148, 56, 8);
				graphics.drawRect(28, 60 + menuY, 176 -56, 14);
				graphics.setColor(0, 0, 0);
				graphics.drawString("нахлыст", 176 / 2, 60, Graphics.TOP | Graphics.HCENTER);
				graphics.drawString("в полводы", 176 / 2, 87, Graphics.TOP | Graphics.HCENTER);
				graphics.drawString("со дна", 176 / 2, 115, Graphics.TOP | Graphics.HCENTER);
			}

			graphics.setColor(0, 0, 0);
		}
		graphics.setColor(200, 255, 255);
	}

	@Override
	public final void keyPressed(final int keyCode) {
		if (inSetList) {
			// Negative codes are device key codes.
			if (keyCode == -1 || keyCode == KEY_NUM2) {
				scrollY = scrollY - 20; 
				FishTables.setIndex = FishTables.setIndex - 1;
			}
			if (keyCode == -2 || keyCode == KEY_NUM8) {
				scrollY = scrollY + 20; 
				FishTables.setIndex = FishTables.setIndex + 1; 
			} 
			if (scrollY < 0) {
				scrollY = 0; 
			}
			// The list has 8 rows 20 px apart, so the highlight stops at 7 * 20 = 140 and
			// setIndex stops at 7.
			if (scrollY > 220 -80) { 
				scrollY = 220 -80; 
			}
			if (FishTables.setIndex < 0) { 
				FishTables.setIndex = 0; 
			}
			if (FishTables.setIndex > 7) { 
				FishTables.setIndex = 7; 
			}
			// A box is taken only if it is assembled and not on another rod. takeSet loads it for
			// the active rod, and the scene opens on screen 1.
			if (keyCode == -5 || keyCode == KEY_NUM5) { 
				if (canSelect) {
					if (!setOnRod[FishTables.setIndex]) { 
						if (activeRod == 1) {
							rodSets[1] = FishTables.setIndex;
							takeSet(rodSets[1], 1);
							hasSet1 = true;
						}
						if (activeRod == 2) {
							rodSets[2] = FishTables.setIndex;
							takeSet(rodSets[2], 2);
							hasSet2 = true;
						}
						if (activeRod == 3) {
							rodSets[3] = FishTables.setIndex;
							takeSet(rodSets[3], 3);
							hasSet3 = true;
						}

						setOnRod[FishTables.setIndex] = true; 
						inSetList = false;
						screen = 1; 
						scrollY = 0; 
					}
				}
			}
			// 9 leaves for the menu, and unload clears the cast and box state first.
			if (keyCode == KEY_NUM9) { 

				FishTables.setIndex = 0; 
				scrollY = 0; 
				inSetList = true; 
				screen = 1; 
				run = false; 
				unload();
				midlet.menu(); 
			}
		} else {
			// The screen blocks are separate if statements, so a block that changes screen is
			// followed by the new screen's block with the same key. A cast here also reaches the
			// screen 3 block, which in lure mode sets lureHeld at once.
			if (screen == 1) { 
				if (keyCode == -1 || keyCode == KEY_NUM2) {
					if (activeRod == 1) {
						aimY1 = aimY1 - 7; 
					}
					if (activeRod == 2) {
						aimY2 = aimY2 - 7; 
					}
					if (activeRod == 3) {
						aimY3 = aimY3 - 7; 
					}
				}
				if (keyCode == -2 || keyCode == KEY_NUM8) {
					if (activeRod == 1) {
						aimY1 = aimY1 + 7; 
					}
					if (activeRod == 2) {
						aimY2 = aimY2 + 7; 
					}
					if (activeRod == 3) {
						aimY3 = aimY3 + 7; 
					}
				}
				if (keyCode == -4 || keyCode == KEY_NUM6) {
					if (activeRod == 1) {
						aimX1 = aimX1 + 7; 
					}
					if (activeRod == 2) {
						aimX2 = aimX2 + 7; 
					}
					if (activeRod == 3) {
						aimX3 = aimX3 + 7; 
					}
				}
				if (keyCode == -3 || keyCode == KEY_NUM4) {
					if (activeRod == 1) {
						aimX1 = aimX1 - 7; 
					}
					if (activeRod == 2) {
						aimX2 = aimX2 - 7; 
					}   
					if (activeRod == 3) {
						aimX3 = aimX3 - 7; 
					}
				}
				// With resetPositions set, clampAim moves all anchors to the aim points. All three
				// sprites are placed and reset to frame 0, and cancelWait then startWait restarts
				// the bite wait. waitingForBite is set in both modes so run enters its wait loop.
				if (keyCode == -5 || keyCode == KEY_NUM5) { 
					if (FishTables.soundOn || FishTables.castSoundOn) {
						midlet.castSound.play();    
					}

					resetPositions = true;
					clampAim();
					midlet.reelGame.cancelWait(); 
					float1.setPosition(anchorX1, anchorY1);
					float1.setFrame(0); 
					float2.setPosition(anchorX2, anchorY2);
					float2.setFrame(0); 
					float3.setPosition(anchorX3, anchorY3);
					float3.setFrame(0);
					midlet.reelGame.startWait();
					// Only a rod with a box and baitKind below 35 starts the bite wait. The other
					// mode is driven by lureHeld in run.
					if (hasSet1 && activeRod==1 && FishTables.baitKind<35) {
						cast1 = true;    
					}
					if (hasSet2 && activeRod==2 && FishTables.baitKind<35) {
						cast2 = true;    
					}
					if (hasSet3 && activeRod==3 && FishTables.baitKind<35) {
						cast3 = true;    
					}
					waitingForBite = true;
					screen = 3;
				}
				// 7 opens bait choice with the first entry highlighted.
				if (keyCode == KEY_NUM7) { 
					FishTables.baitChoice = 0; 
					screen = 2; 
				}
				if (keyCode == KEY_NUM9) { 
					if(FishTables.region == 0) {
						screen = 2;
					} 
					run = false; 
					unload();
					FishTables.setIndex = 0; 
					midlet.menu(); 
				}  
				// # goes back to the box list and frees only the active rod's box, so it can be
				// picked again; its cast flag is left as it is.
				if (keyCode == KEY_POUND) { 
					inSetList = true; 
					FishTables.setIndex = 0; 
					if( activeRod == 1 && hasSet1) {
						hasSet1 = false; 
						setOnRod[rodSets[1]] = false; 
					}
					if( activeRod == 2 && hasSet2) {
						hasSet2 = false; 
						setOnRod[rodSets[2]] = false; 
					}
					if( activeRod == 3 && hasSet3) {
						hasSet3 = false; 
						setOnRod[rodSets[3]] = false; 
					}
				}
				// * opens the depth menu with the highlight on the depth saved for the active
				// rod's box.
				if (keyCode == KEY_STAR) { 
					depth = setDepths[rodSets[activeRod]];
					if (depth == 0) {
						menuY = 0;
					}
					if (depth == 1) {
						menuY = 27;
					}
					if (depth == 2) {
						menuY = 54;
					}
					screen = 6;
				}
				// Runs after every screen 1 key, so the cursor follows the active rod and the aim
				// stays in range.
				clampAim();
				outOfBait = false;
			}

			if (screen == 2) { 
				// Right stops at selectedFeed and left is floored at 0 below. Fire gives the
				// highlighted entry to the active rod's box and makes it the current baitKind.
				if ((keyCode == -4 || keyCode == KEY_NUM6) && (FishTables.baitChoice < FishTables.selectedFeed)) {
					FishTables.baitChoice = FishTables.baitChoice + 1; 
				}
				if (keyCode == -3 || keyCode == KEY_NUM4) {
					FishTables.baitChoice = FishTables.baitChoice - 1; 
				}
				if (keyCode == -5 || keyCode == KEY_NUM5) {
					FishTables.setBaitKinds[rodSets[activeRod]] = FishTables.feedKinds[FishTables.baitChoice]; 
					FishTables.setFeeds[rodSets[activeRod]] = FishTables.baitChoice; 
					FishTables.baitKind = FishTables.setBaitKinds[rodSets[activeRod]];
					resetPositions = true;
					screen = 1;
				}
				if (FishTables.baitChoice < 0) { 
					FishTables.baitChoice = 0;
				}
				if (FishTables.baitChoice > FishTables.feedNames.length - 1) { 
					FishTables.baitChoice = FishTables.feedNames.length - 1;
				}
				// Here 0 throws groundbait instead of switching rods, as the tail skips the switch
				// on screen 2.
				if (keyCode == KEY_NUM0) {
					midlet.reelGame.throwGroundbait(); 
				}
			}    
			// 9 and 7 cancel the wait for the active rod, clear a used-up bait entry, and reload
			// the box through takeSet. That also makes the active rod bitingRod and restarts the
			// wait.
			if (screen == 3) { 
				if(keyCode == KEY_NUM9) {
					screen = 1;
					biting = false; 
					waitingForBite = false;                                        
					removeEmptyBait();

					if( activeRod == 1) {
						cast1 = false; 
						cursorX = aimX1;
						cursorY = aimY1;
					}
					if( activeRod == 2) {
						cast2 = false; 
						cursorX = aimX2;
						cursorY = aimY2;
					}
					if( activeRod == 3) {
						cast3 = false; 
						cursorX = aimX3;
						cursorY = aimY3;
					}

					takeSet(rodSets[activeRod], activeRod);
				}
				if(keyCode == KEY_NUM7) {
					screen = 2;
					biting = false; 
					waitingForBite = false;
					removeEmptyBait();

					if( activeRod == 1) {
						cast1 = false; 
						cursorX = aimX1;
						cursorY = aimY1;
					}
					if( activeRod == 2) {
						cast2 = false; 
						cursorX = aimX2;
						cursorY = aimY2;
					}
					if( activeRod == 3) {
						cast3 = false; 
						cursorX = aimX3;
						cursorY = aimY3;
					}
					takeSet(rodSets[activeRod], activeRod);
				}

				// In lure mode fire starts the hold and keyReleased ends it.
				if (FishTables.baitKind>34) {
					if (keyCode == -5 || keyCode == KEY_NUM5) { 
						lureHeld = true;

					}
				} else {
					// A hook needs the press to fall inside the window on the rod that bit. A
					// press before the window cancels the bite whatever rod is active, and resets
					// every sprite to frame 0.
					if ((keyCode == -5 || keyCode == KEY_NUM5) && strikeWindow && biting && bitingRod == activeRod) {
						hooked = true;
						drifting =false;
					} 
					if ((keyCode == -5 || keyCode == KEY_NUM5) && !strikeWindow && biting) {
						drifting =false;

						biting = false;
						float1.setFrame(0); 
						float2.setFrame(0); 
						float3.setFrame(0);
					}
				}
			}

			if (screen == 4) { 
				// The hold is released in keyReleased, which also counts the release.
				if (keyCode == -5 || keyCode == KEY_NUM5) { 
					reelHeld = true;
				}
				// 9 gives up the fight: back to screen 1 with nothing stored and the bar and
				// escape counters reset.
				if (keyCode == KEY_NUM9) { 
					hooked = false;
					reeling = false;
					resetPositions = true;
					escapeLimit = 0;  
					releaseCount = 0;  
					fishEscaped = false;
					screen = 1;
					barRed = 0;
					barWidth = 0;  
					barGreen = 255; 
					removeEmptyBait();
				}
			}

			if (screen == 5) { 
				// The keep path stores nothing after a break or an escape. A heavier fish than the
				// record for its kind replaces the record, and then the fish goes either to the
				// bait list or to the keepnet.
				if ((keyCode == -5 || keyCode == KEY_NUM5) && choice==0) { 
					if (breakType ==0 && !fishEscaped) {
						if (FishTables.fishWeight > FishTables.fishWeights[FishTables.fishKind]) {

							FishTables.fishWeights[FishTables.fishKind] = FishTables.fishWeight;
							// The record keeps the spot name at listRow and the icon and name of
							// the bait used.
							FishTables.fishPlaces[FishTables.fishKind] = FishTables.spotNames[FishTables.listRow];
							FishTables.fishBaitX[FishTables.fishKind] = FishTables.baitIconX[FishTables.baitKind];  
							FishTables.fishBaitY[FishTables.fishKind] = FishTables.baitIconY[FishTables.baitKind];  
							FishTables.fishBaits[FishTables.fishKind] = FishTables.baitNames[FishTables.baitKind];

						}
						// Fish under 100 g become live bait. An existing "живец" entry is topped
						// up, or a new one is appended. No new entry is added when selectedFeed
						// is already the last index.
						if (FishTables.fishWeight < 100) {
							// fair becomes true once any "живец" entry is found. Every matching
							// entry is incremented, and a new entry is appended only when none
							// exists.
							boolean fair = false;
							for (int i = 0; i < FishTables.feedNames.length; ++i) {
								if (FishTables.feedNames[i].equals("живец")) {
									FishTables.feedCounts[i]++;
									fair = true;
								}
							}
							if (!fair && FishTables.selectedFeed != FishTables.feedNames.length - 1) {
								FishTables.selectedFeed++;
								FishTables.feedNames[FishTables.selectedFeed] = "живец";
								FishTables.feedCounts[FishTables.selectedFeed] = 1;
								FishTables.feedKinds[FishTables.selectedFeed] = 14;
								FishTables.feedIconX[FishTables.selectedFeed] = 20;
								FishTables.feedIconY[FishTables.selectedFeed] = 40;
							}
						} else {
							final ItemCanvas itemCanvas = midlet.itemCanvas;
							// The keepnet holds keepnetSize fish. Reaching index keepnetSize - 1 marks
							// it full, and later fish are not stored.
							if (itemCanvas.lastIndex == FishTables.keepnetSize - 1) {
								itemCanvas.full = true;
							} else {
								// The fish is stored at the next keepnet index, and catchPrice
								// goes into catchPrices at the same index.
								++itemCanvas.lastIndex;

								itemCanvas.baitX[itemCanvas.lastIndex] = FishTables.baitIconX[FishTables.baitKind];
								itemCanvas.baitY[itemCanvas.lastIndex] = FishTables.baitIconY[FishTables.baitKind];
								itemCanvas.baits[itemCanvas.lastIndex] = FishTables.baitNames[FishTables.baitKind];

								itemCanvas.weights[itemCanvas.lastIndex] = FishTables.fishWeight;
								itemCanvas.names[itemCanvas.lastIndex] = FishTables.fishNames[FishTables.fishKind];

								itemCanvas.fishKinds[itemCanvas.lastIndex] = FishTables.fishKind;

								itemCanvas.places[itemCanvas.lastIndex] = FishTables.spotNames[FishTables.listRow];
								FishTables.catchPrices[itemCanvas.lastIndex] = FishTables.catchPrice;
							}
							// Checked again after storing, so the box is marked full as soon as
							// the last slot is used. For keepnetSize 10, lastIndex moving from 8
							// to 9 sets full.
							if (itemCanvas.lastIndex == FishTables.keepnetSize - 1) {
								itemCanvas.full = true;
							}
						}
					}

					resetPositions = true;
					screen = 1;
					breakType = 0; 
					removeEmptyBait();  

				} 
				// The release path returns to aiming without storing the fish.
				if ((keyCode == -5 || keyCode == KEY_NUM5) && choice==1) {
					resetPositions = true;
					screen = 1;
					breakType = 0; 
					removeEmptyBait();  
				} 

				if (keyCode == -4 || keyCode == KEY_NUM6) { 
					choice=1; 
				}   
				if (keyCode == -3 || keyCode == KEY_NUM4) { 
					choice=0; 
				} 

				// Any key on screen 5 empties the bar and clears reelHeld, so a hold that ended
				// the fight does not carry into the next one.
				barRed = 0;
				barWidth = 0;  
				barGreen = 255; 
				reelHeld = false; 

				// After a break or an escape, the first key dismisses the message and returns to
				// screen 1. This runs after the choice handlers, so both paths see the flags
				// first.
				if (breakType == 1 || breakType == 2 || breakType == 3 || fishEscaped) {
					resetPositions = true;
					screen = 1;
					breakType = 0; 
					fishEscaped = false;
				}
				// After gear loss, the session ends here instead of returning to aiming.
				if (returnToMenu) {
					run = false; 
					unload();

					FishTables.setIndex = 0; 
					scrollY = 0; 
					inSetList = true; 
					midlet.menu(); 
					returnToMenu = false;
				} 

				releaseCount = 0;  
				escapeLimit = 0;  
			}

			// Up and down move 27 px and one depth step. Fire stores the depth for the active
			// rod's box, and takeSet passes it on at the next load.
			if (screen == 6) { 
				if (keyCode == -1 || keyCode == KEY_NUM2) {
					menuY = menuY - 27;
					depth = depth - 1;     
				}
				if (keyCode == -2 || keyCode == KEY_NUM8) {
					menuY = menuY + 27;
					depth = depth + 1;    
				}
				if (keyCode == -5 || keyCode == KEY_NUM5) {
					setDepths[rodSets[activeRod]] = depth; 
					screen = 1; 
				}  
				if (depth < 0) {
					depth = 0;
					menuY = 0;
				}
				if (depth > 2) {
					depth = 2;
					menuY = 54;
				}
			}
			// -6 sells the catch through fishingCanvas2 from any scene screen.
			if (keyCode == -6) { 
				midlet.fishingCanvas2.sellCatch();
			}

			// 0 cycles the active rod 1, 2, 3, 1 on every screen except bait choice, where 0
			// throws groundbait.
			if (screen != 2 && keyCode == KEY_NUM0) { 
				activeRod++; 
			}     
			if (activeRod > 3) { 
				activeRod = 1; 
			}
			// Outside bait choice, the highlighted bait follows the active rod's box, which also
			// sets the bait icon drawn in paint.
			if (screen !=2) {
				FishTables.baitChoice = FishTables.setFeeds[rodSets[activeRod]];
			}
			// The rod image is drawn under the anchor of the active rod.
			if (activeRod == 1) { 
				rodIconX = anchorX1; 
			}
			if (activeRod == 2) { 
				rodIconX = anchorX2; 
			}
			if (activeRod == 3) { 
				rodIconX = anchorX3; 
			}  

		}
		repaint();
	}

	@Override
	public final void keyReleased(final int keyCode) {

		// Only releases on the fight screen count toward escapeLimit and wear the gear.
		if ((keyCode == -5 || keyCode == KEY_NUM5) && screen == 4) {
			reelHeld = false;
			releaseCount++;  
			// Each release costs the set a little of setRodConditions and setReelConditions, by
			// rodWear and reelWear from takeSet. Those values feed the rod-break check in strike and
			// the reel-break bar limit in run. releaseCount counts releases toward escapeLimit.
			FishTables.setRodConditions[rodSets[bitingRod]] -= rodWear;
			FishTables.setReelConditions[rodSets[bitingRod]] -= reelWear;
		}

		// Ends the lure hold, so run stops sinking the float and it stays at its current depth.
		if ((keyCode == -5 || keyCode == KEY_NUM5) && screen == 3 && FishTables.baitKind>34) {
			lureHeld = false;

		}        
	}    
}
