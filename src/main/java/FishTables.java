/**
 * Every field is static, so all screens read and write one shared copy of these tables.
 */
public final class FishTables {
    static int startBalance = 5;
    static int score = 0;
    static int maxLevel = 8;
    static int level = 1;
    static int tick = 0;
    static int caughtCount = 0;
    static int missCount = 0;
    static int hitCount = 0;
    static int sellCount = 0;
    static int repairCount = 0;
    static int breakCount = 0;
    static int rareCount = 0;
    static int lureCount = 0;
    static int netCount = 0;
    static int luckCount = 0;
    static int spawnCount = 0;
    static boolean isRunning = false;
    /**
     * Per-fish arrays hold 85 slots, one for each entry of fishNames. Adding a fish means growing
     * every one of them, including fishWeights, fishPlaces, fishBaits, imageX and imageY.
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
    /**
     * The catch logs share the 85-slot length of the per-fish arrays.
     */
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
    static boolean rodEnabledFlag = false;
    static boolean lakeEnabled = true;
    static boolean pondEnabled = true;
    static boolean riverEnabled = true;
    static boolean canalEnabled = true;
    static boolean lakeOpen = true;
    static boolean pondOpen = true;
    static boolean riverOpen = true;
    static boolean canalOpen = true;
    static boolean seaOpen = true;
    static double[] catchWeights = new double[85];

    /**
     * Index 0 is not a weekday. Monday to Sunday sit at 1 to 7, so a day number from 1 to 7
     * indexes this directly. Each label keeps a trailing space.
     */
    static String[] weekdayShort = {"o", "ПН ", "ВТ ", "СР ", "ЧТ ", "ПТ ", "СБ ", "ВС "};
    static int dayIndex = 0;
    /**
     * Matches the 60-slot length of timeline.
     */
    static int dayLength = 60;

    /**
     * Has six entries, the same count as priceTable.
     */
    static double[] rodMaxWeights = {3, 6, 12, 20, 30, 40};

    /**
     * lakeNames, rodTypes, fishSizes and fishCosts each hold twelve entries, so one index in 0..11
     * fits all four.
     */
    static String[] lakeNames = {"latun", "karbit", "kasta", "moon", "defi", "litei", "cama", "galant", "sodi", "zodiac", "dudiz", "bisma"};

    static int[] priceTable = {150, 600, 1500, 5000, 15000, 40000};

    static String[] reelNames = {"berg", "giran", "voder", "solek", "long"};

    /**
     * These three level tables run in parallel with five entries each. levelNumbers[i] is i + 1,
     * so level 3 sits at index 2: 20 minutes and a reward of 1500.
     */
    static int[] levelNumbers = {1, 2, 3, 4, 5};
    static int[] levelMinutes = {12, 16, 20, 30, 40};
    static int[] levelRewards = {150, 500, 1500, 6000, 20000};

    /**
     * The first six entries are "обычная" and the last six are "мононить".
     */
    static String[] rodTypes = {
        "обычная", "обычная", "обычная",
        "обычная", "обычная", "обычная",
        "мононить", "мононить", "мононить",
        "мононить", "мононить", "мононить"
    };
    /**
     * Both rise with the index: entry 0 is 2 at a cost of 100, and entry 11 is 37 at a cost of
     * 17000.
     */
    static double[] fishSizes = {2, 4, 6, 9, 12, 15, 20, 23, 27, 30, 33, 37};
    static int[] fishCosts = {100, 200, 300, 500, 800, 1500, 3000, 5000, 7000, 10000, 13000, 17000};

    /**
     * The slot tables run in parallel with ten entries each. slotIndices is 1-based, so slot n is
     * at index n - 1, e.g. slot 9 costs 3000.
     */
    static String[] slotLabels = {"номер 1", "номер 2", "номер 3", "номер 4", "номер 5", "номер 6", "номер 7", "номер 8", "номер 9", "номер 10"};
    static int[] slotIndices = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    static int[] slotPrices = {50, 100, 150, 200, 300, 500, 800, 1200, 3000, 5000};

    /**
     * Has 39 entries, the same as baitNames, baitLimits and baitCaps. Entry 0 pairs with "o" and
     * costs 0. Keep all four lengths equal when adding a bait.
     */
    static int[] baitCosts = {0, 30, 20, 30, 50, 60, 40, 70, 40, 120, 80, 50, 50, 100, 120, 150, 180, 80, 300, 100, 80, 400, 70, 50, 150, 60, 80, 200, 350, 380, 100, 400, 80, 50, 60, 70, 100, 80, 300};
    static String[] weekLabels = new String[7];

