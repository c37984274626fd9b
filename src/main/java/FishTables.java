/**
 * Holds the game's shared state as static fields with no methods, so other classes read and write
 * them directly. It covers the clock and settings flags, 85-slot tables indexed by fish in the
 * order of fishNames, fixed catalog tables with prices kept as parallel arrays read at one index,
 * 30-slot player stocks of rods, reels, lines, hooks and feed, and eight saved tackle sets. Most
 * arrays start zeroed or null and are filled elsewhere, while prices, bait names and fish names
 * are fixed here.
 */
public final class FishTables {
    /**
     * Together with hour, the two minute digits start at 8, 0 and 5, so the clock opens at 8:05.
     */
    static int minuteOnes = 5;
    static int minuteTens = 0;
    static int hour = 8;
    /**
     * Starts at 1, which indexes ПН in weekdayShort.
     */
    static int weekday = 1;
    static int tick = 0;
    static int dayPart = 0;
    static int floatAnchorX = 0;
    static int floatAnchorY = 0;
    static int playerId = 0;
    static int repairCount = 0;
    static int breakCount = 0;
    static int biteActivity = 0;
    static int lureCount = 0;
    static int weekCount = 0;
    static int region = 0;
    static int tripTicks = 0;
    static boolean tripActive = false;
    /**
     * Per-fish arrays hold 85 slots, one for each entry of fishNames. Adding a fish means growing
     * every one of them, including fishWeights, fishPlaces, fishBaits, fishBaitX and fishBaitY.
     */
    static int[] inventoryCounts = new int[85];
    static int[] inventoryWeights = new int[85];
    static int[] inventoryPrices = new int[85];
    static int[] inventoryLevels = new int[85];
    static int[] inventoryCaught = new int[85];
    static int[] inventoryRarity = new int[85];
    static int[] inventorySizes = new int[85];
    static int[] inventoryTimes = new int[85];
    static int[] inventoryBait = new int[85];
    static int[] inventoryDepth = new int[85];
    static int[] inventoryHealth = new int[85];
    static int[] inventoryAge = new int[85];
    static int[] inventoryStatus = new int[85];
    static int[] inventoryScores = new int[85];
    static int[] inventoryFlags = new int[85];
    static int[] inventoryTypes = new int[85];
    static int[] catchLog01 = new int[85];
    static int[] catchLog02 = new int[85];
    static int[] catchLog03 = new int[85];
    static int[] catchLog04 = new int[85];
    static int[] catchLog05 = new int[85];
    static int[] catchLog06 = new int[85];
    static int[] catchLog07 = new int[85];
    static int[] catchLog08 = new int[85];
    static int[] catchLog09 = new int[85];
    static int[] catchLog10 = new int[85];
    static int[] catchLog11 = new int[85];
    static int[] catchLog12 = new int[85];
    static int[] catchLog13 = new int[85];
    static int[] catchLog14 = new int[85];
    static int[] catchLog15 = new int[85];
    static int[] catchLog16 = new int[85];
    static int[] catchLog17 = new int[85];
    static int[] catchLog18 = new int[85];
    static int[] catchLog19 = new int[85];
    static int[] catchLog20 = new int[85];
    static int[] catchLog21 = new int[85];
    static int[] catchLog22 = new int[85];
    static int[] catchLog23 = new int[85];
    static int[] catchLog24 = new int[85];
    static int[] catchLog25 = new int[85];
    static int[] catchLog26 = new int[85];
    static int[] catchLog27 = new int[85];
    static int[] catchLog28 = new int[85];
    static int[] catchLog29 = new int[85];
    static int[] catchLog30 = new int[85];
    static int[] catchLog31 = new int[85];
    static int[] catchLog32 = new int[85];
    static boolean night = false;
    static boolean soundOn = true;
    static boolean buySoundOn = true;
    static boolean castSoundOn = true;
    static boolean biteSoundOn = true;
    static boolean lineSoundOn = true;
    static boolean rodSoundOn = true;
    static boolean newsSoundOn = true;
    static boolean vibrationOn = true;
    static boolean autosave = true;
    /**
     * Unlike the int inventory arrays this one is double, so fractional weights fit; it still has
     * one slot per fish.
     */
    static double[] catchWeights = new double[85];

    /**
     * Slot 0 holds a placeholder so weekday values 1 to 7 index the days directly, Monday to
     * Sunday; each label carries a trailing space.
     */
    static String[] weekdayShort = {"o", "ПН ", "ВТ ", "СР ", "ЧТ ", "ПТ ", "СБ ", "ВС "};
    static int baitChoice = 0;
    /**
     * Matches the 60-slot length of catchPrices.
     */
    static int keepnetSize = 60;

    /**
     * Has six entries, the same count as rodModelPrices.
     */
    static double[] rodMaxWeights = {3, 6, 12, 20, 30, 40};

