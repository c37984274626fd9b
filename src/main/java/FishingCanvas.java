import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final  class FishingCanvas extends Canvas implements Runnable {
	private Midlet midlet;
	private Font Sf = Font.getFont(0, 1, 8);
	private Font Bf = Font.getFont(0, 1, 16);
	Image image = null;
	Image backgroundImage = null;
	Image picture1 = null;
	Image[] picture2;
	Image picture3 = null;
	Image picture4 = null;


	Thread thread;
	Sprite s1;
	Sprite s2;
	Sprite s3;
	// number of line releases after which the fish gets off the hook
	private int escapeLimit;
	private int scrollY = 0;
	private int counter1 = 0;
	private double n2;

	private int[] slotNumbers = { 0, 0, 0, 0}; 

	private int[] slotTypes = { 2, 2, 2, 2, 2, 2, 2, 2}; 
	private int imI = 2;
	private boolean[] slotField = new boolean[8];
	private char camera = '+';
	
	private int lastSlot1 = 1;          
	private int lastSlot = 1;          
	boolean run1;
	boolean run2;
	boolean run3;
	boolean fla1;
	boolean fla2;
	boolean fla3;
	private double n3;
	private double n4;

	// bobber animation frame sequences
	private int[] eats1 = {0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0,
			0, 1, 0, 1, 0, 0, 1, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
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
	private Random rr;
	private boolean reeling1;
	private boolean resetPositions;
	private boolean reeling;
	boolean run;
	boolean run4;
	private boolean fla;
	private boolean loaded;
	private boolean fl;
	private boolean animation;
	private boolean showGrams;
	private boolean fla4;
	private int barWidth;
	private int barRed;
	private int eats;
	private int q;
	private int barGreen;
	private int breakType = 0;
	private int fillStep;
	private int drainStep;
	private int choice;
	int screen;
	private int driftX;
	private int driftY;
	private int cursorX;
	private int cursorY;
	int x;
	int y;
	int x3;
	int y3;
	int x5;
	int y5;
	private int floatX;
	private int floatY;
	int x2;
	int y2;
	int x4;
	int y4;
	int x6;
	int y6;
	private int rodIconX;
	private int menuY = 54;
	
	private boolean limitTimeFlag = false; 
	private boolean inFishSelectionMenu = true;  
	private boolean canSelect = false;  
	private boolean returnToMenu = false;  
	private boolean fishEscaped = false;  

	public FishingCanvas(Midlet midlet) {
		this.midlet = midlet;
		resetPositions = true;
		animation = false;
		fl = false;
		loaded = false;
		fla = false;
		run4 = false;
		reeling1 = false;
		reeling = false;
		run = false;

		barWidth = 0;
		barRed = 0;
		barGreen = 255;
		x = 95;
		y = 103;
		x2 = x - 2;
		y2 = y - 10;

		x3 = 95;
		y3 = 103;
		x4 = x3 - 2;
		y4 = y3 - 10;

		x5 = 95;
		y5 = 103;
		x6 = x5 - 2;
		y6 = y5 - 10;

		choice = 0;
		screen = 1;
		setFullScreenMode(true);
		rr = new Random();
		n2 = 0;

	}

	/**
	 * Stops all phases and drops images, sprites and the thread reference for GC. It must be
	 * followed by a reload before this canvas is shown again.
	 */
	public final void a()
	{

		reeling = false;
		run4 = false;
		run = false;
		run3 = false;
		run2 = false;
		run1 = false;
		fla3 = false;
		fla2 = false;
		fla1 = false;

		lastSlot1 = 1;
		lastSlot = 1;
		scrollY = 0;

		inFishSelectionMenu = true;

		image = null;
		picture3 = null;
		picture2 = null;
		picture1 = null;
		backgroundImage = null;
		thread = null;
		s1 = null;
		s2 = null;
		s3 = null;
		picture4 = null;
		for (int i=0;i<slotField.length;i++) {
			slotField[i] = false;
		}
		System.gc();
	}

	/**
	 * An interrupt only shortens the pause.
	 */
	private static void sleep(int sl) {
		try {
			Thread.sleep(sl);
		} catch (Exception exception) {
		}
	}


	private int nextInt(int varInt) {
		return rr.nextInt(varInt);
	}

	private int nextInt(final int n, final int n2) {
		// Returns n..n2-1. For example, (2, 200) gives 2..199 and (1, 2) always gives 1. n2 must
		// be greater than n, or Random.nextInt throws.
		return rr.nextInt(n2 - n) + n;
	}

	// Bite activity for the part of the day that begins: morning, day, evening and night.
	final void castSlot1() {
		FishTables.biteActivity = nextInt(2, 5);
	}

	final void castSlot2() {
		FishTables.biteActivity = nextInt(0, 2);
	}

	final void castSlot3() {
		FishTables.biteActivity = nextInt(2, 5);
	}

	final void castSlot4() {
		FishTables.biteActivity = nextInt(1, 3);
	}

	private void setBiteRange() {
		escapeLimit = 0;
		counter1 = 0;
		// Rules are applied in order and each match overwrites the one before it. For tier 4 and
		// fishWeight 50, both the <500 and the <100 rules match, so the result is 2..9. Tier 10, or
		// baitKind above 34, overrides every tier. Tiers outside 1..10 keep 2..199. The result is
		// always at least 1, so counter1, which starts at 0, can reach it.
		escapeLimit = nextInt(2, 200);
		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 1) {
			if (FishTables.fishWeight > 500) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 2000) {
				escapeLimit = nextInt(2, 50);
			}
		}

		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 2) {
			if (FishTables.fishWeight > 2000) {
				escapeLimit = nextInt(2, 80);
			}
			if (FishTables.fishWeight > 4500) {
				escapeLimit = nextInt(2, 50);
			}

		}
		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 3) {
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
		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 4) {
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
		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 5) {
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
		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 6) {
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
				escapeLimit = nextInt(1, 3);
			}
		}
		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 7) {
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
				escapeLimit = nextInt(1, 2);
			}
		}
		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 8) {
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
				escapeLimit = nextInt(2, 3);
			}
			if (FishTables.fishWeight < 100) {
				escapeLimit = nextInt(1, 2);
			}
		}
		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 9) {
			escapeLimit = nextInt(30, 500);
		}
		if (FishTables.setHookNumbers[slotNumbers[lastSlot1]] == 10 ||FishTables.baitKind>34)
		{
			escapeLimit = nextInt(30, 1000);
		}
	}

	/**
	 * Draws a two-line message box centred at x 88.
	 */
	private static void drawMessageBox(final String s, final String s2, final Graphics graphics) {
		graphics.setColor(148, 56, 8);
		graphics.fillRoundRect(20, 35, 136, 106, 10, 10);
		graphics.setColor(255, 255, 255);
		graphics.fillRoundRect(22, 37, 132, 102, 10, 10);
		graphics.setColor(0, 0, 0);
		graphics.drawString(s, 88, 75, 17);
		graphics.drawString(s2, 88, 90, 17);
	}

	private void updateSlotBounds() {
		// Each rod's aim point is held to x 5..157 and y 35..160 on the 176x220 screen.
		if (y < 35) {
			y = 35;
		}
		if (y > 160) {
			y = 160;
		}
		if (x < 5) {
			x = 5;
		}
		if (x > 157) {
			x = 157;
		}
		if (y3 < 35) {
			y3 = 35;
		}
		if (y3 > 160) {
			y3 = 160;
		}
		if (x3 < 5) {
			x3 = 5;
		}
		if (x3 > 157) {
			x3 = 157;
		}
		if (y5 < 35) {
			y5 = 35;
		}
		if (y5 > 160) {
			y5 = 160;
		}
		if (x5 < 5) {
			x5 = 5;
		}
		if (x5 > 157) {
			x5 = 157;
		}
		// The sprite anchor is copied only when a cast or a reset asks for it, offset (-2, -12)
		// from the aim point, so sprites stay put while the cursor moves.
		if (resetPositions) {
			x2 = x - 2;
			y2 = y - 12;
			x4 = x3 - 2;
			y4 = y3 - 12;
			x6 = x5 - 2;
			y6 = y5 - 12;
			resetPositions = false;
		}
		if (lastSlot == 1) {
			cursorX = x;
			cursorY = y;
		}
		if (lastSlot == 2) {
			cursorX = x3;
			cursorY = y3;
		}
		if (lastSlot == 3) {
			cursorX = x5;
			cursorY = y5;
		}
		// The float sits 2 px right of and below the cursor of the selected rod.
		floatX = cursorX + 2;
		floatY = cursorY + 2;
	}
	void removeSlotEntry() {
		if (FishTables.feedCounts[FishTables.setFeeds[slotNumbers[lastSlot1]]] <= 0) {
			FishTables.feedNames[FishTables.setFeeds[slotNumbers[lastSlot1]]] = "пусто";
			for (int i = 0; i < FishTables.feedNames.length - 1; ++i) {
				// One pass carries a "пусто" entry to the end. Each shift writes "пусто" into i+1,
				// which the next step moves again. Example: [A, пусто, B, C] becomes [A, B, C,
				// пусто]. Only the name is blanked at the tail; the other arrays keep a copy of
				// the shifted values.
				if (FishTables.feedNames[i].equals("пусто")) {
					FishTables.feedNames[i] = FishTables.feedNames[i + 1];
					FishTables.feedNames[i + 1] = "пусто";
					FishTables.feedCounts[i] = FishTables.feedCounts[i + 1];
					FishTables.feedKinds[i] = FishTables.feedKinds[i + 1];
					FishTables.feedIconX[i] = FishTables.feedIconX[i + 1];
					FishTables.feedIconY[i] = FishTables.feedIconY[i + 1];
				}
			}
			// selectedFeed indexes the last filled bait entry and never goes below -1, which means
			// no bait left.
			if (--FishTables.selectedFeed < -1) {
				FishTables.selectedFeed = -1;
			}
			// Makes screen 1 show the out-of-bait box, and clears the box's bait so it must be
			// chosen again.
			limitTimeFlag = true;
			FishTables.baitKind = 0;
			FishTables.setBaitKinds[slotNumbers[lastSlot1]] = 0;
			FishTables.setFeeds[slotNumbers[lastSlot1]] = 0;
			FishTables.baitChoice = 0;
		}
	}
	private void handleCatchResult() {
		if (FishTables.rodLimit == 3) {
			// Only these exact rodLimit values choose a step. Any other value keeps the
			// previous n2, which starts at 0, and then gives fillStep 1.
			n2 = 0.0136;
		}
		if (FishTables.rodLimit == 6) {
			n2 = 0.0068;
		}
		if (FishTables.rodLimit == 12) {
			n2 = 0.00368;
		}
		if (FishTables.rodLimit == 20) {
			n2 = 0.00272;
		}
		if (FishTables.rodLimit == 30) {
			n2 = 0.00204;
		}
		if (FishTables.rodLimit == 40) {
			n2 = 0.0017;
		}

		// Example: rodLimit 6 sets n2 0.0068, and fishWeight 2000 gives fillStep (int)(13.6 + 1)
		// = 14. drainStep would be (int)(13.6 + 2) = 15, capped at reelDrain. Heavier fish fill
		// the tension bar faster.
		fillStep = (int)(n2 * FishTables.fishWeight  + 1.0);
		if ((int)(n2 * FishTables.fishWeight  + 2.0) > FishTables.reelDrain) {
			drainStep = FishTables.reelDrain;
		} else {
			drainStep = (int)(n2 * FishTables.fishWeight  + 2.0);
		}

		if (FishTables.fishWeight < 1000) {
			showGrams = true;
		} else {
			showGrams = false;
		}
		if (FishTables.fishWeight / 1000 > FishTables.lineLimit) {
			if (FishTables.soundOn || FishTables.lineSoundOn) {
				midlet.hookSound.play();
			}
			FishTables.setLineMetres[slotNumbers[lastSlot1]] = FishTables.setLineMetres[slotNumbers[lastSlot1]] - 10;
			FishTables.setHookCounts[slotNumbers[lastSlot1]] = FishTables.setHookCounts[slotNumbers[lastSlot1]] - 1;
			if (FishTables.baitKind > 34) {
				FishTables.feedCounts[FishTables.setFeeds[slotNumbers[lastSlot1]]] = FishTables.feedCounts[FishTables.setFeeds[slotNumbers[lastSlot1]]] - 1;
			}
			if (FishTables.setLineMetres[slotNumbers[lastSlot1]] == 0) {
				FishTables.setLines[slotNumbers[lastSlot1]] = "пусто";
				FishTables.setLineKilograms[slotNumbers[lastSlot1]] = 0;
				FishTables.setLineMetres[slotNumbers[lastSlot1]] = 0;
				returnToMenu = true;
			}
			if (FishTables.setHookCounts[slotNumbers[lastSlot1]] == 0) {
				FishTables.setHooks[slotNumbers[lastSlot1]] = "пусто";
				FishTables.setHookNumbers[slotNumbers[lastSlot1]] = 0;
				FishTables.setHookCounts[slotNumbers[lastSlot1]] = 0;
				returnToMenu = true;
			}

			breakType = 1;
			choice = 0;
			screen = 5;
			reeling = false;
		}
		if (FishTables.fishWeight / 1000
				> FishTables.rodLimit * FishTables.setRodConditions[slotNumbers[lastSlot1]] / 100
				&& FishTables.rodLimit * FishTables.setRodConditions[slotNumbers[lastSlot1]] / 100 < FishTables.lineLimit
				|| FishTables.rodLimit > 41) {
			// && binds tighter than ||, so a rodLimit above 41 breaks the rod whatever the fish
			// weighs. Otherwise the kilograms must exceed rodLimit * setRodConditions / 100 while that
			// product is also below lineLimit. Example: rodLimit 20 and setRodConditions 50 give 10
			// kg. This check runs after the line check, so breakType 2 overwrites 1 when both
			// fire.
			if (FishTables.soundOn || FishTables.rodSoundOn) {
				midlet.rodBreakSound.play();
			}
			FishTables.setRods[slotNumbers[lastSlot1]] = "пусто";
			FishTables.setRodStrengths[slotNumbers[lastSlot1]] = 0;
			FishTables.rodLimit = 0.0;
			returnToMenu = true;
			breakType = 2;
			choice = 0;
			screen = 5;
			reeling = false;
		}
		removeSlotEntry();
	}
	@Override
	public final void run() {
		// One thread polls three phases in order: waiting for a bite (run4), the bite animation
		// (fla), and the fight (reeling). Clearing run ends the thread after the current phase.
		while (run) {
			while(run4)  {
				// With baitKind above 34 there is no bite animation. Holding fire (fla4) sinks
				// the float one pixel per tick down to 160 until the reel game reports done, then
				// the fight starts.
				if (FishTables.baitKind>34) {
					if (fla4) {
						if (floatY < 160) {
							midlet.reelGame.pullLine();
							floatY = floatY + 1;
						}
						if (midlet.reelGame.reelDone) {
							q = 0;
							run4 = false;
							fla = false;
							fl = false;
							loaded = false;
							if (FishTables.vibrationOn) {
								midlet.device.vibrate(300);
							}
							screen = 4;
							setBiteRange();
							reeling = true;
							handleCatchResult(); 
							midlet.reelGame.reelDone = false;
						}}
					sleep(100);
					repaint();
					continue;
				}
				// Only the rod that was cast (runN set on fire in keyPressed) and has a box (flaN)
				// reloads its stats and pulls the line.
				if (run4 && fla1 && run1) {
					startSlot(slotNumbers[1], 1);

					midlet.reelGame.pullLine();
				}
				if (run4 && fla2 && run2) {
					startSlot(slotNumbers[2], 2);

					midlet.reelGame.pullLine();

				}
				if (run4 && fla3 && run3) {
					startSlot(slotNumbers[3], 3);

					midlet.reelGame.pullLine();
				}

				if (midlet.reelGame.reelDone) {
					q = 0;
					run4 = false;

					setBiteRange();
					if (FishTables.vibrationOn) {
						midlet.device.vibrate(400);
					}

					if (FishTables.soundOn || FishTables.biteSoundOn) {
						midlet.catchSound.play();
					}

					FishTables.feedCounts[FishTables.setFeeds[slotNumbers[lastSlot1]]] = FishTables.feedCounts[FishTables.setFeeds[slotNumbers[lastSlot1]]] - 1;


					// eats 0..13 picks eats1..eats14. driftX and driftY are each -1, 0 or 1, and
					// they only move the float for eats 11 to 13, where animation is set.
					eats = nextInt(14); 
					driftX = nextInt(3) - 1; 
					driftY = nextInt(3) - 1; 
					if(eats == 0) {
						// All three sprites get the same sequence, but only the sprite of the
						// active rod, lastSlot1, advances in the fla loop.
						s1.setFrameSequence(eats1);
						s2.setFrameSequence(eats1);
						s3.setFrameSequence(eats1);
					}
					if(eats==1) {
						s1.setFrameSequence(eats2);
						s2.setFrameSequence(eats2);
						s3.setFrameSequence(eats2);
					}
					if(eats==2) {
						s1.setFrameSequence(eats3);
						s2.setFrameSequence(eats3);
						s3.setFrameSequence(eats3);
					}
					if(eats==3) {
						s1.setFrameSequence(eats4);
						s2.setFrameSequence(eats4);
						s3.setFrameSequence(eats4);
					}
					if(eats==4) {
						s1.setFrameSequence(eats5);
						s2.setFrameSequence(eats5);
						s3.setFrameSequence(eats5);
					}
					if(eats==5) {
						s1.setFrameSequence(eats6);
						s2.setFrameSequence(eats6);
						s3.setFrameSequence(eats6);
					}
					if(eats==6) {
						s1.setFrameSequence(eats7);
						s2.setFrameSequence(eats7);
						s3.setFrameSequence(eats7);
					}
					if(eats==7) {
						s1.setFrameSequence(eats8);
						s2.setFrameSequence(eats8);
						s3.setFrameSequence(eats8);
					}
					if(eats==8) {
						s1.setFrameSequence(eats9);
						s2.setFrameSequence(eats9);
						s3.setFrameSequence(eats9);
					}
					if(eats==9) {
						s1.setFrameSequence(eats10);
						s2.setFrameSequence(eats10);
						s3.setFrameSequence(eats10);
					}
					if(eats==10) {
						s1.setFrameSequence(eats11);
						s2.setFrameSequence(eats11);
						s3.setFrameSequence(eats11);
					}
					if(eats==11) {
						s1.setFrameSequence(eats12);
						s2.setFrameSequence(eats12);
						s3.setFrameSequence(eats12);
						animation = true;
					}
					if(eats==12) {
						s1.setFrameSequence(eats13);
						s2.setFrameSequence(eats13);
						s3.setFrameSequence(eats13);
						animation = true;
					}
					if(eats==13) {
						s1.setFrameSequence(eats14);
						s2.setFrameSequence(eats14);
						s3.setFrameSequence(eats14);
						animation = true;
					}

					midlet.reelGame.reelDone = false;
					fla = true;
				}
				sleep(100);
				repaint();
			}
			while (fla) {
				if (lastSlot1==1) {s1.nextFrame();}
				if (lastSlot1==2) {s2.nextFrame();}
				if (lastSlot1==3) {s3.nextFrame();}
				if (animation) {
					if (lastSlot1==1) {s1.move(driftX,driftY);}
					if (lastSlot1==2) {s2.move(driftX,driftY);}
					if (lastSlot1==3) {s3.move(driftX,driftY);}
					floatX = floatX + driftX;
					floatY = floatY + driftY;
				}
				if (loaded) {

					if (lastSlot1 == 1) {run1 =false;}
					if (lastSlot1 == 2) {run2 =false;}
					if (lastSlot1 == 3) {run3 =false;}
					screen =4;
					fla = false;
					fl = false;
					loaded = false;
					reeling = true;
					handleCatchResult();
					q =0;
				}         

				q++;
				// q counts ticks since the bite began. The wait ends when q equals the chosen
				// sequence length, so q must be reset to 0 before each bite, as the reelDone
				// branch and the loaded branch do.
				if(eats == 0 && q == eats1.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 1 && q == eats2.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 2 && q == eats3.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 3 && q == eats4.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 4 && q == eats5.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 5 && q == eats6.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 6 && q == eats7.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 7 && q == eats8.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 8 && q == eats9.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 9 && q == eats10.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 10 && q == eats11.length) {fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 11 && q == eats12.length) {animation = false; fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 12 && q == eats13.length) {animation = false; fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}
				if(eats == 13 && q == eats14.length) {animation = false; fla = false; s1.setFrame(0); s2.setFrame(0); s3.setFrame(0);}

				// fl opens the strike window for the last 20 or 23 ticks of the sequence. Fire
				// inside the window hooks the fish; fire before it cancels the bite (see screen 3
				// in keyPressed). For eats 11 to 13 the window is open for the whole bite.
				if(eats == 0 && q > eats1.length - 20) {fl = true;}
				if(eats == 1 && q > eats2.length - 20) {fl = true;}
				if(eats == 2 && q > eats3.length - 20) {fl = true;}
				if(eats == 3 && q > eats4.length - 23) {fl = true;}
				if(eats == 4 && q > eats5.length - 23) {fl = true;}
				if(eats == 5 && q > eats6.length - 20) {fl = true;}
				if(eats == 6 && q > eats7.length - 20) {fl = true;}
				if(eats == 7 && q > eats8.length - 23) {fl = true;}
				if(eats == 8 && q > eats9.length - 23) {fl = true;}
				if(eats == 9 && q > eats10.length - 20) {fl = true;}
				if(eats == 10 && q > eats11.length - 23) {fl = true;}
				if(eats == 11) {fl = true;}
				if(eats == 12) {fl = true;}
				if(eats == 13) {fl = true;}
				sleep(200);
				repaint();
			}  
			while(reeling) {
				// A float pulled below 165 means the fish is landed and the result screen opens.
				// The float is also held to x 3..171 and y at least 40.
				if (floatY > 165) {
					choice = 0;
					screen = 5;
					fla = false;
					fl = false;
					loaded = false;
					reeling = false;
					run4 = false;
					midlet.reelGame.releaseLine();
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
				if (FishTables.fishKind != 31 && FishTables.fishKind != 37) {
					floatX = floatX + (nextInt(3) - 1); 
				}
				if (reeling1) {
					// Both light-fish rules add up: under 200 g the float sinks 2 + 3 = 5 px per
					// tick, under 600 g it sinks 2, otherwise 1.
					if (FishTables.fishWeight < 600) {
						floatY =floatY+2;
					}
					if (FishTables.fishWeight < 200) {
						floatY =floatY+3;
					}
					if (FishTables.fishWeight >= 600) {
						floatY =floatY+1;
					}
					// The bar stops growing once it reaches 178 px. The red and green parts move
					// with the width, so the colour shifts from green toward red as tension rises.
					if(barWidth < 178){
						barWidth += fillStep;
						barRed += fillStep; 
						barGreen -= fillStep; 
					}	
				} else {
					// While fire is released the float jitters vertically by -2..1 and the bar
					// drains by drainStep.
					floatY =floatY+(nextInt(4) - 2);  
					if (barWidth > 0) {
						barWidth -= drainStep;
						barRed -= drainStep;
						barGreen += drainStep;
					}	
				}	
				if (barWidth < 0) {
					barRed = 0;
					barWidth = 0;
					barGreen = 255;
				}
				// tension bar overflow breaks the reel
				if (barWidth > 132.0 - (73.0 - 73.0 * FishTables.setReelConditions[slotNumbers[lastSlot1]] / 100.0)) {
					// The limit is 132 minus a share of 73 that shrinks as setReelConditions rises. At
					// setReelConditions 100 the bar may reach 132 px, at 50 it breaks above 95.5, and at 0
					// above 59. Each fire release on screen 4 lowers setReelConditions by n4, so a long
					// fight lowers the limit.
					FishTables.setReels[slotNumbers[lastSlot1]] = "пусто";
					FishTables.setReelBearings[slotNumbers[lastSlot1]] = 0;
					breakType = 3;
					choice = 0;
					screen = 5;
					reeling = false;
					barRed = 0;
					barWidth = 0;
					barGreen = 255;
					returnToMenu = true;
					escapeLimit = 0;
					counter1 = 0;
					fishEscaped = false;
				}
				if (escapeLimit == counter1)
				{
					choice = 0;
					screen = 5;
					reeling = false;
					barRed = 0;
					barWidth = 0;
					barGreen = 255;
					fishEscaped = true;
					escapeLimit = 0;
					counter1 = 0;
				}
				sleep(80);
				repaint();
			}
			sleep(100);
			repaint();
		}

	}

	private void startSlot(final int slotIndex, final int n) {

		// Copies the box's stats into the shared FishTables fields, which the rest of the fight
		// reads. It must run before setBiteRange and handleCatchResult.
		FishTables.rodLimit = FishTables.setRodStrengths[slotIndex];
		FishTables.reelDrain = FishTables.setReelDrains[slotIndex];
		FishTables.lineLimit = FishTables.setLineKilograms[slotIndex];
		FishTables.baitKind = FishTables.setBaitKinds[slotIndex];

		// Example: rodLimit 20 gives n3 = (1 - 20/70) * 0.02 ≈ 0.0143, and setReelBearings 5 gives n4
		// = 0.5 * 0.018 = 0.009. A higher weight or level gives less wear per release. n3 is
		// negative once rodLimit passes 70.
		n3 = (1.0 - FishTables.rodLimit / 70) * 0.02;
		n4 = (1.0 - FishTables.setReelBearings[slotIndex] / 10.0) * 0.018;
		midlet.reelGame.setSlotType(slotTypes[slotIndex]);
		if (n == 1) {
			cursorX = x;
			cursorY = y;
			// floatAnchorX and floatAnchorY get the sprite anchor of the rod, offset (-2, -10) from its
			// aim point.
			FishTables.floatAnchorX = x - 2;
			FishTables.floatAnchorY = y-10;
			lastSlot1 = 1;
		}
		if (n == 2) {
			cursorX = x3;
			cursorY = y3;
			FishTables.floatAnchorX = x3 - 2;
			FishTables.floatAnchorY = y3 -10;
			lastSlot1 = 2;
		}
		if (n == 3) {
			cursorX = x5;
			cursorY = y5;
			FishTables.floatAnchorX = x5 - 2;
			FishTables.floatAnchorY = y5 -10;
			lastSlot1 = 3;
		}

		floatX = cursorX + 2;
		floatY = cursorY + 2;
		midlet.reelGame.startReel();
	}

	@Override
	public final void paint(final Graphics graphics) {
		graphics.setFont(Sf);
		if (inFishSelectionMenu) {
			graphics.setColor(148, 56, 8);
			graphics.fillRect(0, 0, 176 , 220);
			graphics.setColor(255, 255, 255);
			graphics.fillRect(5, 5, 176 - 10, 220 -10);
			graphics.setColor(170, 70, 8);
			graphics.fillRect(15, 45 + scrollY, 176- 30, 14);
			graphics.setColor(148, 56, 8);
			graphics.drawRect(15, 45 + scrollY, 176- 30, 14);
			graphics.setColor(0, 0, 0);
			for (int y = 45, i = 0; i < FishTables.setNames.length; y += 20, ++i) {
				graphics.drawString(FishTables.setNames[i], 176 / 2, y, 17);
			}
			graphics.setColor(148, 56, 8);
			graphics.fillRect(0, -4,176, 28);
			graphics.setColor(255, 255, 255);
			graphics.fillRect(10, 5, 176- 20, 15);
			graphics.setColor(100, 50, 5);
			graphics.drawRect(0, -4,176, 28);
			graphics.drawRect(10, 5, 176- 20, 15);
			// A box counts as assembled only if none of its four parts is "пусто". canSelect is
			// set here, so the select key acts on what the last paint found.
			if (FishTables.setRods[FishTables.setIndex].equals("пусто") || FishTables.setReels[FishTables.setIndex].equals("пусто") || FishTables.setLines[FishTables.setIndex].equals("пусто") || FishTables.setHooks[FishTables.setIndex].equals("пусто")) {
				canSelect = false;
				graphics.setColor(255, 0, 0);
				graphics.drawString("не собран", 10, 5, 20); 
			} else {
				canSelect = true;
				graphics.setColor(0, 0, 0);
				graphics.drawString("собран", 10, 5, 20); 
			}
			// slotField marks boxes already on a rod, so one box can't be put on two rods.
			if (!slotField[FishTables.setIndex]) {
				graphics.setColor(0, 0, 0);
				graphics.drawString("не выбран", 176 -10, 7, 24); 
			} else {
				graphics.setColor(0, 255, 0);
				graphics.drawString("выбран", 176 -10, 7, 24); 
			}
		}
		if (!inFishSelectionMenu) {
			graphics.drawImage(backgroundImage, 0, 0, 20);

			if (FishTables.night) {
				graphics.drawImage(picture1, 0, 0, 20);
			}
			if (run1 && fla1) {
				s1.paint(graphics);
			}
			if (run2 && fla2) {
				s2.paint(graphics);
			}
			if (run3 && fla3) {
				s3.paint(graphics);
			}
			graphics.setColor(255, 0, 0);
			if (midlet.itemCanvas.dirty) {
				graphics.drawString("садок полный", 176 -10, 182, 24);
			}        
			graphics.setColor(200, 255, 255);
			graphics.drawString(FishTables.weekdayShort[FishTables.weekday]+FishTables.hour
					+":"+FishTables.minuteTens+ FishTables.minuteOnes+" R"+ FishTables.biteActivity, 5, 220 -20, 20 );
			graphics.drawString(FishTables.tripTicks/12+"ч", 176-10, 220 -20, 24 );

			graphics.drawRegion(picture3, FishTables.feedIconX[FishTables.baitChoice], FishTables.feedIconY[FishTables.baitChoice], 20, 20, 0, 176 -20, 220 -44, 17);
			if (screen == 1) {
				if (limitTimeFlag) {
					drawMessageBox("наживка", "закончилась", graphics);
					sleep(500);
				}
				graphics.setFont(Bf);
				graphics.setColor(255, 255, 255);
				graphics.drawChar(camera, cursorX, cursorY, 20);
			}
			if (screen == 2) {     
				graphics.setColor(200, 200, 0);
				graphics.drawString(FishTables.feedNames[FishTables.baitChoice]+": "+ FishTables.feedCounts[FishTables.baitChoice], 176-10, 220 -68, 24);
			} else {
				graphics.setFont(Sf);
				graphics.setColor(200, 255, 255);
				graphics.drawString("садок: "+(midlet.itemCanvas.lastIndex + 1), 176-10, 220 -68, 24);
			}
			graphics.drawImage(picture4, rodIconX, 220 -59, 20);
			if (screen == 3 && FishTables.baitKind>34) {
				graphics.setColor(255, 255, 255);
				graphics.fillRoundRect(floatX, floatY, 3, 3, 5, 5);
			}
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
				if (FishTables.fishWeight < 100) {
					graphics.drawString("живец", 176 / 2 -68, 220 -97, 20 );
				} else {
					graphics.drawString("взять", 176 / 2 -68, 220 -97, 20 );
				}
				graphics.drawString("отпуск", 176 / 2 +65, 220 -97, 24 );
				if (FishTables.fishWeight > FishTables.fishWeights[FishTables.fishKind]) {
					graphics.setColor(255, 0, 0);
				}
				graphics.drawString(FishTables.fishNames[FishTables.fishKind], 176 / 2, 220 -129, 17);
				if (showGrams) {
					graphics.drawString(""+(int)FishTables.fishWeight+" гр", 176 / 2, 220 -110, 17);
				} else {
					graphics.drawString(""+FishTables.fishWeight / 1000+" кг", 176 / 2, 220 -110, 17);
				}
				graphics.drawImage(picture2[FishTables.fishKind], 176 / 2, 220 -157, 3);
				graphics.setColor(100, 180, 0);
				if (choice == 0) {
					if (FishTables.fishWeight < 100) {
						graphics.drawString("живец", 176 / 2 -68, 220 -97, 20 );
					} else {
						graphics.drawString("взять", 176 / 2 -68, 220 -97, 20 );
					} 
				}
				if (choice == 1) {
					graphics.drawString("отпуск", 176 / 2 +65, 220 -97, 24);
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
			if (screen == 6) {
				drawMessageBox(" ", " ", graphics);
				graphics.setColor(170, 70, 8);
				graphics.fillRect(28, 60 + menuY, 176 -56, 14);
				graphics.setColor(148, 56, 8);
				graphics.drawRect(28, 60 + menuY, 176 -56, 14);
				graphics.setColor(0, 0, 0);
				graphics.drawString("нахлыст", 176 / 2, 60, 17);
				graphics.drawString("в полводы", 176 / 2, 87, 17);
				graphics.drawString("со дна", 176 / 2, 115, 17);
			}

			graphics.setColor(0, 0, 0);
		}
		graphics.setColor(200, 255, 255);
	}

	@Override
	public final void keyPressed(final int n) {
		if (inFishSelectionMenu) {
			// Negative codes are device key codes. 48..57, 35 and 42 are the MIDP keypad codes for
			// 0..9, # and *.
			if (n == -1 || n == 50) {
				scrollY = scrollY - 20; 
				FishTables.setIndex = FishTables.setIndex - 1;
			}
			if (n == -2 || n == 56) {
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
			if (n == -5 || n == 53) { 
				if (canSelect) {
					if (!slotField[FishTables.setIndex]) { 
						if (lastSlot == 1) {
							slotNumbers[1] = FishTables.setIndex;
							startSlot(slotNumbers[1], 1);
							fla1 = true;
						}
						if (lastSlot == 2) {
							slotNumbers[2] = FishTables.setIndex;
							startSlot(slotNumbers[2], 2);
							fla2 = true;
						}
						if (lastSlot == 3) {
							slotNumbers[3] = FishTables.setIndex;
							startSlot(slotNumbers[3], 3);
							fla3 = true;
						}

						slotField[FishTables.setIndex] = true; 
						inFishSelectionMenu = false;
						screen = 1; 
						scrollY = 0; 
					}
				}
			}
			if (n == 57) { 

				FishTables.setIndex = 0; 
				scrollY = 0; 
				inFishSelectionMenu = true; 
				screen = 1; 
				run = false; 
				a();
				midlet.menu(); 
			}
		} else {
			if (screen == 1) { 
				if (n == -1 || n == 50) {
					if (lastSlot == 1) {
						y = y - 7; 
					}
					if (lastSlot == 2) {
						y3 = y3 - 7; 
					}
					if (lastSlot == 3) {
						y5 = y5 - 7; 
					}
				}
				if (n == -2 || n == 56) {
					if (lastSlot == 1) {
						y = y + 7; 
					}
					if (lastSlot == 2) {
						y3 = y3 + 7; 
					}
					if (lastSlot == 3) {
						y5 = y5 + 7; 
					}
				}
				if (n == -4 || n == 54) {
					if (lastSlot == 1) {
						x = x + 7; 
					}
					if (lastSlot == 2) {
						x3 = x3 + 7; 
					}
					if (lastSlot == 3) {
						x5 = x5 + 7; 
					}
				}
				if (n == -3 || n == 52) {
					if (lastSlot == 1) {
						x = x - 7; 
					}
					if (lastSlot == 2) {
						x3 = x3 - 7; 
					}   
					if (lastSlot == 3) {
						x5 = x5 - 7; 
					}
				}
				if (n == -5 || n == 53) { 
					if (FishTables.soundOn || FishTables.castSoundOn) {
						midlet.castSound.play();    
					}

					resetPositions = true;
					updateSlotBounds();
					midlet.reelGame.resetReelBar(); 
					s1.setPosition(x2, y2);
					s1.setFrame(0); 
					s2.setPosition(x4, y4);
					s2.setFrame(0); 
					s3.setPosition(x6, y6);
					s3.setFrame(0);
					midlet.reelGame.startReel();
					// Only a rod with a box and baitKind below 35 starts the bite wait. The other
					// mode is driven by fla4 in run.
					if (fla1 && lastSlot==1 && FishTables.baitKind<35) {
						run1 = true;    
					}
					if (fla2 && lastSlot==2 && FishTables.baitKind<35) {
						run2 = true;    
					}
					if (fla3 && lastSlot==3 && FishTables.baitKind<35) {
						run3 = true;    
					}
					run4 = true;
					screen = 3;
				}
				if (n == 55) { 
					FishTables.baitChoice = 0; 
					screen = 2; 
				}
				if (n == 57) { 
					if(FishTables.region == 0) {
						screen = 2;
					} 
					run = false; 
					a();
					FishTables.setIndex = 0; 
					midlet.menu(); 
				}  
				// Puts the current rod's box back on the list and reopens the selection menu.
				if (n == 35) { 
					inFishSelectionMenu = true; 
					FishTables.setIndex = 0; 
					if( lastSlot == 1 && fla1) {
						fla1 = false; 
						slotField[slotNumbers[1]] = false; 
					}
					if( lastSlot == 2 && fla2) {
						fla2 = false; 
						slotField[slotNumbers[2]] = false; 
					}
					if( lastSlot == 3 && fla3) {
						fla3 = false; 
						slotField[slotNumbers[3]] = false; 
					}
				}
				if (n == 42) { 
					// Moves the type-menu highlight to the stored type. Rows are 27 px apart, so
					// types 0, 1 and 2 map to menuY 0, 27 and 54.
					int slotType = slotTypes[slotNumbers[lastSlot]];
					imI = slotType;
					if (imI == 0) {
						menuY = 0;
					}
					if (imI == 1) {
						menuY = 27;
					}
					if (imI == 2) {
						menuY = 54;
					}
					screen = 6;
				}
				updateSlotBounds();
				limitTimeFlag = false;
			}

			if (screen == 2) { 
				// Right can't move past selectedFeed, the last filled bait entry.
				if ((n == -4 || n == 54) && (FishTables.baitChoice < FishTables.selectedFeed)) {
					FishTables.baitChoice = FishTables.baitChoice + 1; 
				}
				if (n == -3 || n == 52) {
					FishTables.baitChoice = FishTables.baitChoice - 1; 
				}
				if (n == -5 || n == 53) {
					FishTables.setBaitKinds[slotNumbers[lastSlot]] = FishTables.feedKinds[FishTables.baitChoice]; 
					FishTables.setFeeds[slotNumbers[lastSlot]] = FishTables.baitChoice; 
					FishTables.baitKind = FishTables.setBaitKinds[slotNumbers[lastSlot]];
					resetPositions = true;
					screen = 1;
				}
				if (FishTables.baitChoice < 0) { 
					FishTables.baitChoice = 0;
				}
				if (FishTables.baitChoice > FishTables.feedNames.length - 1) { 
					FishTables.baitChoice = FishTables.feedNames.length - 1;
				}
				if (n == 48) {
					midlet.reelGame.reset(); 
				}
			}    
			if (screen == 3) { 
				if(n == 57) {
					screen = 1;
					fla = false; 
					run4 = false;                                        
					removeSlotEntry();

					if( lastSlot == 1) {
						run1 = false; 
						cursorX = x;
						cursorY = y;
					}
					if( lastSlot == 2) {
						run2 = false; 
						cursorX = x3;
						cursorY = y3;
					}
					if( lastSlot == 3) {
						run3 = false; 
						cursorX = x5;
						cursorY = y5;
					}

					startSlot(slotNumbers[lastSlot], lastSlot);
				}
				if(n == 55) {
					screen = 2;
					fla = false; 
					run4 = false;
					removeSlotEntry();

					if( lastSlot == 1) {
						run1 = false; 
						cursorX = x;
						cursorY = y;
					}
					if( lastSlot == 2) {
						run2 = false; 
						cursorX = x3;
						cursorY = y3;
					}
					if( lastSlot == 3) {
						run3 = false; 
						cursorX = x5;
						cursorY = y5;
					}
					startSlot(slotNumbers[lastSlot], lastSlot);
				}

				if (FishTables.baitKind>34) {
					if (n == -5 || n == 53) { 
						fla4 = true;

					}
				} else {
					// Hooks only if the strike window is open and the bite is on the rod now
					// selected.
					if ((n == -5 || n == 53) && fl && fla && lastSlot1 == lastSlot) {
						loaded = true;
						animation =false;
					} 
					// Fire before the window cancels the bite and resets the sprites.
					if ((n == -5 || n == 53) && !fl && fla) {
						animation =false;

						fla = false;
						s1.setFrame(0); 
						s2.setFrame(0); 
						s3.setFrame(0);
					}
				}
			}

			if (screen == 4) { 
				if (n == -5 || n == 53) { 
					reeling1 = true;
				}
				if (n == 57) { 
					loaded = false;
					reeling = false;
					resetPositions = true;
					escapeLimit = 0;  
					counter1 = 0;  
					fishEscaped = false;
					screen = 1;
					barRed = 0;
					barWidth = 0;  
					barGreen = 255; 
					removeSlotEntry();
				}
			}

			if (screen == 5) { 
				if ((n == -5 || n == 53) && choice==0) { 
					if (breakType ==0 && !fishEscaped) {
						// A fish heavier than the stored record for its kind replaces the record,
						// along with the place and the bait.
						if (FishTables.fishWeight > FishTables.fishWeights[FishTables.fishKind]) {

							FishTables.fishWeights[FishTables.fishKind] = FishTables.fishWeight;
							FishTables.fishPlaces[FishTables.fishKind] = FishTables.spotNames[FishTables.listRow];
							FishTables.fishBaitX[FishTables.fishKind] = FishTables.baitIconX[FishTables.baitKind];  
							FishTables.fishBaitY[FishTables.fishKind] = FishTables.baitIconY[FishTables.baitKind];  
							FishTables.fishBaits[FishTables.fishKind] = FishTables.baitNames[FishTables.baitKind];

						}
						// Fish under 100 g become live bait. An existing "живец" entry is topped
						// up, or a new one is appended. No new entry is added when selectedFeed
						// is already the last index.
						if (FishTables.fishWeight < 100) {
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
							final ItemCanvas itemCanvas;
							// The keepnet holds keepnetSize fish. Reaching index keepnetSize - 1 marks
							// it full, and later fish are not stored.
							if ((itemCanvas = midlet.itemCanvas).lastIndex == FishTables.keepnetSize - 1) {
								itemCanvas.dirty = true;
							} else {
								++itemCanvas.lastIndex;

								itemCanvas.spriteX[itemCanvas.lastIndex] = FishTables.baitIconX[FishTables.baitKind];
								itemCanvas.spriteY[itemCanvas.lastIndex] = FishTables.baitIconY[FishTables.baitKind];
								itemCanvas.descriptions[itemCanvas.lastIndex] = FishTables.baitNames[FishTables.baitKind];

								itemCanvas.weights[itemCanvas.lastIndex] = FishTables.fishWeight;
								itemCanvas.names[itemCanvas.lastIndex] = FishTables.fishNames[FishTables.fishKind];

								itemCanvas.imageIndexes[itemCanvas.lastIndex] = FishTables.fishKind;

								itemCanvas.places[itemCanvas.lastIndex] = FishTables.spotNames[FishTables.listRow];
								FishTables.catchPrices[itemCanvas.lastIndex] = FishTables.catchPrice;
							}
							if (itemCanvas.lastIndex == FishTables.keepnetSize - 1) {
								itemCanvas.dirty = true;
							}
						}
					}

					resetPositions = true;
					screen = 1;
					breakType = 0; 
					removeSlotEntry();  

				} 
				if ((n == -5 || n == 53) && choice==1) {
					resetPositions = true;
					screen = 1;
					breakType = 0; 
					removeSlotEntry();  
				} 

				if (n == -4 || n == 54) { 
					choice=1; 
				}   
				if (n == -3 || n == 52) { 
					choice=0; 
				} 

				barRed = 0;
				barWidth = 0;  
				barGreen = 255; 
				reeling1 = false; 

				// After a break or an escape the result screen closes on any key. returnToMenu
				// then sends the player back to the main menu when a part was used up.
				if (breakType == 1 || breakType == 2 || breakType == 3 || fishEscaped) {
					resetPositions = true;
					screen = 1;
					breakType = 0; 
					fishEscaped = false;
				}
				if (returnToMenu) {
					run = false; 
					a();

					FishTables.setIndex = 0; 
					scrollY = 0; 
					inFishSelectionMenu = true; 
					midlet.menu(); 
					returnToMenu = false;
				} 

				counter1 = 0;  
				escapeLimit = 0;  
			}

			if (screen == 6) { 
				if (n == -1 || n == 50) {
					menuY = menuY - 27;
					imI = imI - 1;     
				}
				if (n == -2 || n == 56) {
					menuY = menuY + 27;
					imI = imI + 1;    
				}
				if (n == -5 || n == 53) {
					slotTypes[slotNumbers[lastSlot]] = imI; 
					screen = 1; 
				}  
				if (imI < 0) {
					imI = 0;
					menuY = 0;
				}
				if (imI > 2) {
					imI = 2;
					menuY = 54;
				}
			}
			if (n == -6) { 
				midlet.fishingCanvas2.sellCatch();
			}

			// 0 cycles the active rod 1, 2, 3, 1 on every screen except bait choice, where 0
			// resets the reel game.
			if (screen != 2 && n == 48) { 
				lastSlot++; 
			}     
			if (lastSlot > 3) { 
				lastSlot = 1; 
			}
			// The shown bait follows the selected rod's box except while bait is being chosen.
			if (screen !=2) {
				FishTables.baitChoice = FishTables.setFeeds[slotNumbers[lastSlot]];
			}
			if (lastSlot == 1) { 
				rodIconX = x2; 
			}
			if (lastSlot == 2) { 
				rodIconX = x4; 
			}
			if (lastSlot == 3) { 
				rodIconX = x6; 
			}  

		}
		repaint();
	}

	@Override
	public final void keyReleased(final int n) {

		if ((n == -5 || n == 53) && screen == 4) {
			reeling1 = false;
			counter1++;  
			// Each release costs the box a little of setRodConditions and setReelConditions, by n3 and n4 from
			// startSlot. Those values feed the rod-break check in handleCatchResult and the
			// reel-break bar limit in run. counter1 counts releases toward escapeLimit.
			FishTables.setRodConditions[slotNumbers[lastSlot1]] -= n3;
			FishTables.setReelConditions[slotNumbers[lastSlot1]] -= n4;
		}

		if ((n == -5 || n == 53) && screen == 3 && FishTables.baitKind>34) {
			fla4 = false;

		}        
	}    
}