    static int[] imageX = new int[85];
    static int[] imageY = new int[85];

    static String[] fishBaits = new String[85];
    // fish weights in grams

    static double[] fishWeights = new double[85];
    // fish catch locations

    static String[] fishPlaces = new String[85];
    /**
     * Equipment tables hold up to 30 entries. Each selected index starts at -1, which is not a
     * valid index, so check it before indexing.
     */
    static String[] rodNames = new String[30];
    static double[] rodStrength = new double[30];
    static double[] rodSpeeds = new double[30];
    static int[] rodCosts = new int[30];
    static int selectedRod = -1;
    static boolean rodEnabled = false;

    static String[] lineNames = new String[30];
    static int[] lineCosts = new int[30];
    static int[] lineCounts = new int[30];
    static int[] lineLevels = new int[30];
    static double[] lineStrengths = new double[30];
    static int selectedLine = -1;
    static boolean lineEnabled = false;

    static String[] hookNames = new String[30];
    static double[] hookSizes = new double[30];
    static int[] hookCosts = new int[30];
    static int selectedHook = -1;
    static boolean hookEnabled = false;

    static String[] floatNames = new String[30];
    static int[] floatCosts = new int[30];
    static int[] floatLevels = new int[30];
    static int selectedFloat = -1;
    static boolean floatEnabled = false;

    static String[] feedNames = new String[30];
    static int[] feedCosts = new int[30];
    static int[] feedAmounts = new int[30];
    static int[] feedRates = new int[30];
    static int[] feedLevels = new int[30];
    static int selectedFeed = -1;
    static boolean feedEnabled = false;

    /**
     * setNames and every box array hold eight entries.
     */
    static String[] setNames = {"набор 1", "набор 2", "набор 3", "набор 4", "набор 5", "набор 6", "набор 7", "набор 8"};
    static String[] boxNames = new String[8];
    static double[] boxWeights = new double[8];
    static double[] boxSizes = new double[8];
    static int[] boxCosts = new int[8];
    static String[] boxColors = new String[8];
    static int[] boxCounts = new int[8];
    static int[] boxLevels = new int[8];
    static int[] boxCapacities = new int[8];
    static double[] boxPrices = new double[8];
    static String[] boxLabels = new String[8];
    static double[] boxDiscounts = new double[8];
    static int[] boxSlots = new int[8];
    static String[] boxOwners = new String[8];
    static int[] boxTiers = new int[8];
    static int[] boxRanks = new int[8];
    static int[] boxStocks = new int[8];
    static int[] boxLimits = new int[8];

    static int coinsEarned = 0;

    static int[] timeline = new int[60];
    static int elapsedSeconds = 0;
    static int streak = 0;
    static int bestCatch = 0;
    static int multiplier = 1;
    static int targetScore = 3000;
    static double totalWeight = 0.0;
    static double lastWeight = 0.0;
    static double maxWeight = 0.0;
    static int menuIndex = 0;

    /**
     * Has 39 entries, with index 0 holding "o".
     */
    static String[] baitNames = {"o", "червь", "хлеб", "тесто", "мотыль", "кукуруза", "опарыш", "сыр",
        "зелень", "лягушка", "мясо", "короед", "горошек", "картофель", "живец", "муха",
        "геркулес", "икра", "кузнечик", "манка", "ручейник", "бойл", "жук", "раковая шея",
        "креветка", "краб мясо", "кус рыбы", "хиронимида", "капуста", "макароны", "макуха",
        "моллюск", "перловка", "поденка", "помидоры", "вращалка", "колебалка", "твистер", "воблер"};

    static int[] baitLimits = {40, 0, 20, 40, 60, 80, 100, 0, 20, 40, 60, 80, 100, 0, 20, 0, 20, 40, 60, 80, 100, 0, 20, 40,
        60, 80, 100, 0, 20, 40, 60, 80, 100, 0, 20, 40, 60, 80, 100};
    static int[] baitCaps = {120, 0, 0, 0, 0, 0, 0, 20, 20, 20, 20, 20, 20, 40, 40, 60, 60, 60, 60, 60, 60, 80, 80, 80,
        80, 80, 80, 100, 100, 100, 100, 100, 100, 120, 120, 40, 40, 40, 40};

    /**
     * Holds 85 names, and FishInfoCanvas clamps its page index to this length minus 2.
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
