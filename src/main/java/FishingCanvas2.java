/*
 * Draws the game's main menu and several small list screens on one full-screen canvas and handles
 * their keys. screenMode picks which block of paint draws and which branch of keyPressed handles a
 * key. The main menu is a 3-by-4 icon grid whose selection, menuIndex, moves together with the
 * cursor position. Selecting an entry either switches screenMode to another screen or hands
 * control to the Midlet. The list screens share scrollOffset, a highlight offset in 22-pixel rows,
 * and some also keep the static FishTables.listRow in step with it; every key press ends with a
 * repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FishingCanvas2 extends Canvas {
   private Midlet midlet;
   private ScrollText helpText;
   /**
    * Drawn twelve times by paint, once as the frame of each grid slot.
    */
   Image slotIcon;
   Image cursorImage;
   Image backgroundImage;
   /**
    * Each icon is drawn 5 pixels right of and below the top-left corner of its slot, so
    * iconRow1Col1 lands at 21,37 inside the slot at 16,32.
    */
   Image iconRow1Col1;
   Image iconRow1Col3;
   Image iconRow2Col1;
   Image iconRow2Col2;
   Image iconRow2Col3;
   Image iconRow3Col1;
   Image iconRow3Col2;
   Image iconRow3Col3;
   Image iconRow4Col1;
   Image iconRow4Col2;
   Image iconRow4Col3;
   Image iconRow1Col2;
   /**
    * Top-left corner of the cursor image; it always rests on a slot corner, with x in 16, 68 or
    * 120 and y in 32, 77, 122 or 167.
    */
   private int cursorX;
   private int cursorY;
   /**
    * Grid entry from 1 to 12, counted row by row, so 4 is the first column of the second row; it
    * also indexes menuItemNames.
    */
   private int menuIndex;
   /**
    * Pixel offset of the highlight bar in list screens, a multiple of 22, so the highlighted row
    * is scrollOffset / 22 counting from 0.
    */
   private int scrollOffset = 0;
   /**
    * Total from the last sellCatch, kept so paint can show it in the sale box.
    */
   private int totalPrice = 0;
   /**
    * Set only on the reset row of the settings screen, just before destroyApp(false) is called.
    */
   boolean resetRequested = false;
   /**
    * Screens: 1 main grid, 2 spot list, 3 sound settings, 4 help text, 5 shop list, 6 settings, 7
    * player id.
    */
   int screenMode = 1;
   /**
    * Indexed by FishTables.region, so the order here must match the region numbers used when the
    * spot list is chosen.
    */
   private String[] regionNames = new String[]{"дом", "кубань", "обь", "южный буг", "северная двина", "западная двина", "нарва"};
   /**
    * Entry 0 of each spot list is never drawn, because paint and the listRow clamp both start at
    * 1.
    */
   private String[] shoreSpotNames = new String[]{"п", "канава", "пляж", "замыв"};
   private String[] limanSpotNames = new String[]{"п", "лиман", "устье", "черноморье", "левобережье", "низовье", "гирей"};
   private String[] obRiverSpotNames = new String[]{"", "обь-1", "обь-2", "обь-3"};
   private String[] southBugSpotNames = new String[]{"", "южный буг-1", "южный буг-2", "южный буг-3"};
   private String[] northDvinaSpotNames = new String[]{"", "сев. двина-1", "сев. двина-2", "сев. двина-3"};
   private String[] westDvinaSpotNames = new String[]{"", "зап. двина-1", "зап. двина-2", "зап. двина-3"};
   private String[] narvaSpotNames = new String[]{"", "нарва-1", "нарва-2", "нарва-3"};
   /**
    * Keeps the sale box on screen until the next key press clears it.
    */
   private boolean saleShown = false;
   /**
    * Help text is set up on the first paint of screen 4, because setText takes the Graphics passed
    * to paint.
    */
   private boolean introPending = true;
   private String introText = "Здравствуй, Уважаемый рыбак, представляю тебе игру с названием 'Рыбалка на Кубани.' Название не означает что рыбалка будет только на Кубани. Вы находитесь в игре, для начала надо купить снасти в магазине, практически везде переход на предыдущий экран кн.9. Купив снасти, заходим в рюкзак, появляется список наборов, (здесь вы можете редактировать имя набора, нажав кн.*), теперь выбираем набор, появляется его меню с иконками удочки, катушки, лески, крючка и наживки. Изначально выбрана иконка с удочкой, нажимаете вправо, появляется список с вашими удочками, выбираете нужную, нажав ОК, тем самым она помещается в набор, если не хотите помещать, нажмите влево, если хотите продать (только удочка и катушка) ее нажмите кн.# . Так собираете весь набор. Выходим кн.9 к меню с наборами и видим сверху что, выбранный вами набор собран. Выходим в главное меню. Все! Можете идти ловить, выбираете озеро, выбираете собранный набор, появляется само озеро. Нажав кн.* вы можете выбрать глубину, нажав кн.# вы можете выбрать другой набор снастей, нажав кн.7 вы можете выбрать наживку. Если отк. сохр, то сохранить можно в гл. меню или на пруду, левая софт кл. Можно сохранить инфо из садка или рекордов на диск Е в формат тхт, кн.* Подкормить можно любой наживкой, когда будете менять её кн.7, нажмите кн.0. Узнать общие рекорды можно в меню рекордов, правая софт кл. Требуется подкл. интернета. Вроде в остальных пунктах меню все понятно, так что ни хвоста вам ни чешуи!Ловля на три удочки- закинули первую удочку, нажимаете 0-9-#, достаете вторую и т.д. Переключение между удочками кн 0.";
   /**
    * Entry 0 is never shown, because menuIndex wraps within 1..12.
    */
   private String[] menuItemNames = new String[]{"о", "пруд", "магазин", "рюкзак", "взвесь", "садок", "новости", "о себе", "рекорд", "турниры", "настройки", "помощь", "выход"};
   private Font textFont;

   /**
    * Starts on the main grid with the cursor on entry 1 at the first slot, 16,32. No images are
    * loaded here, so they must be assigned before the first paint.
    */
   public FishingCanvas2(Midlet midlet) {
      this.textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
      this.midlet = midlet;
      this.setFullScreenMode(true);
      this.helpText = new ScrollText();
      this.cursorX = 16;
      this.cursorY = 32;
      this.menuIndex = 1;
      this.scrollOffset = 0;
   }

   /**
    * Drops every image reference and asks for garbage collection before a heavier screen is shown.
    * paint draws backgroundImage in every mode, so the images must be assigned again before this
    * canvas is painted.
    */
   private void releaseImages() {
      this.backgroundImage = null;
      this.iconRow1Col1 = null;
      this.iconRow1Col3 = null;
      this.iconRow2Col1 = null;
      this.iconRow2Col2 = null;
      this.iconRow2Col3 = null;
      this.iconRow3Col1 = null;
      this.iconRow3Col2 = null;
      this.iconRow3Col3 = null;
      this.iconRow4Col1 = null;
      this.iconRow4Col2 = null;
      this.iconRow4Col3 = null;
      this.iconRow1Col2 = null;
      this.slotIcon = null;
      this.cursorImage = null;
      System.gc();
   }

   /**
    * Adds the fixed catch prices and a weight bonus, credits the total to the player's money and
    * turns on the sale box.
    */
   public final void sellCatch() {
      double totalWeight = 0.0D;
      this.totalPrice = 0;

      for(int i = 0; i < FishTables.catchPrices.length; ++i) {
         this.totalPrice += FishTables.catchPrices[i];
         // Weights are stored in thousandths. Weights 1500 and 2700 sum to 4.2, which adds
         // (int)4.2 * 3 = 12 below. weights needs at least as many entries as catchPrices.
         totalWeight += midlet.itemCanvas.weights[i] / 1000.0D;
      }

      // each whole unit of the total weight adds 3 to the price
      this.totalPrice += (int)totalWeight * 3;
      // Reset runs only after the loop has read the weights.
      midlet.itemCanvas.reset();
      FishTables.money += this.totalPrice;
      this.saleShown = true;
      midlet.itemCanvas.full = false;
   }

   /**
    * backgroundImage is drawn first in every mode. Only one of the mode blocks below matches a
    * given screenMode.
    */
   public final void paint(Graphics g) {
      g.setFont(this.textFont);
      // Text is centred at x 88.
      g.drawImage(this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      int x;
      int count;
      int y;
      // Spot list: the highlight bar sits under the row that scrollOffset selects, and rows start
      // 22 pixels apart from y 42.
      if(this.screenMode == 2) {
         g.setColor(170, 70, 8);
         g.fillRect(18, 42 + this.scrollOffset, 140, 14);
         g.setColor(148, 56, 8);
         g.drawRect(18, 42 + this.scrollOffset, 140, 14);
         g.setColor(0, 0, 0);
         count = 1;

         // Starts at index 1, so a four-entry list draws three rows at y 42, 64 and 86.
         for(y = 42; count < FishTables.spotNames.length; y += 22) {
            g.drawString(FishTables.spotNames[count], 88, y, Graphics.TOP | Graphics.HCENTER);
            ++count;
         }
      }

      if(this.screenMode == 1) {
         x = 16;
         y = 32;

         // Lays out four rows of three slots 52 pixels apart horizontally and 45 apart vertically.
         for(count = 0; count < 12; ++count) {
            g.drawImage(this.slotIcon, x, y, Graphics.TOP | Graphics.LEFT);
            x += 52;
            // After the third, sixth and ninth slot, x returns to 16 and y moves down by 45.
            if(count == 2 || count == 5 || count == 8) {
               x = 16;
               y += 45;
            }
         }

         // Shows the name of the selected grid entry in the top-left corner and the current region
         // on the right.
         g.drawString(this.menuItemNames[this.menuIndex], 10, 0, Graphics.TOP | Graphics.LEFT);
         // region indexes regionNames, so it must stay within 0..6. The same values pick the
         // spot list when the pond entry is selected.
         g.drawString(this.regionNames[FishTables.region], 166, 9, Graphics.TOP | Graphics.RIGHT);
         g.drawImage(this.cursorImage, this.cursorX, this.cursorY, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow1Col1, 21, 37, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow1Col2, 73, 37, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow1Col3, 125, 37, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow2Col1, 21, 82, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow2Col2, 73, 82, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow2Col3, 125, 82, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow3Col1, 21, 127, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow3Col2, 73, 127, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow3Col3, 125, 127, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow4Col1, 21, 172, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow4Col2, 73, 172, Graphics.TOP | Graphics.LEFT);
         g.drawImage(this.iconRow4Col3, 125, 172, Graphics.TOP | Graphics.LEFT);
         // The sale box is drawn last, so it covers the icons.
         if(this.saleShown) {
            g.setColor(148, 56, 8);
            g.fillRoundRect(20, 35, 136, 106, 10, 10);
            g.setColor(255, 255, 255);
            g.fillRoundRect(22, 37, 132, 102, 10, 10);
            g.setColor(0, 0, 0);
            g.drawString("продано за:", 88, 75, Graphics.TOP | Graphics.HCENTER);
            g.drawString(this.totalPrice + " р", 88, 90, Graphics.TOP | Graphics.HCENTER);
         }
      }

      // Settings: rows at y 68, 90 and 112 match scrollOffset 0, 22 and 44 in keyPressed.
      if(this.screenMode == 6) {
         g.setColor(0, 0, 0);
         g.drawString("НАСТРОЙКИ", 88, 5, Graphics.TOP | Graphics.HCENTER);
         g.setColor(170, 70, 8);
         g.fillRect(18, 68 + this.scrollOffset, 140, 14);
         g.setColor(148, 56, 8);
         g.drawRect(18, 68 + this.scrollOffset, 140, 14);
         g.setColor(0, 0, 0);
         g.drawString("звуки", 88, 68, Graphics.TOP | Graphics.HCENTER);
         if(FishTables.autosave) {
            g.drawString("сохр да", 88, 90, Graphics.TOP | Graphics.HCENTER);
         } else {
            g.drawString("сохр нет", 88, 90, Graphics.TOP | Graphics.HCENTER);
         }

         g.drawString("сброс игры", 88, 112, Graphics.TOP | Graphics.HCENTER);
      }

      int row;
      // Sound settings: eight rows 22 pixels apart from y 38, with the highlight moved by
      // scrollOffset between 0 and 154.
      if(this.screenMode == 3) {
         g.setColor(0, 0, 0);
         g.drawString("НАСТРОЙКИ", 88, 5, Graphics.TOP | Graphics.HCENTER);
         g.setColor(170, 70, 8);
         g.fillRect(18, 38 + this.scrollOffset, 140, 14);
         g.setColor(148, 56, 8);
         g.drawRect(18, 38 + this.scrollOffset, 140, 14);
         g.setColor(0, 0, 0);
         g.drawString("зв. общйй", 20, 38, Graphics.TOP | Graphics.LEFT);
         g.drawString("зв. клева", 20, 60, Graphics.TOP | Graphics.LEFT);
         g.drawString("зв. заброса", 20, 82, Graphics.TOP | Graphics.LEFT);
         g.drawString("зв. лески", 20, 104, Graphics.TOP | Graphics.LEFT);
         g.drawString("зв. удочки", 20, 126, Graphics.TOP | Graphics.LEFT);
         g.drawString("зв. покупки", 20, 148, Graphics.TOP | Graphics.LEFT);
         g.drawString("зв. новости", 20, 170, Graphics.TOP | Graphics.LEFT);
         g.drawString("вибра", 20, 192, Graphics.TOP | Graphics.LEFT);
         row = 0;

         // Draws a double-outlined box per row at y 40, 62 and onward, 2 pixels below the text
         // row.
         for(count = 40; row < 8; count += 22) {
            g.drawRect(144, count, 10, 10);
            g.drawRect(145, count + 1, 8, 8);
            ++row;
         }

         if(FishTables.soundOn) {
            g.fillRect(147, 43, 5, 5);
         }

         // While the master sound is on, every sound box shows as ticked, whatever its own flag
         // says.
         if(FishTables.soundOn || FishTables.biteSoundOn) {
            g.fillRect(147, 65, 5, 5);
         }

         if(FishTables.soundOn || FishTables.castSoundOn) {
            g.fillRect(147, 87, 5, 5);
         }

         if(FishTables.soundOn || FishTables.lineSoundOn) {
            g.fillRect(147, 109, 5, 5);
         }

         if(FishTables.soundOn || FishTables.rodSoundOn) {
            g.fillRect(147, 131, 5, 5);
         }

         if(FishTables.soundOn || FishTables.buySoundOn) {
            g.fillRect(147, 153, 5, 5);
         }

         if(FishTables.soundOn || FishTables.newsSoundOn) {
            g.fillRect(147, 175, 5, 5);
         }

         if(FishTables.vibrationOn) {
            g.fillRect(147, 197, 5, 5);
         }
      }

      // setText runs only once per canvas, so later visits keep the scroll position.
      if(this.screenMode == 4) {
         if(this.introPending) {
            this.helpText.setText(10, 33, 156, 170, 7, 8, 1, 0, g, this.introText);
            this.introPending = false;
         }

         g.setColor(0, 0, 0);
         this.helpText.draw();
      }

      // Shop: four rows from y 50, with the highlight matching scrollOffset 0..66.
      if(this.screenMode == 5) {
         g.setColor(170, 70, 8);
         g.fillRect(18, 50 + this.scrollOffset, 140, 14);
         g.setColor(148, 56, 8);
         g.drawRect(18, 50 + this.scrollOffset, 140, 14);
         g.setColor(0, 0, 0);
         g.drawString("снасти", 88, 50, Graphics.TOP | Graphics.HCENTER);
         g.drawString("путевки", 88, 72, Graphics.TOP | Graphics.HCENTER);
         g.drawString("лицензии", 88, 94, Graphics.TOP | Graphics.HCENTER);
         g.drawString("разное", 88, 116, Graphics.TOP | Graphics.HCENTER);
      }

      // Shows the player id with nothing else besides the background.
      if(this.screenMode == 7) {
         g.setColor(0, 0, 0);
         g.drawString("id: " + FishTables.playerId, 88, 100, Graphics.TOP | Graphics.HCENTER);
      }

   }

   /**
    * The mode blocks run one after another, so a block that changes screenMode can let a later
    * block see the same key. The order keeps this harmless: returns to screen 1 use key 9, which
    * screen 1 does not act on.
    */
   protected final void keyPressed(int keyCode) {
      // Any key dismisses the sale box.
      this.saleShown = false;
      if(this.screenMode == 2) {
         // Each direction is accepted both as a negative device key code and as its digit key.
         // 9 goes back.
         if(keyCode == -1 || keyCode == KEY_NUM2) {
            this.scrollOffset -= 22;
            --FishTables.listRow;
         }

         if(keyCode == -2 || keyCode == KEY_NUM8) {
            this.scrollOffset += 22;
            ++FishTables.listRow;
         }

         // listRow is the selected row and indexes spotNames. Entry 0 is never drawn, so the
         // range is 1..length-1.
         if(FishTables.listRow <= 0) {
            FishTables.listRow = 1;
         }

         if(FishTables.listRow > FishTables.spotNames.length - 1) {
            FishTables.listRow = FishTables.spotNames.length - 1;
         }

         // Opens the pond for the clamped listRow; screenMode stays 2, so the screen 1 block below
         // does not act on this key.
         if(keyCode == -5 || keyCode == KEY_NUM5) {
            this.releaseImages();
            midlet.loadingScreen.show();
            midlet.prud();
            PondTimer.start();
         }

         if(this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }

         // The highlight and listRow move together, so offset = (listRow - 1) * 22. Lists of
         // four entries give three rows, capped at 44. Only the list for region 1 has seven
         // entries, giving six rows capped at 110.
         if(this.scrollOffset > 44 && FishTables.region != 1) {
            this.scrollOffset = 44;
         }

         if(this.scrollOffset > 110) {
            this.scrollOffset = 110;
         }

         // Going back resets scrollOffset, but listRow is set again when the spot list is next
         // opened.
         if(keyCode == KEY_NUM9) {
            this.screenMode = 1;
            this.scrollOffset = 0;
         }
      }

      // Screen 3 and screen 6 are joined with else-if, so choosing the sound row on screen 6
      // cannot feed the same key into screen 3.
      if(this.screenMode == 3) {
         if(keyCode == -1 || keyCode == KEY_NUM2) {
            this.scrollOffset -= 22;
         }

         if(keyCode == -2 || keyCode == KEY_NUM8) {
            this.scrollOffset += 22;
         }

         // The highlighted row is scrollOffset / 22, so 66 toggles the line sound flag. The offset
         // was clamped on the previous press, so it always matches a row here.
         if(keyCode == -5 || keyCode == KEY_NUM5) {
            if(this.scrollOffset == 0) {
               FishTables.soundOn = !FishTables.soundOn;
            }

            if(this.scrollOffset == 22) {
               FishTables.biteSoundOn = !FishTables.biteSoundOn;
            }

            if(this.scrollOffset == 44) {
               FishTables.castSoundOn = !FishTables.castSoundOn;
            }

            if(this.scrollOffset == 66) {
               FishTables.lineSoundOn = !FishTables.lineSoundOn;
            }

            if(this.scrollOffset == 88) {
               FishTables.rodSoundOn = !FishTables.rodSoundOn;
            }

            if(this.scrollOffset == 110) {
               FishTables.buySoundOn = !FishTables.buySoundOn;
            }

            if(this.scrollOffset == 132) {
               FishTables.newsSoundOn = !FishTables.newsSoundOn;
            }

            if(this.scrollOffset == 154) {
               FishTables.vibrationOn = !FishTables.vibrationOn;
            }
         }

         if(this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }

         if(this.scrollOffset > 154) {
            this.scrollOffset = 154;
         }

         // Back from the sound settings leads to the settings screen, not the grid.
         if(keyCode == KEY_NUM9) {
            this.screenMode = 6;
            this.scrollOffset = 0;
         }
      } else if(this.screenMode == 6) {
         if(keyCode == -1 || keyCode == KEY_NUM2) {
            this.scrollOffset -= 22;
         }

         if(keyCode == -2 || keyCode == KEY_NUM8) {
            this.scrollOffset += 22;
         }

         // Each row acts on selection: 0 opens the sound settings, 22 toggles autosave and 44
         // resets the game.
         if(keyCode == -5 || keyCode == KEY_NUM5) {
            if(this.scrollOffset == 0) {
               this.scrollOffset = 0;
               this.screenMode = 3;
            }

            if(this.scrollOffset == 22) {
               FishTables.autosave = !FishTables.autosave;
            }

            if(this.scrollOffset == 44) {
               this.resetRequested = true;
               midlet.destroyApp(false);
            }
         }

         if(this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }

         if(this.scrollOffset > 44) {
            this.scrollOffset = 44;
         }

         if(keyCode == KEY_NUM9) {
            this.screenMode = 1;
            this.scrollOffset = 0;
         }
      }

      // Left and right page through the help text, up and down scroll it; key 9 returns without
      // resetting the text.
      if(this.screenMode == 4) {
         if(keyCode == -3 || keyCode == KEY_NUM4) {
            this.helpText.pageUp();
         }

         if(keyCode == -4 || keyCode == KEY_NUM6) {
            this.helpText.pageDown();
         }

         if(keyCode == -1 || keyCode == KEY_NUM2) {
            this.helpText.scrollUp();
         }

         if(keyCode == -2 || keyCode == KEY_NUM8) {
            this.helpText.scrollDown();
         }

         if(keyCode == KEY_NUM9) {
            this.screenMode = 1;
         }
      }

      // Unlike the spot list, the bounds here are fixed.
      if(this.screenMode == 5) {
         if(keyCode == -1 || keyCode == KEY_NUM2) {
            this.scrollOffset -= 22;
            --FishTables.listRow;
         }

         if(keyCode == -2 || keyCode == KEY_NUM8) {
            this.scrollOffset += 22;
            ++FishTables.listRow;
         }

         // The shop lists four rows, so the listRow stays within 1..4 and the offset within
         // 0..66.
         if(FishTables.listRow <= 0) {
            FishTables.listRow = 1;
         }

         if(FishTables.listRow > 4) {
            FishTables.listRow = 4;
         }

         // FishTables.listRow is already clamped to the highlighted row when magazin is called.
         if(keyCode == -5 || keyCode == KEY_NUM5) {
            midlet.magazin();
         }

         if(this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }

         if(this.scrollOffset > 66) {
            this.scrollOffset = 66;
         }

         if(keyCode == KEY_NUM9) {
            this.screenMode = 1;
            this.scrollOffset = 0;
         }
      }

      // Runs after the other modes, so switching here to screens 2, 4, 5, 6 or 7 does not hand the
      // same key to them in this call.
      if(this.screenMode == 1) {
         if(keyCode == -5 || keyCode == KEY_NUM5) {
            // Opens the spot list for the current region with the first row highlighted.
            if(this.menuIndex == 1) {
               // A region outside 0..6 leaves spotNames as it was.
               if(FishTables.region == 0) {
                  FishTables.spotNames = this.shoreSpotNames;
               }

               if(FishTables.region == 1) {
                  FishTables.spotNames = this.limanSpotNames;
               }

               if(FishTables.region == 2) {
                  FishTables.spotNames = this.obRiverSpotNames;
               }

               if(FishTables.region == 3) {
                  FishTables.spotNames = this.southBugSpotNames;
               }

               if(FishTables.region == 4) {
                  FishTables.spotNames = this.northDvinaSpotNames;
               }

               if(FishTables.region == 5) {
                  FishTables.spotNames = this.westDvinaSpotNames;
               }

               if(FishTables.region == 6) {
                  FishTables.spotNames = this.narvaSpotNames;
               }

               this.screenMode = 2;
               this.scrollOffset = 0;
               FishTables.listRow = 1;
            }

            if(this.menuIndex == 2) {
               this.screenMode = 5;
               this.scrollOffset = 0;
               FishTables.listRow = 1;
            }

            if(this.menuIndex == 3) {
               midlet.rukzak();
            }

            if(this.menuIndex == 4) {
               this.sellCatch();
            }

            // The catch screen opens only when lastIndex is not -1. Entries 6 and 9 have no
            // branch, so selecting them does nothing.
            if(this.menuIndex == 5 && midlet.itemCanvas.lastIndex != -1) {
               this.releaseImages();
               midlet.loadingScreen.show();
               midlet.sad();
            }

            if(this.menuIndex == 7) {
               this.screenMode = 7;
            }

            if(this.menuIndex == 8) {
               midlet.rekord();
            }

            if(this.menuIndex == 10) {
               this.screenMode = 6;
            }

            if(this.menuIndex == 11) {
               this.screenMode = 4;
            }

            if(this.menuIndex == 12) {
               midlet.destroyApp(true);
            }
         }

         // Up and down move a whole row, 3 entries and 45 pixels; left and right move one entry
         // and 52 pixels.
         if(keyCode == -1 || keyCode == KEY_NUM2) {
            this.cursorY -= 45;
            this.menuIndex -= 3;
         }

         if(keyCode == -2 || keyCode == KEY_NUM8) {
            this.cursorY += 45;
            this.menuIndex += 3;
         }

         if(keyCode == -3 || keyCode == KEY_NUM4) {
            this.cursorX -= 52;
            --this.menuIndex;
         }

         if(keyCode == -4 || keyCode == KEY_NUM6) {
            this.cursorX += 52;
            ++this.menuIndex;
         }

         // The left soft key saves only from the main grid.
         if(keyCode == -6) {
            midlet.saveManager.save();
         }

         // Wrapping past either end changes the row as well: right from 12 gives 13, which wraps
         // to 1, and up from 2 gives -1, which wraps to 12.
         if(this.menuIndex > 12) {
            this.menuIndex = 1;
         }

         if(this.menuIndex <= 0) {
            this.menuIndex = 12;
         }

         // After a wrap the arithmetic position is wrong, so the cursor is snapped for every
         // first- and third-column entry. Second-column entries 2, 5, 8 and 11 are only reached
         // from an exact neighbour. For example, right from 1 gives cursorX 16 + 52 = 68.
         if(this.menuIndex == 1) {
            this.cursorX = 16;
            this.cursorY = 32;
         }

         if(this.menuIndex == 4) {
            this.cursorX = 16;
            this.cursorY = 77;
         }

         if(this.menuIndex == 7) {
            this.cursorX = 16;
            this.cursorY = 122;
         }

         if(this.menuIndex == 10) {
            this.cursorX = 16;
            this.cursorY = 167;
         }

         if(this.menuIndex == 3) {
            this.cursorX = 120;
            this.cursorY = 32;
         }

         if(this.menuIndex == 6) {
            this.cursorX = 120;
            this.cursorY = 77;
         }

         if(this.menuIndex == 9) {
            this.cursorX = 120;
            this.cursorY = 122;
         }

         if(this.menuIndex == 12) {
            this.cursorX = 120;
            this.cursorY = 167;
         }
      }

      // Screen 7 is entered with the select key, so this check cannot fire on the same press.
      if(this.screenMode == 7 && keyCode == KEY_NUM9) {
         this.screenMode = 1;
      }

      this.repaint();
   }

   /**
    * Held up or down keys keep scrolling the help text; other screens ignore repeats but still
    * repaint.
    */
   protected final void keyRepeated(int keyCode) {
      if(this.screenMode == 4) {
         if(keyCode == -1 || keyCode == KEY_NUM2) {
            this.helpText.scrollUp();
         }

         if(keyCode == -2 || keyCode == KEY_NUM8) {
            this.helpText.scrollDown();
         }
      }

      this.repaint();
   }
}
