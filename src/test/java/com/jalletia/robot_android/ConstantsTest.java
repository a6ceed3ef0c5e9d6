/*
 * Tests Constants' printing, shuffling, random action list and lookup of resources by name, and
 * the SpeedMode and LightMode cycles with the image each mode maps to.
 */
package com.jalletia.robot_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConstantsTest {
    /**
     * The 27 codes main is expected to print, in ascending order so that a sorted printed line can
     * be compared to them directly.
     */
    private static final String CODES = "011,012,019,020,023,024,025,026,027,028,029,030,033,034,039,040,041,042,053,054,059,060,068,069,070,072,076";

    @Test
    public void mainPrintsFiveShufflesOfTheActionList() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Constants.main(new String[0]);
        } finally {
            // Restores the real output even if main throws, so later tests still print to the
            // console.
            System.setOut(out);
        }
        List<String> lines = new ArrayList<>();
        for (String line : printed.toString().split("\n")) {
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        assertEquals(5, lines.size());
        List<String> sorted = Arrays.asList(CODES.split(","));
        for (String line : lines) {
            // Each line is read as a bracketed, comma-space list, such as [011, 076, ...]. After
            // sorting it must equal CODES, so every shuffle keeps each code exactly once.
            List<String> codes = new ArrayList<>(Arrays.asList(line.substring(1, line.length() - 1).split(", ")));
            codes.sort(null);
            assertEquals(sorted, codes);
        }
    }

    @Test
    public void shuffleKeepsEveryElementAndLeavesAnEmptyArray() {
        Integer[] numbers = new Integer[50];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = i;
        }
        Constants.shuffle(numbers);
        // Fifty distinct values left means nothing was lost or duplicated; the test does not check
        // that the order changed.
        assertEquals(50, new HashSet<>(Arrays.asList(numbers)).size());
        Integer[] none = new Integer[0];
        // A zero-length array must pass through without an exception.
        Constants.shuffle(none);
        assertEquals(0, none.length);
    }

    @Test
    public void randomActionsAreThe36GroupsInAFreshOrderEachCall() {
        Set<List<String>> orders = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            List<String> actions = Constants.getRandomAction();
            // Each call must give 36 distinct groups; a duplicate in the list would shrink this
            // set.
            assertEquals(36, new HashSet<>(actions).size());
            for (String action : actions) {
                // Each returned code must name an existing group_ drawable, since 0 is what
                // getResourceId gives for an unknown name, as the last check shows.
                assertNotEquals(0, Constants.getResourceId("group_" + action));
            }
            orders.add(actions);
        }
        // Five identical orders of 36 items by chance are practically impossible, so a single
        // distinct order would mean no shuffling.
        assertNotEquals(1, orders.size());
        assertEquals(R.drawable.hand_101, Constants.getResourceId("hand_101"));
        assertEquals(0, Constants.getResourceId("group_999"));
    }

    @Test
    public void speedCyclesSlowMiddleQuickAndShowsItsImage() {
        assertEquals(SpeedMode.Middle, SpeedMode.toNext(SpeedMode.Slow));
        assertEquals(SpeedMode.Quick, SpeedMode.toNext(SpeedMode.Middle));
        assertEquals(SpeedMode.Slow, SpeedMode.toNext(SpeedMode.Quick));
        // Fastest is outside the cycle; toNext sends it back to Slow.
        assertEquals(SpeedMode.Slow, SpeedMode.toNext(SpeedMode.Fastest));
        assertEquals(R.mipmap.ic_speed_3, SpeedMode.handMode2Res(SpeedMode.Quick));
        assertEquals(R.mipmap.ic_speed_1, SpeedMode.handMode2Res(SpeedMode.Slow));
        assertEquals(R.mipmap.ic_p_s_speed2, SpeedMode.programmeMode2Res(SpeedMode.Middle));
        assertEquals(R.mipmap.ic_p_s_speed1, SpeedMode.programmeMode2Res(SpeedMode.Fastest));
    }

    @Test
    public void eyesLoopThroughNineModesAndShowTheirImages() {
        int mode = LightMode.Light;
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 9; i++) {
            seen.add(mode);
            mode = LightMode.toNext(mode);
        }
        // After nine steps the mode is Light again and all nine were different, so the modes form
        // one cycle of nine.
        assertEquals(LightMode.Light, mode);
        assertEquals(9, seen.size());
        // An unknown mode restarts at Light, and below it maps to the Light image.
        assertEquals(LightMode.Light, LightMode.toNext(99));
        assertEquals(R.mipmap.ic_eyes_drakblue, LightMode.handMode2Res(LightMode.Blue));
        assertEquals(R.mipmap.ic_eyes_blink, LightMode.handMode2Res(LightMode.Blink_2));
        assertEquals(R.mipmap.ic_eyes_light, LightMode.handMode2Res(99));
        assertEquals(R.mipmap.ic_p_s_eyes_blue, LightMode.programmeMode2Res(LightMode.DrakBlue));
        assertEquals(R.mipmap.ic_p_s_eyes_light, LightMode.programmeMode2Res(LightMode.Light));
    }
}