    /**
     * rodModels, lineModelTypes, lineModelKilograms and lineModelPrices each hold twelve entries,
     * so one index in 0..11 fits all four.
     */
    static String[] rodModels = {"latun", "karbit", "kasta", "moon", "defi", "litei", "cama", "galant", "sodi", "zodiac", "dudiz", "bisma"};

    /**
     * Pairs by index with rodMaxWeights: the rod at index 2 has a max weight of 12 and costs 1500.
     */
    static int[] rodModelPrices = {150, 600, 1500, 5000, 15000, 40000};

    static String[] reelModels = {"berg", "giran", "voder", "solek", "long"};

    /**
     * These three reel tables run in parallel with five entries each. reelModelBearings[i] is
     * i + 1, so the reel with 3 bearings sits at index 2: drain 20 and a price of 1500.
     */
    static int[] reelModelBearings = {1, 2, 3, 4, 5};
    static int[] reelModelDrains = {12, 16, 20, 30, 40};
    static int[] reelModelPrices = {150, 500, 1500, 6000, 20000};

    /**
     * The first six lines are обычная and the last six мононить, so index 6 is the cheapest
     * мононить, 20 kg for 3000.
     */
    static String[] lineModelTypes = {
        "обычная", "обычная", "обычная",
        "обычная", "обычная", "обычная",
        "мононить", "мононить", "мононить",
        "мононить", "мононить", "мононить"
    };
    static double[] lineModelKilograms = {2, 4, 6, 9, 12, 15, 20, 23, 27, 30, 33, 37};
    static int[] lineModelPrices = {100, 200, 300, 500, 800, 1500, 3000, 5000, 7000, 10000, 13000, 17000};

    /**
     * The hook tables run in parallel with ten entries each. hookModelNumbers is 1-based, so hook
     * n is at index n - 1, e.g. hook 9 costs 3000.
     */
    static String[] hookModels = {"номер 1", "номер 2", "номер 3", "номер 4", "номер 5", "номер 6", "номер 7", "номер 8", "номер 9", "номер 10"};
    static int[] hookModelNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    static int[] hookModelPrices = {50, 100, 150, 200, 300, 500, 800, 1200, 3000, 5000};

    /**
     * Has 39 entries, the same as baitNames, baitIconX and baitIconY. Entry 0 pairs with "o" and
     * costs 0. Keep all four lengths equal when adding a bait.
     */
    static int[] baitCosts = {0, 30, 20, 30, 50, 60, 40, 70, 40, 120, 80, 50, 50, 100, 120, 150, 180, 80, 300, 100, 80, 400, 70, 50, 150, 60, 80, 200, 350, 380, 100, 400, 80, 50, 60, 70, 100, 80, 300};
    /**
     * Seven null entries until assigned.
     */
    static String[] spotNames = new String[7];

    /**
     * fishBaitX and fishBaitY give, per fish, the top-left of the 20x20 bait cell that
     * FishInfoCanvas cuts from its baitImage, and fishBaits holds the bait name passed to
     * writeText; all start zeroed or null.
     */
    static int[] fishBaitX = new int[85];
    static int[] fishBaitY = new int[85];

    static String[] fishBaits = new String[85];
    // fish weights in grams

    static double[] fishWeights = new double[85];
    // fish catch locations

    static String[] fishPlaces = new String[85];
    /**
     * Rod stock is four parallel 30-slot arrays read at one index; selectedRod starts at -1,
     * outside 0..29, so no rod is chosen at first, and rodsFull starts false.
     */
    static String[] rodNames = new String[30];
    static double[] rodStrength = new double[30];
    static double[] rodConditions = new double[30];
    static int[] rodCosts = new int[30];
    static int selectedRod = -1;
    static boolean rodsFull = false;

    /**
     * Reel stock follows the same layout with five parallel 30-slot arrays, selectedReel starting
     * at -1 and reelsFull false.
     */
    static String[] reelNames = new String[30];
    static int[] reelDrains = new int[30];
    static int[] reelBearings = new int[30];
    static int[] reelPrices = new int[30];
    static double[] reelConditions = new double[30];
    static int selectedReel = -1;
    static boolean reelsFull = false;

    /**
     * Line stock has three parallel 30-slot arrays with the same -1 start for selectedLine.
     */
    static String[] lineTypes = new String[30];
    static double[] lineKilograms = new double[30];
    static int[] lineMetres = new int[30];
    static int selectedLine = -1;
    static boolean linesFull = false;

    /**
     * Hook stock keeps names, numbers and counts in 30 parallel slots, with selectedHook starting
     * at -1.
     */
    static String[] hookNames = new String[30];
    static int[] hookNumbers = new int[30];
    static int[] hookCounts = new int[30];
    static int selectedHook = -1;
    static boolean hooksFull = false;

