/*
 * Holds fixed tables of integer attribute IDs as public static int arrays, plus named int
 * constants that mark positions inside some of those arrays. There are no methods, and every field
 * is a static final value set once when the class is initialized. A caller pairs an array with the
 * index constants that carry the same number, so STYLEABLE_13[STYLEABLE_13_INDEX_2] yields
 * 2130969239. Each index constant is a bare literal tied to a position, not derived from the
 * array, so reordering, inserting or removing an ID changes which ID an existing constant reaches.
 * IDs fall into two numeric ranges, one near 16842752 and one near 2130968579, and several arrays
 * mix both.
 */
package app.resources;

/**
 * {@code AttributeIds} stores styleable arrays of attribute resource IDs. Each array is followed by the
 * indices of its attributes within that array.
 */
final public class AttributeIds {

    /**
     * Twenty-nine IDs with no index constants after them, so valid positions run 0 to 28 and
     * position 0 holds 2130968653. That same ID also opens STYLEABLE_5, which shows that one ID
     * can sit in several arrays, each with its own position numbering.
     */
    public static final int[] STYLEABLE_1 = {2130968653, 2130968660, 2130968661, 2130968857, 2130968858, 2130968859,
            2130968860, 2130968861, 2130968862, 2130968900, 2130968929, 2130968930, 2130968963, 2130969079, 2130969086,
            2130969092, 2130969093, 2130969097, 2130969115, 2130969138, 2130969262, 2130969363, 2130969423, 2130969442,
            2130969443, 2130969589, 2130969593, 2130969730, 2130969743};
    /**
     * Single-element array: its only valid index is 0, and its ID, 16842931, also opens
     * STYLEABLE_40, STYLEABLE_63 and STYLEABLE_94.
     */
    public static final int[] STYLEABLE_2 = {16842931};
    /**
     * One ID, 16843071, which is also position 0 of STYLEABLE_25. Any index other than 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_3 = {16843071};
    /**
     * Empty array. Its length is 0, so an element read at any index, even 0, throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static final int[] STYLEABLE_4 = {};
    /**
     * Five of these six IDs also appear in STYLEABLE_1, but at other positions: 2130969079 is at 3
     * here and at 13 there. A position found in one array therefore cannot be reused on the other.
     */
    public static final int[] STYLEABLE_5 = {2130968653, 2130968660, 2130968795, 2130969079, 2130969593, 2130969743};
    /**
     * Two IDs, with no index constants after them.
     */
    public static final int[] STYLEABLE_6 = {2130968991, 2130969121};
    /**
     * Eight IDs in ascending order. The first, 16842994, comes from the lower numeric range and
     * the other seven from the upper one. No named positions follow.
     */
    public static final int[] STYLEABLE_7 = {16842994, 2130968715, 2130968716, 2130969251, 2130969252, 2130969358,
            2130969508, 2130969510};
    /**
     * Holds the same six IDs in the same order as STYLEABLE_114, but the two fields are separate
     * array objects. A == test between them is false, while java.util.Arrays.equals returns true.
     */
    public static final int[] STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two IDs. The second, 16843161, also opens STYLEABLE_10 and is the only entry of
     * STYLEABLE_115.
     */
    public static final int[] STYLEABLE_9 = {16842960, 16843161};
    /**
     * Four lower-range IDs. Position 0 repeats the last ID of STYLEABLE_9, so the same attribute
     * sits at index 1 there and at index 0 here.
     */
    public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Eight IDs: three from the lower range at positions 0 to 2, then five from the upper range.
     * The array has no named positions.
     */
    public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130968963, 2130968992, 2130969241,
            2130969242, 2130969552};
    /**
     * Four upper-range IDs with no constants, read by literal position from 0 to 3.
     */
    public static final int[] STYLEABLE_12 = {2130969546, 2130969547, 2130969549, 2130969550};
    /**
     * Three IDs, each with a named position, so every element here can be reached by a constant.
     */
    public static final int[] STYLEABLE_13 = {2130969237, 2130969238, 2130969239};
    /**
     * The values 0, 1 and 2 match positions only while the array keeps this order and its length
     * of three. Inserting an ID at the front would make STYLEABLE_13_INDEX_0 reach the new ID
     * instead of 2130969237.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_13_INDEX_2 = 2;
    /**
     * Four IDs: 16843033 first, then three from the upper range. No constants follow.
     */
    public static final int[] STYLEABLE_14 = {16843033, 2130969533, 2130969728, 2130969729};
    /**
     * Four IDs. Position 0, 16843074, is also the third entry of STYLEABLE_117.
     */
    public static final int[] STYLEABLE_15 = {16843074, 2130969724, 2130969725, 2130969726};
    /**
     * Seven IDs, all from the lower range. The first, 16842804, also opens STYLEABLE_17,
     * STYLEABLE_26, STYLEABLE_79, STYLEABLE_124 and STYLEABLE_126.
     */
    public static final int[] STYLEABLE_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two IDs with no constants. Its last four IDs, 2130969056, 2130969065, 2130969642 and
     * 2130969699, also close STYLEABLE_121, where only the first and third of them have named
     * positions (12 and 14).
     */
    public static final int[] STYLEABLE_17 = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651,
            2130968942, 2130968943, 2130968944, 2130968945, 2130968947, 2130968948, 2130968949, 2130968950, 2130968967,
            2130969025, 2130969056, 2130969065, 2130969166, 2130969244, 2130969642, 2130969699};
    /**
     * One hundred twenty-seven IDs, so valid positions run 0 to 126. Two lower-range IDs come
     * first, then a long run of upper-range IDs. None has a named position.
     */
    public static final int[] STYLEABLE_18 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968616, 2130968623, 2130968624, 2130968625, 2130968626, 2130968646, 2130968690, 2130968708,
            2130968709, 2130968710, 2130968711, 2130968712, 2130968717, 2130968718, 2130968744, 2130968753, 2130968808,
            2130968809, 2130968810, 2130968812, 2130968813, 2130968814, 2130968815, 2130968832, 2130968834, 2130968844,
            2130968872, 2130968920, 2130968925, 2130968926, 2130968932, 2130968937, 2130968954, 2130968955, 2130968959,
            2130968960, 2130968962, 2130969092, 2130969109, 2130969247, 2130969248, 2130969249, 2130969250, 2130969253,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969392,
            2130969393, 2130969394, 2130969422, 2130969424, 2130969450, 2130969452, 2130969453, 2130969454, 2130969481,
            2130969486, 2130969488, 2130969489, 2130969521, 2130969522, 2130969605, 2130969665, 2130969667, 2130969668,
            2130969669, 2130969671, 2130969672, 2130969673, 2130969674, 2130969686, 2130969687, 2130969745, 2130969746,
            2130969748, 2130969749, 2130969784, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804,
            2130969805, 2130969806, 2130969807, 2130969808};
    /**
     * Twelve upper-range IDs listed in ascending order, with no constants.
     */
    public static final int[] STYLEABLE_19 = {2130968654, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669,
            2130969094, 2130969095, 2130969306, 2130969371, 2130969782, 2130969783};
    /**
     * Nine IDs. The constants that follow start at 1, so the lower-range ID at position 0 has no
     * name.
     */
    public static final int[] STYLEABLE_20 = {16843065, 2130969084, 2130969116, 2130969319, 2130969500, 2130969502,
            2130969757, 2130969760, 2130969762};
    /**
     * Named positions run 1 through 8 and cover every element except position 0 (16843065).
     * STYLEABLE_20_INDEX_1 reads 2130969084, and STYLEABLE_20_INDEX_8 reads the last element,
     * 2130969762.
     */
    public static final int STYLEABLE_20_INDEX_1 = 1;
    public static final int STYLEABLE_20_INDEX_2 = 2;
    public static final int STYLEABLE_20_INDEX_3 = 3;
    public static final int STYLEABLE_20_INDEX_4 = 4;
    public static final int STYLEABLE_20_INDEX_5 = 5;
    public static final int STYLEABLE_20_INDEX_6 = 6;
    public static final int STYLEABLE_20_INDEX_7 = 7;
    public static final int STYLEABLE_20_INDEX_8 = 8;
    /**
     * Twelve IDs. Positions 9 to 11 hold 2130969385, 2130969387 and 2130969388, which also appear
     * in STYLEABLE_23 and STYLEABLE_55 at other positions.
     */
    public static final int[] STYLEABLE_21 = {2130968662, 2130968963, 2130969009, 2130969010, 2130969011, 2130969012,
            2130969013, 2130969087, 2130969362, 2130969385, 2130969387, 2130969388};
    /**
     * Two IDs, both named below. STYLEABLE_22_INDEX_1 reads 2130969132.
     */
    public static final int[] STYLEABLE_22 = {16843072, 2130969132};
    public static final int STYLEABLE_22_INDEX_0 = 0;
    public static final int STYLEABLE_22_INDEX_1 = 1;
    /**
     * Nineteen IDs. The constants below name positions 0 through 17, so the last element, position
     * 18 (2130969496), is reached only by its number.
     */
    public static final int[] STYLEABLE_23 = {16843039, 16843040, 16843840, 2130968662, 2130968677, 2130968678,
            2130968679, 2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130969072, 2130969385, 2130969387,
            2130969388, 2130969391, 2130969493, 2130969496};
    /**
     * Worked example: STYLEABLE_23[STYLEABLE_23_INDEX_3] is 2130968662, the first upper-range ID
     * after three lower-range ones.
     */
    public static final int STYLEABLE_23_INDEX_0 = 0;
    public static final int STYLEABLE_23_INDEX_1 = 1;
    public static final int STYLEABLE_23_INDEX_2 = 2;
    public static final int STYLEABLE_23_INDEX_3 = 3;
    public static final int STYLEABLE_23_INDEX_4 = 4;
    public static final int STYLEABLE_23_INDEX_5 = 5;
    public static final int STYLEABLE_23_INDEX_6 = 6;
    public static final int STYLEABLE_23_INDEX_7 = 7;
    public static final int STYLEABLE_23_INDEX_8 = 8;
    public static final int STYLEABLE_23_INDEX_9 = 9;
    public static final int STYLEABLE_23_INDEX_10 = 10;
    public static final int STYLEABLE_23_INDEX_11 = 11;
    public static final int STYLEABLE_23_INDEX_12 = 12;
    public static final int STYLEABLE_23_INDEX_13 = 13;
    public static final int STYLEABLE_23_INDEX_14 = 14;
    /**
     * STYLEABLE_23_INDEX_15 reads 2130969388 and STYLEABLE_23_INDEX_17 reads 2130969493. Positions
     * 13 to 16 hold the same four IDs as STYLEABLE_55, in the same order.
     */
    public static final int STYLEABLE_23_INDEX_15 = 15;
    public static final int STYLEABLE_23_INDEX_16 = 16;
    public static final int STYLEABLE_23_INDEX_17 = 17;
    /**
     * Single upper-range ID, reachable at index 0 only, with no constant.
     */
    public static final int[] STYLEABLE_24 = {2130968630};
    /**
     * Thirteen IDs: two lower-range ones first, then eleven upper-range ones.
     */
    public static final int[] STYLEABLE_25 = {16843071, 16843072, 2130968721, 2130968722, 2130968723, 2130968725,
            2130968726, 2130968727, 2130968863, 2130968864, 2130968866, 2130968867, 2130968869};
    /**
     * The only named position in STYLEABLE_25. Index 3 reads 2130968722, and the other twelve
     * positions have no constant here.
     */
    public static final int STYLEABLE_25_INDEX_3 = 3;
    /**
     * Forty-two IDs, so positions run 0 to 41. Seven lower-range IDs come first, then thirty-five
     * upper-range ones.
     */
    public static final int[] STYLEABLE_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968747, 2130968748, 2130968751, 2130968752, 2130968754, 2130968755, 2130968756, 2130968758, 2130968759,
            2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968769, 2130968770, 2130968771, 2130968773,
            2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968979, 2130969085,
            2130969098, 2130969103, 2130969466, 2130969493, 2130969496, 2130969504, 2130969688, 2130969705};
    /**
     * The constants cover positions 0 through 41 except 38. For example, STYLEABLE_26_INDEX_7
     * reads 2130968747, the first upper-range ID.
     */
    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_4 = 4;
    public static final int STYLEABLE_26_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_9 = 9;
    public static final int STYLEABLE_26_INDEX_10 = 10;
    public static final int STYLEABLE_26_INDEX_11 = 11;
    public static final int STYLEABLE_26_INDEX_12 = 12;
    public static final int STYLEABLE_26_INDEX_13 = 13;
    public static final int STYLEABLE_26_INDEX_14 = 14;
    public static final int STYLEABLE_26_INDEX_15 = 15;
    public static final int STYLEABLE_26_INDEX_16 = 16;
    public static final int STYLEABLE_26_INDEX_17 = 17;
    public static final int STYLEABLE_26_INDEX_18 = 18;
    public static final int STYLEABLE_26_INDEX_19 = 19;
    public static final int STYLEABLE_26_INDEX_20 = 20;
    public static final int STYLEABLE_26_INDEX_21 = 21;
    public static final int STYLEABLE_26_INDEX_22 = 22;
    public static final int STYLEABLE_26_INDEX_23 = 23;
    public static final int STYLEABLE_26_INDEX_24 = 24;
    public static final int STYLEABLE_26_INDEX_25 = 25;
    public static final int STYLEABLE_26_INDEX_26 = 26;
    public static final int STYLEABLE_26_INDEX_27 = 27;
    public static final int STYLEABLE_26_INDEX_28 = 28;
    public static final int STYLEABLE_26_INDEX_29 = 29;
    public static final int STYLEABLE_26_INDEX_30 = 30;
    public static final int STYLEABLE_26_INDEX_31 = 31;
    public static final int STYLEABLE_26_INDEX_32 = 32;
    public static final int STYLEABLE_26_INDEX_33 = 33;
    public static final int STYLEABLE_26_INDEX_34 = 34;
    public static final int STYLEABLE_26_INDEX_35 = 35;
    public static final int STYLEABLE_26_INDEX_36 = 36;
    public static final int STYLEABLE_26_INDEX_37 = 37;
    /**
     * Numbering jumps from 37 to 39. Position 37 reads 2130969493, position 39 reads 2130969504,
     * and position 38 (2130969496) has no name.
     */
    public static final int STYLEABLE_26_INDEX_39 = 39;
    public static final int STYLEABLE_26_INDEX_40 = 40;
    /**
     * The last element: STYLEABLE_26_INDEX_41 equals length minus one and reads 2130969705.
     */
    public static final int STYLEABLE_26_INDEX_41 = 41;
    /**
     * Seven IDs with one constant for every position 0 to 6. The last two, 2130969511 and
     * 2130969513, also close STYLEABLE_70.
     */
    public static final int[] STYLEABLE_27 = {2130968746, 2130968765, 2130968766, 2130968767, 2130969490, 2130969511,
            2130969513};
    public static final int STYLEABLE_27_INDEX_0 = 0;
    public static final int STYLEABLE_27_INDEX_1 = 1;
    public static final int STYLEABLE_27_INDEX_2 = 2;
    public static final int STYLEABLE_27_INDEX_3 = 3;
    public static final int STYLEABLE_27_INDEX_4 = 4;
    public static final int STYLEABLE_27_INDEX_5 = 5;
    public static final int STYLEABLE_27_INDEX_6 = 6;
    /**
     * Three IDs, each named below in order 0 to 2.
     */
    public static final int[] STYLEABLE_28 = {2130969117, 2130969119, 2130969120};
    public static final int STYLEABLE_28_INDEX_0 = 0;
    public static final int STYLEABLE_28_INDEX_1 = 1;
    public static final int STYLEABLE_28_INDEX_2 = 2;
    /**
     * Two IDs, each named below.
     */
    public static final int[] STYLEABLE_29 = {2130968784, 2130968787};
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_1 = 1;
    /**
     * Three IDs. Position 1, 2130969293, is also the only entry of STYLEABLE_100, where it sits at
     * position 0.
     */
    public static final int[] STYLEABLE_30 = {2130968785, 2130969293, 2130969491};
    public static final int STYLEABLE_30_INDEX_0 = 0;
    public static final int STYLEABLE_30_INDEX_1 = 1;
    public static final int STYLEABLE_30_INDEX_2 = 2;
    /**
     * Twenty-three upper-range IDs with no constants, so valid positions run 0 to 22.
     */
    public static final int[] STYLEABLE_31 = {2130968799, 2130968800, 2130968801, 2130968870, 2130968994, 2130968995,
            2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969008, 2130969067, 2130969309,
            2130969476, 2130969478, 2130969553, 2130969730, 2130969732, 2130969733, 2130969740, 2130969744};
    /**
     * Two IDs with no constants.
     */
    public static final int[] STYLEABLE_32 = {2130969175, 2130969176};
    /**
     * Five IDs: three lower-range ones, then two upper-range ones. 16843173 also appears in
     * STYLEABLE_53 and STYLEABLE_91.
     */
    public static final int[] STYLEABLE_33 = {16843173, 16843551, 16844359, 2130968631, 2130969162};
    /**
     * Four IDs. The lower-range ID 16843015 comes first.
     */
    public static final int[] STYLEABLE_34 = {16843015, 2130968713, 2130968719, 2130968720};
    /**
     * One hundred twenty-four IDs with no constants. The first 27 come from the lower range and
     * the remaining 97 from the upper range.
     */
    public static final int[] STYLEABLE_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968635, 2130968636, 2130968672, 2130968673, 2130968674, 2130968739, 2130968852, 2130968853, 2130968941,
            2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044,
            2130969045, 2130969046, 2130969047, 2130969048, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
            2130969075, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
            2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193,
            2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
            2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969231, 2130969232, 2130969235, 2130969240, 2130969352, 2130969353, 2130969400, 2130969408, 2130969415,
            2130969444, 2130969445, 2130969446, 2130969765, 2130969767, 2130969769, 2130969789};
    /**
     * A long array that shares many IDs with STYLEABLE_35, but at different positions because its
     * lower-range lead-in holds other entries. No constants follow.
     */
    public static final int[] STYLEABLE_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968672, 2130968673,
            2130968674, 2130968739, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968849, 2130968852,
            2130968853, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043,
            2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969050, 2130969051, 2130969052, 2130969053,
            2130969054, 2130969075, 2130969169, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
            2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
            2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
            2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209,
            2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
            2130969219, 2130969220, 2130969221, 2130969222, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
            2130969229, 2130969230, 2130969231, 2130969232, 2130969235, 2130969236, 2130969240};
    /**
     * Two upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_37 = {2130968855, 2130969413};
    /**
     * A long array that overlaps heavily with STYLEABLE_35. Position 0, 16842948, is the same in
     * both, but later shared IDs shift because of extra entries such as 16843189 and 16843190.
     */
    public static final int[] STYLEABLE_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968635, 2130968636, 2130968672, 2130968673, 2130968674, 2130968739, 2130968848,
            2130968852, 2130968853, 2130968918, 2130968941, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040,
            2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969050,
            2130969051, 2130969052, 2130969053, 2130969054, 2130969075, 2130969177, 2130969178, 2130969179, 2130969180,
            2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969219, 2130969220, 2130969221, 2130969222, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
            2130969229, 2130969230, 2130969231, 2130969232, 2130969235, 2130969240, 2130969352, 2130969353, 2130969400,
            2130969408, 2130969415, 2130969446, 2130969767, 2130969769};
    /**
     * Two IDs with no constants.
     */
    public static final int[] STYLEABLE_39 = {2130969161, 2130969551};
    /**
     * Seven IDs. Position 0 is 16842931, the same ID that makes up the whole of STYLEABLE_2.
     */
    public static final int[] STYLEABLE_40 = {16842931, 2130969172, 2130969173, 2130969174, 2130969223, 2130969233,
            2130969234};
    /**
     * Eleven upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_41 = {2130968644, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898,
            2130968899, 2130968901, 2130968902, 2130968903, 2130969315};
    /**
     * Eight upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_42 = {2130968642, 2130968643, 2130968671, 2130968807, 2130968946, 2130969071,
            2130969520, 2130969712};
    /**
     * Single ID, 2130968963. The same ID sits at index 9 in STYLEABLE_69, 1 in STYLEABLE_92 and 6
     * in STYLEABLE_111, so an index constant means something only with its own array.
     */
    public static final int[] STYLEABLE_43 = {2130968963};
    /**
     * Six IDs. Position 1 is 2130968963, and the constants below leave it without a name.
     */
    public static final int[] STYLEABLE_44 = {2130968798, 2130968963, 2130969002, 2130969085, 2130969504, 2130969509};
    /**
     * The named positions are 0, 2, 3, 4 and 5. STYLEABLE_44_INDEX_0 reads 2130968798, and
     * STYLEABLE_44_INDEX_2 reads 2130969002.
     */
    public static final int STYLEABLE_44_INDEX_0 = 0;
    public static final int STYLEABLE_44_INDEX_2 = 2;
    public static final int STYLEABLE_44_INDEX_3 = 3;
    public static final int STYLEABLE_44_INDEX_4 = 4;
    public static final int STYLEABLE_44_INDEX_5 = 5;
    /**
     * Two IDs, each named below.
     */
    public static final int[] STYLEABLE_45 = {2130968675, 2130968676};
    public static final int STYLEABLE_45_INDEX_0 = 0;
    public static final int STYLEABLE_45_INDEX_1 = 1;
    /**
     * Seventeen IDs: one lower-range ID at position 0, then sixteen upper-range ones. No constants
     * follow.
     */
    public static final int[] STYLEABLE_46 = {16842766, 2130968662, 2130968663, 2130968689, 2130968963, 2130968979,
            2130969014, 2130969015, 2130969085, 2130969096, 2130969308, 2130969440, 2130969466, 2130969493, 2130969496,
            2130969504, 2130969778};
    /**
     * Its one ID equals position 0 of STYLEABLE_45, and both arrays name it with an INDEX_0
     * constant of value 0.
     */
    public static final int[] STYLEABLE_47 = {2130968675};
    public static final int STYLEABLE_47_INDEX_0 = 0;
    /**
     * Two IDs, each named below.
     */
    public static final int[] STYLEABLE_48 = {2130969149, 2130969245};
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    /**
     * Seven consecutive integer IDs, 2130969057 through 2130969063, with no constants.
     */
    public static final int[] STYLEABLE_49 = {2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
            2130969063};
    /**
     * Ten IDs: five from the lower range, then five from the upper range.
     */
    public static final int[] STYLEABLE_50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969055, 2130969064,
            2130969065, 2130969066, 2130969774};
    /**
     * Three IDs with a constant for every position. STYLEABLE_51_INDEX_2 reads the only
     * upper-range entry, 2130969068.
     */
    public static final int[] STYLEABLE_51 = {16843017, 16843264, 2130969068};
    public static final int STYLEABLE_51_INDEX_0 = 0;
    public static final int STYLEABLE_51_INDEX_1 = 1;
    public static final int STYLEABLE_51_INDEX_2 = 2;
    /**
     * Twelve IDs, all from the lower range, with no constants.
     */
    public static final int[] STYLEABLE_52 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Two lower-range IDs with no constants.
     */
    public static final int[] STYLEABLE_53 = {16843173, 16844052};
    /**
     * Fourteen upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_54 = {2130968633, 2130968686, 2130968707, 2130968871, 2130968891, 2130969110,
            2130969111, 2130969112, 2130969113, 2130969383, 2130969468, 2130969470, 2130969474, 2130969791};
    /**
     * Four IDs that match positions 13 to 16 of STYLEABLE_23 in the same order. Index 0 here
     * corresponds to index 13 there.
     */
    public static final int[] STYLEABLE_55 = {2130969385, 2130969387, 2130969388, 2130969391};
    /**
     * Nineteen IDs: twelve lower-range, then seven upper-range. No constants follow.
     */
    public static final int[] STYLEABLE_56 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968893, 2130969070, 2130969352, 2130969354,
            2130969765, 2130969767, 2130969769};
    /**
     * Twenty-one IDs. The first sixteen match STYLEABLE_59 exactly, and only the tail differs:
     * this array ends 2130969793 through 2130969797.
     */
    public static final int[] STYLEABLE_57 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968893, 2130969070, 2130969352, 2130969354, 2130969767, 2130969769,
            2130969793, 2130969794, 2130969795, 2130969796, 2130969797};
    /**
     * Twelve upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_58 = {2130968893, 2130968941, 2130969070, 2130969159, 2130969354, 2130969400,
            2130969402, 2130969403, 2130969404, 2130969405, 2130969514, 2130969767};
    /**
     * Twenty-one IDs, sharing the first sixteen with STYLEABLE_57. Here the tail starts one lower,
     * at 2130969792, and ends at 2130969796.
     */
    public static final int[] STYLEABLE_59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968893, 2130969070, 2130969352, 2130969354, 2130969767, 2130969769,
            2130969792, 2130969793, 2130969794, 2130969795, 2130969796};
    /**
     * Thirteen upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_60 = {2130969070, 2130969354, 2130969355, 2130969356, 2130969373, 2130969375,
            2130969376, 2130969771, 2130969772, 2130969773, 2130969786, 2130969787, 2130969788};
    /**
     * A long array that starts with nine lower-range IDs. Most of the rest repeats a run also
     * found in STYLEABLE_35, STYLEABLE_36 and STYLEABLE_38.
     */
    public static final int[] STYLEABLE_61 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968672, 2130968673, 2130968674, 2130968739, 2130968852, 2130968853, 2130969075,
            2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185,
            2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
            2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969212, 2130969213,
            2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
            2130969235, 2130969240, 2130969307, 2130969311, 2130969318, 2130969322};
    /**
     * Nine IDs: five lower-range, then four upper-range.
     */
    public static final int[] STYLEABLE_62 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968930, 2130968935,
            2130969312, 2130969503};
    /**
     * Four lower-range IDs. The first is the same 16842931 that opens STYLEABLE_2.
     */
    public static final int[] STYLEABLE_63 = {16842931, 16842996, 16842997, 16843137};
    /**
     * Two IDs with no constants.
     */
    public static final int[] STYLEABLE_64 = {2130969114, 2130969118};
    /**
     * Two lower-range IDs with no constants.
     */
    public static final int[] STYLEABLE_65 = {16843436, 16843437};
    /**
     * Four upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_66 = {2130968655, 2130968656, 2130968657, 2130968658};
    /**
     * Six consecutive IDs, 2130969265 through 2130969270.
     */
    public static final int[] STYLEABLE_67 = {2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270};
    /**
     * Single ID, named below with index 0. 16843296 is also position 2 of STYLEABLE_106.
     */
    public static final int[] STYLEABLE_68 = {16843296};
    public static final int STYLEABLE_68_INDEX_0 = 0;
    /**
     * Twenty-one IDs, so positions run 0 to 20. Six lower-range IDs come first.
     */
    public static final int[] STYLEABLE_69 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662,
            2130968663, 2130968879, 2130968963, 2130969097, 2130969099, 2130969100, 2130969101, 2130969104, 2130969105,
            2130969466, 2130969493, 2130969496, 2130969580, 2130969581};
    /**
     * Constants cover positions 0 to 16, then 19 and 20. Positions 17 and 18, holding 2130969493
     * and 2130969496, have no name.
     */
    public static final int STYLEABLE_69_INDEX_0 = 0;
    public static final int STYLEABLE_69_INDEX_1 = 1;
    public static final int STYLEABLE_69_INDEX_2 = 2;
    public static final int STYLEABLE_69_INDEX_3 = 3;
    public static final int STYLEABLE_69_INDEX_4 = 4;
    public static final int STYLEABLE_69_INDEX_5 = 5;
    public static final int STYLEABLE_69_INDEX_6 = 6;
    public static final int STYLEABLE_69_INDEX_7 = 7;
    public static final int STYLEABLE_69_INDEX_8 = 8;
    /**
     * Worked example: STYLEABLE_69_INDEX_9 reaches 2130968963, the first ID after the run
     * 2130968662, 2130968663 and 2130968879.
     */
    public static final int STYLEABLE_69_INDEX_9 = 9;
    public static final int STYLEABLE_69_INDEX_10 = 10;
    public static final int STYLEABLE_69_INDEX_11 = 11;
    public static final int STYLEABLE_69_INDEX_12 = 12;
    public static final int STYLEABLE_69_INDEX_13 = 13;
    public static final int STYLEABLE_69_INDEX_14 = 14;
    public static final int STYLEABLE_69_INDEX_15 = 15;
    public static final int STYLEABLE_69_INDEX_16 = 16;
    /**
     * The numbering resumes at 19. STYLEABLE_69_INDEX_19 reads 2130969580, and
     * STYLEABLE_69_INDEX_20 reads 2130969581, the last element.
     */
    public static final int STYLEABLE_69_INDEX_19 = 19;
    public static final int STYLEABLE_69_INDEX_20 = 20;
    /**
     * Three IDs, each named. The last two equal the last two of STYLEABLE_27.
     */
    public static final int[] STYLEABLE_70 = {2130968745, 2130969490, 2130969513};
    public static final int STYLEABLE_70_INDEX_0 = 0;
    public static final int STYLEABLE_70_INDEX_1 = 1;
    public static final int STYLEABLE_70_INDEX_2 = 2;
    /**
     * Ten IDs, so positions run 0 to 9.
     */
    public static final int[] STYLEABLE_71 = {16843277, 2130968906, 2130968907, 2130968908, 2130968909, 2130969369,
            2130969451, 2130969809, 2130969810, 2130969811};
    /**
     * The named positions are 1 to 4 and 6 to 9. Position 0 (16843277) and position 5 (2130969369)
     * have no constant.
     */
    public static final int STYLEABLE_71_INDEX_1 = 1;
    public static final int STYLEABLE_71_INDEX_2 = 2;
    public static final int STYLEABLE_71_INDEX_3 = 3;
    public static final int STYLEABLE_71_INDEX_4 = 4;
    public static final int STYLEABLE_71_INDEX_6 = 6;
    public static final int STYLEABLE_71_INDEX_7 = 7;
    public static final int STYLEABLE_71_INDEX_8 = 8;
    public static final int STYLEABLE_71_INDEX_9 = 9;
    /**
     * Ten IDs with a constant for every position. The four lower-range IDs at 0 to 3 equal
     * positions 1 to 4 of STYLEABLE_69.
     */
    public static final int[] STYLEABLE_72 = {16843191, 16843192, 16843193, 16843194, 2130969130, 2130969142,
            2130969143, 2130969150, 2130969151, 2130969155};
    public static final int STYLEABLE_72_INDEX_0 = 0;
    public static final int STYLEABLE_72_INDEX_1 = 1;
    public static final int STYLEABLE_72_INDEX_2 = 2;
    public static final int STYLEABLE_72_INDEX_3 = 3;
    public static final int STYLEABLE_72_INDEX_4 = 4;
    public static final int STYLEABLE_72_INDEX_5 = 5;
    public static final int STYLEABLE_72_INDEX_6 = 6;
    public static final int STYLEABLE_72_INDEX_7 = 7;
    public static final int STYLEABLE_72_INDEX_8 = 8;
    public static final int STYLEABLE_72_INDEX_9 = 9;
    /**
     * Twelve IDs, so positions run 0 to 11.
     */
    public static final int[] STYLEABLE_73 = {16843237, 2130968724, 2130968747, 2130968749, 2130968750, 2130968751,
            2130969466, 2130969493, 2130969496, 2130969548, 2130969580, 2130969581};
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    public static final int STYLEABLE_73_INDEX_6 = 6;
    /**
     * Positions 7 to 9 (2130969493, 2130969496, 2130969548) have no names. INDEX_10 and INDEX_11
     * reach the last two IDs, 2130969580 and 2130969581.
     */
    public static final int STYLEABLE_73_INDEX_10 = 10;
    public static final int STYLEABLE_73_INDEX_11 = 11;
    /**
     * Same two IDs, in the same order, as STYLEABLE_76, but held in a separate array object with
     * its own pair of constants.
     */
    public static final int[] STYLEABLE_74 = {2130968719, 2130969779};
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    /**
     * Four upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_75 = {2130968931, 2130968933, 2130968934, 2130968936};
    /**
     * Separate array equal in content to STYLEABLE_74. Writing to one leaves the other unchanged.
     */
    public static final int[] STYLEABLE_76 = {2130968719, 2130969779};
    public static final int STYLEABLE_76_INDEX_0 = 0;
    public static final int STYLEABLE_76_INDEX_1 = 1;
    /**
     * Here both 2130969493 and 2130969496 have constants, unlike STYLEABLE_69, STYLEABLE_73 and
     * STYLEABLE_123, where neither does.
     */
    public static final int[] STYLEABLE_77 = {2130969493, 2130969496};
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    /**
     * Three IDs. Positions 1 and 2 match STYLEABLE_79, while position 0 differs: 16843958 here,
     * 16842804 there.
     */
    public static final int[] STYLEABLE_78 = {16843958, 16844159, 2130969244};
    public static final int STYLEABLE_78_INDEX_0 = 0;
    public static final int STYLEABLE_78_INDEX_1 = 1;
    public static final int STYLEABLE_78_INDEX_2 = 2;
    /**
     * Three IDs, each named. They share positions 1 and 2 with STYLEABLE_78.
     */
    public static final int[] STYLEABLE_79 = {16842804, 16844159, 2130969244};
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_79_INDEX_2 = 2;
    /**
     * Two upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_80 = {2130968786, 2130969160};
    /**
     * Three IDs, each named below.
     */
    public static final int[] STYLEABLE_81 = {2130969362, 2130969590, 2130969731};
    public static final int STYLEABLE_81_INDEX_0 = 0;
    public static final int STYLEABLE_81_INDEX_1 = 1;
    public static final int STYLEABLE_81_INDEX_2 = 2;
    /**
     * Six lower-range IDs with no constants.
     */
    public static final int[] STYLEABLE_82 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Twenty-three IDs: thirteen lower-range, then ten upper-range. No constants follow.
     */
    public static final int[] STYLEABLE_83 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632,
            2130968856, 2130969104, 2130969105, 2130969372, 2130969501, 2130969751};
    /**
     * Nine IDs: seven lower-range, then two upper-range.
     */
    public static final int[] STYLEABLE_84 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969439, 2130969583};
    /**
     * Six consecutive IDs, 2130969323 through 2130969328.
     */
    public static final int[] STYLEABLE_85 = {2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328};
    /**
     * Ten upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_86 = {2130968635, 2130968636, 2130968941, 2130969351, 2130969353, 2130969400,
            2130969444, 2130969445, 2130969446, 2130969767};
    public static final int[] STYLEABLE_87 = {2130969374, 2130969377};
    public static final int[] STYLEABLE_88 = {2130968639, 2130968892, 2130969169, 2130969329, 2130969352, 2130969505};
    public static final int[] STYLEABLE_89 = {2130968910, 2130969170};
    public static final int[] STYLEABLE_90 = {2130969639, 2130969640, 2130969641};
    /**
     * Five IDs, each named below. Position 2 is 16843173, also the first entry of STYLEABLE_53.
     */
    public static final int[] STYLEABLE_91 = {16843093, 16843097, 16843173, 2130969264, 2130969493};
    public static final int STYLEABLE_91_INDEX_0 = 0;
    public static final int STYLEABLE_91_INDEX_1 = 1;
    public static final int STYLEABLE_91_INDEX_2 = 2;
    public static final int STYLEABLE_91_INDEX_3 = 3;
    public static final int STYLEABLE_91_INDEX_4 = 4;
    /**
     * Fourteen IDs with a constant for every position 0 to 13. Position 0 is 2130968662, and
     * position 13 is 2130969313.
     */
    public static final int[] STYLEABLE_92 = {2130968662, 2130968963, 2130969128, 2130969129, 2130969134, 2130969135,
            2130969139, 2130969140, 2130969141, 2130969153, 2130969154, 2130969155, 2130969165, 2130969313};
    public static final int STYLEABLE_92_INDEX_0 = 0;
    public static final int STYLEABLE_92_INDEX_1 = 1;
    public static final int STYLEABLE_92_INDEX_2 = 2;
    public static final int STYLEABLE_92_INDEX_3 = 3;
    public static final int STYLEABLE_92_INDEX_4 = 4;
    public static final int STYLEABLE_92_INDEX_5 = 5;
    public static final int STYLEABLE_92_INDEX_6 = 6;
    public static final int STYLEABLE_92_INDEX_7 = 7;
    public static final int STYLEABLE_92_INDEX_8 = 8;
    public static final int STYLEABLE_92_INDEX_9 = 9;
    public static final int STYLEABLE_92_INDEX_10 = 10;
    public static final int STYLEABLE_92_INDEX_11 = 11;
    public static final int STYLEABLE_92_INDEX_12 = 12;
    public static final int STYLEABLE_92_INDEX_13 = 13;
    /**
     * Three IDs with no constants.
     */
    public static final int[] STYLEABLE_93 = {2130969078, 2130969137, 2130969314};
    /**
     * Thirty-four IDs, so positions run 0 to 33. Four lower-range IDs come first, and no constants
     * follow.
     */
    public static final int[] STYLEABLE_94 = {16842931, 16842964, 16842973, 16843039, 2130968692, 2130968933,
            2130968934, 2130968952, 2130968963, 2130969078, 2130969129, 2130969131, 2130969133, 2130969134, 2130969135,
            2130969136, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969152,
            2130969155, 2130969156, 2130969313, 2130969493, 2130969496, 2130969584, 2130969585, 2130969586, 2130969587,
            2130969752};
    public static final int[] STYLEABLE_95 = {2130968783, 2130969637};
    /**
     * Nineteen upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_96 = {2130968645, 2130968938, 2130968939, 2130968940, 2130969243, 2130969303,
            2130969310, 2130969357, 2130969367, 2130969379, 2130969467, 2130969528, 2130969529, 2130969530, 2130969531,
            2130969532, 2130969753, 2130969754, 2130969755};
    /**
     * Three IDs. Position 0, 16843126, also appears as position 1 of STYLEABLE_112.
     */
    public static final int[] STYLEABLE_97 = {16843126, 16843465, 2130969382};
    public static final int[] STYLEABLE_98 = {2130969545};
    public static final int[] STYLEABLE_99 = {16842972, 16843551, 2130969211, 2130969352, 2130969789};
    /**
     * Single ID named below. It equals position 1 of STYLEABLE_30.
     */
    public static final int[] STYLEABLE_100 = {2130969293};
    public static final int STYLEABLE_100_INDEX_0 = 0;
    public static final int[] STYLEABLE_101 = {2130969320, 2130969781};
    public static final int[] STYLEABLE_102 = {2130969384, 2130969390};
    /**
     * Twelve IDs: three lower-range, then nine upper-range.
     */
    public static final int[] STYLEABLE_103 = {16842948, 16842987, 16842993, 2130969016, 2130969017, 2130969018,
            2130969019, 2130969020, 2130969171, 2130969465, 2130969519, 2130969534};
    public static final int[] STYLEABLE_104 = {2130969123};
    /**
     * Single ID, named below with index 0.
     */
    public static final int[] STYLEABLE_105 = {2130968682};
    public static final int STYLEABLE_105_INDEX_0 = 0;
    /**
     * Seventeen IDs: four lower-range, then thirteen upper-range.
     */
    public static final int[] STYLEABLE_106 = {16842970, 16843039, 16843296, 16843364, 2130968788, 2130968847,
            2130968912, 2130969073, 2130969106, 2130969168, 2130969447, 2130969448, 2130969479, 2130969480, 2130969588,
            2130969597, 2130969790};
    /**
     * Ten IDs, all named. The values run from 2130968874 to 2130968884 without 2130968879, so
     * STYLEABLE_107_INDEX_5 reads 2130968880.
     */
    public static final int[] STYLEABLE_107 = {2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968880,
            2130968881, 2130968882, 2130968883, 2130968884};
    public static final int STYLEABLE_107_INDEX_0 = 0;
    public static final int STYLEABLE_107_INDEX_1 = 1;
    public static final int STYLEABLE_107_INDEX_2 = 2;
    public static final int STYLEABLE_107_INDEX_3 = 3;
    public static final int STYLEABLE_107_INDEX_4 = 4;
    public static final int STYLEABLE_107_INDEX_5 = 5;
    public static final int STYLEABLE_107_INDEX_6 = 6;
    public static final int STYLEABLE_107_INDEX_7 = 7;
    public static final int STYLEABLE_107_INDEX_8 = 8;
    public static final int STYLEABLE_107_INDEX_9 = 9;
    /**
     * Eleven IDs. The first seven run from 2130968863 to 2130968869, and no constants follow.
     */
    public static final int[] STYLEABLE_108 = {2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868,
            2130968869, 2130969493, 2130969496, 2130969580, 2130969581};
    /**
     * Twenty-two IDs: five lower-range, then seventeen upper-range.
     */
    public static final int[] STYLEABLE_109 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969076,
            2130969077, 2130969163, 2130969164, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969721,
            2130969722, 2130969723, 2130969727, 2130969757, 2130969758, 2130969759, 2130969761};
    public static final int[] STYLEABLE_110 = {2130969516, 2130969517, 2130969518};
    /**
     * Eight IDs with a constant for every position. STYLEABLE_111_INDEX_0 reads the lone
     * lower-range entry, 16843039.
     */
    public static final int[] STYLEABLE_111 = {16843039, 2130968613, 2130968637, 2130968659, 2130968662, 2130968663,
            2130968963, 2130969304};
    public static final int STYLEABLE_111_INDEX_0 = 0;
    public static final int STYLEABLE_111_INDEX_1 = 1;
    public static final int STYLEABLE_111_INDEX_2 = 2;
    public static final int STYLEABLE_111_INDEX_3 = 3;
    public static final int STYLEABLE_111_INDEX_4 = 4;
    public static final int STYLEABLE_111_INDEX_5 = 5;
    public static final int STYLEABLE_111_INDEX_6 = 6;
    public static final int STYLEABLE_111_INDEX_7 = 7;
    /**
     * Five IDs with no constants.
     */
    public static final int[] STYLEABLE_112 = {16842930, 16843126, 16843131, 16843362, 2130969423};
    public static final int[] STYLEABLE_113 = {16842960, 2130968854};
    /**
     * Equal in content and order to STYLEABLE_8, but a distinct array object.
     */
    public static final int[] STYLEABLE_114 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Single ID, 16843161, also found in STYLEABLE_9 at position 1 and STYLEABLE_10 at position 0.
     */
    public static final int[] STYLEABLE_115 = {16843161};
    public static final int[] STYLEABLE_116 = {2130968913};
    /**
     * Fourteen IDs: three lower-range, then eleven upper-range.
     */
    public static final int[] STYLEABLE_117 = {16843044, 16843045, 16843074, 2130969507, 2130969527, 2130969601,
            2130969602, 2130969606, 2130969718, 2130969719, 2130969720, 2130969756, 2130969763, 2130969764};
    /**
     * Single ID that matches position 1 of both STYLEABLE_74 and STYLEABLE_76.
     */
    public static final int[] STYLEABLE_118 = {2130969779};
    public static final int[] STYLEABLE_119 = {16842754, 16842994, 16843087};
    /**
     * Twenty-six upper-range IDs with no constants.
     */
    public static final int[] STYLEABLE_120 = {2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614,
            2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623,
            2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969632, 2130969634,
            2130969635, 2130969636};
    /**
     * Sixteen IDs, so positions run 0 to 15. Twelve lower-range IDs come before four upper-range
     * ones.
     */
    public static final int[] STYLEABLE_121 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969056, 2130969065, 2130969642, 2130969699};
    /**
     * Constants cover positions 0 to 10, 12 and 14. Positions 11, 13 and 15 hold 16844165,
     * 2130969065 and 2130969699 and have no name.
     */
    public static final int STYLEABLE_121_INDEX_0 = 0;
    public static final int STYLEABLE_121_INDEX_1 = 1;
    public static final int STYLEABLE_121_INDEX_2 = 2;
    public static final int STYLEABLE_121_INDEX_3 = 3;
    public static final int STYLEABLE_121_INDEX_4 = 4;
    public static final int STYLEABLE_121_INDEX_5 = 5;
    public static final int STYLEABLE_121_INDEX_6 = 6;
    public static final int STYLEABLE_121_INDEX_7 = 7;
    public static final int STYLEABLE_121_INDEX_8 = 8;
    public static final int STYLEABLE_121_INDEX_9 = 9;
    public static final int STYLEABLE_121_INDEX_10 = 10;
    /**
     * STYLEABLE_121_INDEX_12 reads 2130969056, and STYLEABLE_121_INDEX_14 reads 2130969642.
     */
    public static final int STYLEABLE_121_INDEX_12 = 12;
    public static final int STYLEABLE_121_INDEX_14 = 14;
    public static final int[] STYLEABLE_122 = {2130969693};
    public static final int STYLEABLE_122_INDEX_0 = 0;
    /**
     * Sixty-five IDs, so positions run 0 to 64. Five lower-range IDs come first.
     */
    public static final int[] STYLEABLE_123 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968696,
            2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705,
            2130968706, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968971, 2130968972,
            2130968973, 2130968974, 2130968975, 2130968976, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987,
            2130968988, 2130968989, 2130968993, 2130969080, 2130969081, 2130969082, 2130969083, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969410, 2130969411,
            2130969412, 2130969436, 2130969437, 2130969438, 2130969493, 2130969496, 2130969538, 2130969539, 2130969540,
            2130969541, 2130969542, 2130969594, 2130969595, 2130969596};
    /**
     * Constants run from 0 to 54 and then from 57 to 64. For example, STYLEABLE_123_INDEX_5 reads
     * 2130968696, the first upper-range ID.
     */
    public static final int STYLEABLE_123_INDEX_0 = 0;
    public static final int STYLEABLE_123_INDEX_1 = 1;
    public static final int STYLEABLE_123_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_3 = 3;
    public static final int STYLEABLE_123_INDEX_4 = 4;
    public static final int STYLEABLE_123_INDEX_5 = 5;
    public static final int STYLEABLE_123_INDEX_6 = 6;
    public static final int STYLEABLE_123_INDEX_7 = 7;
    public static final int STYLEABLE_123_INDEX_8 = 8;
    public static final int STYLEABLE_123_INDEX_9 = 9;
    public static final int STYLEABLE_123_INDEX_10 = 10;
    public static final int STYLEABLE_123_INDEX_11 = 11;
    public static final int STYLEABLE_123_INDEX_12 = 12;
    public static final int STYLEABLE_123_INDEX_13 = 13;
    public static final int STYLEABLE_123_INDEX_14 = 14;
    public static final int STYLEABLE_123_INDEX_15 = 15;
    public static final int STYLEABLE_123_INDEX_16 = 16;
    public static final int STYLEABLE_123_INDEX_17 = 17;
    public static final int STYLEABLE_123_INDEX_18 = 18;
    public static final int STYLEABLE_123_INDEX_19 = 19;
    public static final int STYLEABLE_123_INDEX_20 = 20;
    public static final int STYLEABLE_123_INDEX_21 = 21;
    public static final int STYLEABLE_123_INDEX_22 = 22;
    public static final int STYLEABLE_123_INDEX_23 = 23;
    public static final int STYLEABLE_123_INDEX_24 = 24;
    public static final int STYLEABLE_123_INDEX_25 = 25;
    public static final int STYLEABLE_123_INDEX_26 = 26;
    public static final int STYLEABLE_123_INDEX_27 = 27;
    public static final int STYLEABLE_123_INDEX_28 = 28;
    public static final int STYLEABLE_123_INDEX_29 = 29;
    public static final int STYLEABLE_123_INDEX_30 = 30;
    public static final int STYLEABLE_123_INDEX_31 = 31;
    public static final int STYLEABLE_123_INDEX_32 = 32;
    public static final int STYLEABLE_123_INDEX_33 = 33;
    public static final int STYLEABLE_123_INDEX_34 = 34;
    public static final int STYLEABLE_123_INDEX_35 = 35;
    public static final int STYLEABLE_123_INDEX_36 = 36;
    public static final int STYLEABLE_123_INDEX_37 = 37;
    public static final int STYLEABLE_123_INDEX_38 = 38;
    public static final int STYLEABLE_123_INDEX_39 = 39;
    public static final int STYLEABLE_123_INDEX_40 = 40;
    public static final int STYLEABLE_123_INDEX_41 = 41;
    public static final int STYLEABLE_123_INDEX_42 = 42;
    public static final int STYLEABLE_123_INDEX_43 = 43;
    public static final int STYLEABLE_123_INDEX_44 = 44;
    public static final int STYLEABLE_123_INDEX_45 = 45;
    public static final int STYLEABLE_123_INDEX_46 = 46;
    public static final int STYLEABLE_123_INDEX_47 = 47;
    public static final int STYLEABLE_123_INDEX_48 = 48;
    public static final int STYLEABLE_123_INDEX_49 = 49;
    public static final int STYLEABLE_123_INDEX_50 = 50;
    public static final int STYLEABLE_123_INDEX_51 = 51;
    public static final int STYLEABLE_123_INDEX_52 = 52;
    public static final int STYLEABLE_123_INDEX_53 = 53;
    public static final int STYLEABLE_123_INDEX_54 = 54;
    /**
     * Numbering jumps from 54 to 57. Positions 55 and 56 hold 2130969493 and 2130969496 with no
     * constant, and STYLEABLE_123_INDEX_57 reads 2130969538.
     */
    public static final int STYLEABLE_123_INDEX_57 = 57;
    public static final int STYLEABLE_123_INDEX_58 = 58;
    public static final int STYLEABLE_123_INDEX_59 = 59;
    public static final int STYLEABLE_123_INDEX_60 = 60;
    public static final int STYLEABLE_123_INDEX_61 = 61;
    public static final int STYLEABLE_123_INDEX_62 = 62;
    public static final int STYLEABLE_123_INDEX_63 = 63;
    /**
     * The last position: STYLEABLE_123_INDEX_64 equals length minus one and reads 2130969596.
     */
    public static final int STYLEABLE_123_INDEX_64 = 64;
    /**
     * Three IDs, each named below.
     */
    public static final int[] STYLEABLE_124 = {16842804, 2130968977, 2130968978};
    public static final int STYLEABLE_124_INDEX_0 = 0;
    public static final int STYLEABLE_124_INDEX_1 = 1;
    public static final int STYLEABLE_124_INDEX_2 = 2;
    /**
     * Thirty IDs. Positions 5 to 10 hold 2130968857 through 2130968862, the same run that sits at
     * positions 3 to 8 of STYLEABLE_1.
     */
    public static final int[] STYLEABLE_125 = {16842927, 16843072, 2130968714, 2130968796, 2130968797, 2130968857,
            2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130969262, 2130969263, 2130969305, 2130969313,
            2130969360, 2130969361, 2130969423, 2130969589, 2130969591, 2130969592, 2130969730, 2130969734, 2130969735,
            2130969736, 2130969737, 2130969738, 2130969739, 2130969741, 2130969742};
    /**
     * Eight IDs: seven lower-range, then 2130968662.
     */
    public static final int[] STYLEABLE_126 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968662};
    /**
     * Twelve IDs: eleven lower-range, then 2130969765.
     */
    public static final int[] STYLEABLE_127 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969765};
    /**
     * Eleven IDs. 16842960 comes first, and no constants follow.
     */
    public static final int[] STYLEABLE_128 = {16842960, 2130968652, 2130968850, 2130968851, 2130968957, 2130969170,
            2130969349, 2130969400, 2130969535, 2130969766, 2130969768};
    /**
     * Five IDs. Position 0, 2130968854, is also position 1 of STYLEABLE_113.
     */
    public static final int[] STYLEABLE_129 = {2130968854, 2130969460, 2130969461, 2130969462, 2130969463};
    /**
     * Five IDs with no constants.
     */
    public static final int[] STYLEABLE_130 = {16842752, 16842970, 2130969386, 2130969389, 2130969710};
    /**
     * Three IDs that match positions 0, 6 and 7 of STYLEABLE_69.
     */
    public static final int[] STYLEABLE_131 = {16842964, 2130968662, 2130968663};
    /**
     * Single ID, 16842948, which also opens STYLEABLE_35, STYLEABLE_36, STYLEABLE_38 and
     * STYLEABLE_61.
     */
    public static final int[] STYLEABLE_132 = {16842948};
    /**
     * Three lower-range IDs with no constants.
     */
    public static final int[] STYLEABLE_133 = {16842960, 16842994, 16842995};
}
