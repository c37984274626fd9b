/*
 * Runs the in-game shop: paint draws the current offer from the FishTables catalogue arrays, and
 * keyPressed moves through it and buys by writing into the FishTables inventory arrays and money.
 * FishTables.listRow chooses between the gear and bait catalogue and the paid region trips. amount
 * and unitPrice, both used when buying, are computed in paint, so the current item must have been
 * painted before select is pressed. Error popups come from flags set by a refused purchase and are
 * cleared by any arrow key.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shop screen. With listRow 1 it shows five item sections (0-4); with listRow 2 it shows the
 * region list priced per count.
 */
public final class ShopCanvas extends Canvas {
	
	private Midlet midlet;
	/**
	 * Catalogue section in the gear list: 0 rods, 1 reels, 2 lines, 3 hooks, 4 bait; kept in 0..4
	 * after each key.
	 */
	private int section;
	/**
	 * Row within the section or the region list; in section 4 it never drops below 1.
	 */
	private int itemIndex = 0;
	/**
	 * Number of days for a region trip, kept in 1..10.
	 */
	private int count = 1;
	private int amount;
	private int unitPrice;
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	/**
	 * Set when the price exceeds money and cleared only by an arrow key, so the popup stays
	 * through further select presses.
	 */
	private boolean notEnough = false;
	
	private String[] regionNames = {
		"дом", "кубань", "обь", "южный буг", "северная двина", "западная двина", "нарва"
	};
	
	public ShopCanvas(Midlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
	}
	
	/**
	 * Draws a bordered rounded box with two centred lines; when several flags are set, the popup
	 * drawn last covers the others.
	 */
	private static void drawPopup(String line1, String line2, Graphics graphics) {
		graphics.setColor(148, 56, 8);
		graphics.fillRoundRect(20, 35, 136, 106, 10, 10);
		graphics.setColor(255, 255, 255);
		graphics.fillRoundRect(22, 37, 132, 102, 10, 10);
		graphics.setColor(0, 0, 0);
		graphics.drawString(line1, 88, 75, Graphics.HCENTER | Graphics.TOP);
		graphics.drawString(line2, 88, 90, Graphics.HCENTER | Graphics.TOP);
	}
	