    /**
     * Feed stock adds feedIconX and feedIconY beside name, count and kind, all 30 slots, with
     * selectedFeed starting at -1.
     */
    static String[] feedNames = new String[30];
    static int[] feedCounts = new int[30];
    static int[] feedKinds = new int[30];
    static int[] feedIconX = new int[30];
    static int[] feedIconY = new int[30];
    static int selectedFeed = -1;
    static boolean feedFull = false;

    /**
     * setNames and every set array hold eight entries.
     */
    static String[] setNames = {"набор 1", "набор 2", "набор 3", "набор 4", "набор 5", "набор 6", "набор 7", "набор 8"};
    /**
     * Each set stores its own rod, reel, line and hook values plus bait and feed values, read at
     * one index 0 to 7 like setNames.
     */
    static String[] setRods = new String[8];
    static double[] setRodStrengths = new double[8];
    static double[] setRodConditions = new double[8];
    static int[] setRodPrices = new int[8];
    static String[] setReels = new String[8];
    static int[] setReelDrains = new int[8];
    static int[] setReelBearings = new int[8];
    static int[] setReelPrices = new int[8];
    static double[] setReelConditions = new double[8];
    static String[] setLines = new String[8];
    static double[] setLineKilograms = new double[8];
    static int[] setLineMetres = new int[8];
    static String[] setHooks = new String[8];
    static int[] setHookNumbers = new int[8];
    static int[] setHookCounts = new int[8];
    static int[] setBaitKinds = new int[8];
    static int[] setFeeds = new int[8];

    /**
     * Picks one of the eight sets and starts at the first.
     */
    static int setIndex = 0;

    static int[] catchPrices = new int[60];
    static int catchPrice = 0;
    static int fishKind = 0;
    static int baitKind = 0;
    static int listRow = 1;
    /**
     * The player starts with 3000, enough for rods up to index 2 at 1500 but not index 3 at 5000.
     */
    static int money = 3000;
    static double rodLimit = 0.0;
    static double lineLimit = 0.0;
    static double fishWeight = 0.0;
    static int reelDrain = 0;

    /**
     * Index 0 is the placeholder "o" at cost 0, so real baits run from 1 to 38.
     */
    static String[] baitNames = {"o", "червь", "хлеб", "тесто", "мотыль", "кукуруза", "опарыш", "сыр",
        "зелень", "лягушка", "мясо", "короед", "горошек", "картофель", "живец", "муха",
        "геркулес", "икра", "кузнечик", "манка", "ручейник", "бойл", "жук", "раковая шея",
        "креветка", "краб мясо", "кус рыбы", "хиронимида", "капуста", "макароны", "макуха",
        "моллюск", "перловка", "поденка", "помидоры", "вращалка", "колебалка", "твистер", "воблер"};

    /**
     * Icon coordinates are multiples of 20 and pair with baitNames by index: червь at 1 sits at
     * 0,0 and сыр at 7 at 0,20, while entries 35 to 38 fill the rest of row 40, columns 40 to 100.
     */
    static int[] baitIconX = {40, 0, 20, 40, 60, 80, 100, 0, 20, 40, 60, 80, 100, 0, 20, 0, 20, 40, 60, 80, 100, 0, 20, 40,
        60, 80, 100, 0, 20, 40, 60, 80, 100, 0, 20, 40, 60, 80, 100};
    static int[] baitIconY = {120, 0, 0, 0, 0, 0, 0, 20, 20, 20, 20, 20, 20, 40, 40, 60, 60, 60, 60, 60, 60, 80, 80, 80,
        80, 80, 80, 100, 100, 100, 100, 100, 100, 120, 120, 40, 40, 40, 40};

    /**
     * 85 names, one per slot of every per-fish array; FishInfoCanvas shows them in pairs from
     * index 0.
     */
    static String[] fishNames = {"карась", "плотва", "пескарь", "ёрш", "карп", "краснопёрка", "окунь", "рак",
        "ротан", "лещ", "жерех", "толстолобик", "сазан", "подлещик", "судак", "берш", "щука", "осётр", "белый амур",
        "сом", "налим", "линь", "карась золотой", "густера", "черепаха", "лягушка", "уклейка", "голавль", "усач",
        "тарань", "белоглазка", "покрышка", "вобла", "карп голый", "карп зеркальный", "чехонь", "язь", "сапог",
        "подуст", "руч. форель", "кумжа", "рыбец", "шемая", "бычок", "вьюн", "елец", "ленок", "моллюск", "муксун",
        "нельма", "омуль", "пелядь", "пыжьян", "ряпушка", "сиг", "стерлядь", "таймень", "тугун", "хариус", "чир",
        "горчак", "верховка", "щиповка", "минога", "канальный сомик", "белуга", "севрюга", "вырезуб", "угорь",
        "тюлька", "кета", "сима", "мальма", "голец", "гольян", "пеструшка", "тупорылый ленок", "кунджа", "писуч",
        "навага", "синец", "балтийс. лосось", "семга", "речная камбала", "корюшка"};
}