	public final void paint(Graphics graphics) {
		graphics.setFont(font);
		graphics.drawImage(midlet.fishingCanvas2.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		graphics.setColor(0, 0, 0);
		graphics.drawString("магазин", 10, 5, Graphics.TOP | Graphics.LEFT);
		graphics.drawString("ДЕНЬГИ", 88, 165, Graphics.HCENTER | Graphics.TOP);
		graphics.drawString(FishTables.money + " руб", 88, 190, Graphics.HCENTER | Graphics.TOP);
		if (FishTables.listRow == 1) {
			graphics.drawString("Инфо:", 15, 100, Graphics.TOP | Graphics.LEFT);
			if (section == 4) {
				graphics.drawString("Имя:", 15, 70, Graphics.TOP | Graphics.LEFT);
			} else {
				graphics.drawString("Фирма:", 15, 70, Graphics.TOP | Graphics.LEFT);
			}
			graphics.drawString("Цена:", 15, 130, Graphics.TOP | Graphics.LEFT);
			if (section == 0) {
				graphics.drawString("УДОЧКИ", 88, 40, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString(FishTables.rodModels[itemIndex], 165, 70, Graphics.TOP | Graphics.RIGHT);
				// The weight is cast to int, so a fractional capacity such as 2.5 is shown as 2.
				graphics.drawString((int) FishTables.rodMaxWeights[itemIndex] + " кг", 165, 100, Graphics.TOP | Graphics.RIGHT);
				graphics.drawString(FishTables.rodModelPrices[itemIndex] + " руб", 165, 130, Graphics.TOP | Graphics.RIGHT);
			}
			if (section == 1) {
				graphics.drawString("КАТУШКИ", 88, 40, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString(FishTables.reelModels[itemIndex], 165, 70, Graphics.TOP | Graphics.RIGHT);
				graphics.drawString(FishTables.reelModelBearings[itemIndex] + " подш", 165, 100, Graphics.TOP | Graphics.RIGHT);
				graphics.drawString(FishTables.reelModelPrices[itemIndex] + " руб", 165, 130, Graphics.TOP | Graphics.RIGHT);
			}
			if (section == 2) {
				graphics.drawString("ЛЕСКА", 88, 40, Graphics.HCENTER | Graphics.TOP);
				// Line items 0-5 and 6-11 get different type labels.
				if (itemIndex < 6) {
					graphics.drawString("обычная", 165, 70, Graphics.TOP | Graphics.RIGHT);
				}
				if (itemIndex > 5) {
					graphics.drawString("мононить", 165, 70, Graphics.TOP | Graphics.RIGHT);
				}
				graphics.drawString((int) FishTables.lineModelKilograms[itemIndex] + " кг", 165, 100, Graphics.TOP | Graphics.RIGHT);
				graphics.drawString(FishTables.lineModelPrices[itemIndex] + " руб", 165, 130, Graphics.TOP | Graphics.RIGHT);
			}
			if (section == 3) {
				graphics.drawString("КРЮЧКИ", 88, 40, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("super", 165, 70, Graphics.TOP | Graphics.RIGHT);
				graphics.drawString(FishTables.hookModels[itemIndex], 165, 100, Graphics.TOP | Graphics.RIGHT);
				graphics.drawString(FishTables.hookModelPrices[itemIndex] + " руб", 165, 130, Graphics.TOP | Graphics.RIGHT);
			}
			if (section == 4) {
				graphics.drawString("НАЖИВКА", 88, 40, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString(FishTables.baitNames[itemIndex], 165, 70, Graphics.TOP | Graphics.RIGHT);
				// amount is set only here, during paint, and keyPressed reads it when buying bait.
				// So the displayed bait item must be painted before select uses the right pack
				// size: 1 for items 14 and 35-38, 30 otherwise.
				if (itemIndex == 14 || itemIndex == 35 || itemIndex == 36 || itemIndex == 37 || itemIndex == 38) {
					amount = 1;
				} else {
					amount = 30;
				}
				graphics.drawString(amount + " шт", 165, 100, Graphics.TOP | Graphics.RIGHT);
				graphics.drawString(FishTables.baitCosts[itemIndex] + " руб", 165, 130, Graphics.TOP | Graphics.RIGHT);
			}
			if (FishTables.rodsFull) {
				drawPopup("удочка", "не помещается", graphics);
			}
			if (FishTables.reelsFull) {
				drawPopup("катушка", "не помещается", graphics);
			}
			if (FishTables.linesFull) {
				drawPopup("леска", "не помещается", graphics);
			}
			if (FishTables.hooksFull) {
				drawPopup("крючок", "не помещается", graphics);
			}
			if (FishTables.feedFull) {
				drawPopup("наживка", "не помещается", graphics);
			}
		}
		if (FishTables.listRow == 2) {
			graphics.drawString("КУБАНЬ", 88, 40, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString(regionNames[itemIndex], 88, 80, Graphics.HCENTER | Graphics.TOP);
			// unitPrice is set only here, during paint; select charges count * unitPrice, the total shown below.
			if (itemIndex == 0) {
				unitPrice = 0;
			}
			if (itemIndex == 1) {
				unitPrice = 1500;
			}
			if (itemIndex == 2) {
				unitPrice = 2000;
			}
			if (itemIndex == 3) {
				unitPrice = 2500;
			}
			if (itemIndex == 4) {
				unitPrice = 1500;
			}
			if (itemIndex == 5) {
				unitPrice = 2000;
			}
			if (itemIndex == 6) {
				unitPrice = 3000;
			}
			graphics.drawString("на " + count + " д.", 88, 100, Graphics.HCENTER | Graphics.TOP);
			// With itemIndex 2 and count 3 this shows 6000.
			graphics.drawString(count * unitPrice + " руб", 88, 120, Graphics.HCENTER | Graphics.TOP);
		}
		if (notEnough) {
			drawPopup("денег", "недостаточно", graphics);
		}
	}
	
	/**
	 * Each action takes a negative key code or its number-key twin: 2/8 move the item, 4/6 change
	 * the section or the day count, 5 selects and 9 returns to the menu. The clamps run after the
	 * moves, so the purchase code below indexes the catalogue arrays in range.
	 */
	protected final void keyPressed(int keyCode) {
		// Select plays the purchase sound while the general or the purchase sound flag is set.
		// The rest of the handler still runs.
		if ((FishTables.soundOn || FishTables.buySoundOn) && (keyCode == -5 || keyCode == KEY_NUM5)) {
			// The sound plays before the purchase is checked, so a refused purchase still sounds.
			midlet.buySound.play();
		}
		if (FishTables.listRow == 1) {
			if (keyCode == -1 || keyCode == KEY_NUM2) {
				itemIndex--;
			}
			if (keyCode == -2 || keyCode == KEY_NUM8) {
				itemIndex++;
			}
			if (keyCode == -3 || keyCode == KEY_NUM4) {
				itemIndex = 0;
				section--;
			}
			if (keyCode == -4 || keyCode == KEY_NUM6) {
				itemIndex = 0;
				section++;
			}
			// Entering the bait section starts at item 1. Bait item 0 is never offered, because
			// the clamps below also keep itemIndex at 1 or more there.
			if ((keyCode == -3 || keyCode == KEY_NUM4 || keyCode == -4 || keyCode == KEY_NUM6) && section == 4) {
				itemIndex = 1;
			}
			if (keyCode == KEY_NUM9) {
				section = 0;
				itemIndex = 0;
				midlet.showMenu();
			}
			// Upper bounds per section are 5 rods, 4 reels, 11 lines, 9 hooks and the bait table
			// length. They must come before the purchase blocks, which index the model arrays by
			// itemIndex.
			if (section == 0 && itemIndex > 5) {
				itemIndex = 5;
			}
			if (section == 1 && itemIndex > 4) {
				itemIndex = 4;
			}
			if (section == 2 && itemIndex > 11) {
				itemIndex = 11;
			}
			if (section == 3 && itemIndex > 9) {
				itemIndex = 9;
			}
			if (section == 4 && itemIndex > FishTables.baitNames.length - 1) {
				itemIndex = FishTables.baitNames.length - 1;
			}
			if (itemIndex < 0) {
				itemIndex = 0;
			}
			if (itemIndex <= 0 && section == 4) {
				itemIndex = 1;
			}
			// Each selectedX is the last filled slot, -1 when empty. When the last slot is already
			// taken, the full flag is set instead of buying. With rodNames of length 30, a purchase
			// is refused once selectedRod is 29.
			if (section == 0 && (keyCode == -5 || keyCode == KEY_NUM5)) {
				// Any index below -1 is treated as an empty inventory before the fullness check.
				if (FishTables.selectedRod < -1) {
					FishTables.selectedRod = -1;
				}
				if (FishTables.selectedRod == FishTables.rodNames.length - 1) {
					FishTables.rodsFull = true;
				} else if (FishTables.rodModelPrices[itemIndex] <= FishTables.money) {
					// The slot index is advanced first; then the model's name, strength and price
					// are copied into that slot and the price is deducted. Condition starts at
					// 100.99.
					FishTables.selectedRod++;
					FishTables.rodNames[FishTables.selectedRod] = FishTables.rodModels[itemIndex];
					FishTables.rodStrength[FishTables.selectedRod] = FishTables.rodMaxWeights[itemIndex];
					FishTables.rodCosts[FishTables.selectedRod] = FishTables.rodModelPrices[itemIndex];
					FishTables.rodConditions[FishTables.selectedRod] = 100.99;
					FishTables.money -= FishTables.rodModelPrices[itemIndex];
				} else {
					notEnough = true;
				}
			}
			if (section == 1 && (keyCode == -5 || keyCode == KEY_NUM5)) {
				if (FishTables.selectedReel < -1) {
					FishTables.selectedReel = -1;
				}
				if (FishTables.selectedReel == FishTables.reelNames.length - 1) {
					FishTables.reelsFull = true;
				} else if (FishTables.reelModelPrices[itemIndex] <= FishTables.money) {
					FishTables.selectedReel++;
					FishTables.reelNames[FishTables.selectedReel] = FishTables.reelModels[itemIndex];
					FishTables.reelDrains[FishTables.selectedReel] = FishTables.reelModelDrains[itemIndex];
					FishTables.reelBearings[FishTables.selectedReel] = FishTables.reelModelBearings[itemIndex];
					FishTables.reelPrices[FishTables.selectedReel] = FishTables.reelModelPrices[itemIndex];
					FishTables.reelConditions[FishTables.selectedReel] = 100.99;
					FishTables.money -= FishTables.reelModelPrices[itemIndex];
				} else {
					notEnough = true;
				}
			}
			if (section == 2 && (keyCode == -5 || keyCode == KEY_NUM5)) {
				if (FishTables.selectedLine < -1) {
					FishTables.selectedLine = -1;
				}
				if (FishTables.selectedLine == FishTables.lineTypes.length - 1) {
					FishTables.linesFull = true;
				} else if (FishTables.lineModelPrices[itemIndex] <= FishTables.money) {
					FishTables.selectedLine++;
					FishTables.lineTypes[FishTables.selectedLine] = FishTables.lineModelTypes[itemIndex];
					FishTables.lineKilograms[FishTables.selectedLine] = FishTables.lineModelKilograms[itemIndex];
					// A bought line comes as 100 metres, and a hook as a pack of 10.
					FishTables.lineMetres[FishTables.selectedLine] = 100;
					FishTables.money -= FishTables.lineModelPrices[itemIndex];
				} else {
					notEnough = true;
				}
			}
			if (section == 3 && (keyCode == -5 || keyCode == KEY_NUM5)) {
				if (FishTables.selectedHook < -1) {
					FishTables.selectedHook = -1;
				}
				if (FishTables.selectedHook == FishTables.hookNames.length - 1) {
					FishTables.hooksFull = true;
				} else if (FishTables.hookModelPrices[itemIndex] <= FishTables.money) {
					FishTables.selectedHook++;
					FishTables.hookNames[FishTables.selectedHook] = FishTables.hookModels[itemIndex];
					FishTables.hookNumbers[FishTables.selectedHook] = FishTables.hookModelNumbers[itemIndex];
					FishTables.hookCounts[FishTables.selectedHook] = 10;
					FishTables.money -= FishTables.hookModelPrices[itemIndex];
				} else {
					notEnough = true;
				}
			}
			if (section == 4 && (keyCode == -5 || keyCode == KEY_NUM5)) {
				int held = -1;
				if (FishTables.selectedFeed < -1) {
					FishTables.selectedFeed = -1;
				}
				// A bait already held is added to its stack, so it fits even when every slot is taken
				for (int index = 0; index < FishTables.feedNames.length; index++) {
					if (FishTables.baitNames[itemIndex].equals(FishTables.feedNames[index])) {
						held = index;
					}
				}
				if (FishTables.selectedFeed == FishTables.feedNames.length - 1 && held < 0) {
					FishTables.feedFull = true;
				} else if (FishTables.baitCosts[itemIndex] <= FishTables.money) {
					if (held >= 0) {
						// Stacking adds the pack size worked out in paint, for example 30 more for
						// most items, and the full price is charged either way.
						FishTables.feedCounts[held] += amount;
					} else {
						FishTables.selectedFeed++;
						FishTables.feedNames[FishTables.selectedFeed] = FishTables.baitNames[itemIndex];
						FishTables.feedCounts[FishTables.selectedFeed] = amount;
						FishTables.feedKinds[FishTables.selectedFeed] = itemIndex;
						FishTables.feedIconX[FishTables.selectedFeed] = FishTables.baitIconX[itemIndex];
						FishTables.feedIconY[FishTables.selectedFeed] = FishTables.baitIconY[itemIndex];
					}
					FishTables.money -= FishTables.baitCosts[itemIndex];
				} else {
					notEnough = true;
				}
			}
			// Section is clamped only after the purchase blocks, and an out-of-range section
			// matches none of them. Moving right past bait lands back on section 4, item 1.
			if (section < 0) {
				section = 0;
			}
			if (section > 4) {
				section = 4;
				itemIndex = 1;
			}
		}
		if (FishTables.listRow == 2) {
			if (keyCode == -1 || keyCode == KEY_NUM2) {
				itemIndex--;
			}
			if (keyCode == -2 || keyCode == KEY_NUM8) {
				itemIndex++;
			}
			if (keyCode == -3 || keyCode == KEY_NUM4) {
				count--;
			}
			if (keyCode == -4 || keyCode == KEY_NUM6) {
				count++;
			}
			if (keyCode == KEY_NUM9) {
				itemIndex = 0;
				count = 1;
				midlet.showMenu();
			}
			if (keyCode == -5 || keyCode == KEY_NUM5) {
				// Choosing item 0 (the first region name) costs nothing and ends any running trip
				// at once.
				if (itemIndex == 0) {
					FishTables.region = itemIndex;
					FishTables.tripTicks = 0;
					FishTables.tripActive = false;
					midlet.showMenu();
					itemIndex = 0;
					count = 1;
				} else if (FishTables.money >= count * unitPrice) {
					FishTables.money -= count * unitPrice;
					FishTables.region = itemIndex;
					// 288 ticks is one in-game day, since the timer task adds 5 minutes per tick:
					// 24 * 60 / 5 = 288. A 3-day trip sets 864 ticks.
					FishTables.tripTicks = count * 288;
					FishTables.tripActive = true;
					midlet.showMenu();
					itemIndex = 0;
					count = 1;
				} else {
					notEnough = true;
				}
			}
			// The bounds follow the seven region names and a 1..10 day count. Count moves by only
			// one per key and is clamped on every key, so select always sees it in range.
			if (itemIndex < 0) {
				itemIndex = 0;
			}
			if (itemIndex > 6) {
				itemIndex = 6;
			}
			if (count <= 0) {
				count = 1;
			}
			if (count > 10) {
				count = 10;
			}
		}
		// Only the four movement directions clear the popups; select and 9 leave them on screen.
		if (keyCode == -1 || keyCode == KEY_NUM2 || keyCode == -2 || keyCode == KEY_NUM8 || keyCode == -3 || keyCode == KEY_NUM4 || keyCode == -4 || keyCode == KEY_NUM6) {
			notEnough = false;
			FishTables.feedFull = false;
			FishTables.hooksFull = false;
			FishTables.linesFull = false;
			FishTables.reelsFull = false;
			FishTables.rodsFull = false;
		}
		// Every key repaints, which also refreshes amount and unitPrice for the item now shown.
		repaint();
	}
}
