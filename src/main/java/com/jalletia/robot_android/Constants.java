/*
 * Static helpers: look up a drawable by name through reflection, shuffle arrays in place to return
 * a randomly ordered list of action codes, and format milliseconds as minutes and seconds; main
 * prints repeated shuffles of a shorter code list.
 */
package com.jalletia.robot_android;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class Constants
{
    public static int getResourceId(final String name)
    {
        // Reads the named static field of R.drawable reflectively; any failure, such as no field
        // of that name, is printed and gives 0.
        try {
            return Integer.parseInt(R.drawable.class.getField(name).get(null).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static <T> void swap(T a[], int i, int j)
    {
        T t = a[i];
        a[i] = a[j];
        a[j] = t;
    }

    private static Random rand = new Random();
    public static <T> void shuffle(T[] a)
    {
        // Fisher-Yates: each pass swaps a random index below i into slot i-1, so every ordering is
        // equally likely; an empty array is left unchanged.
        for (int i = a.length; i > 0; i--)
            swap(a, rand.nextInt(i), i - 1);
    }

    public static List<String> getRandomAction()
    {
        String[] children="011,012,019,020,023,024,025,026,027,028,029,030,033,034,039,040,041,042,053,054,059,060,068,069,070,072,076,016,021,035,037,046,056,058,062,082".split(",");
        shuffle(children);
        // The list is fixed-size and backed by the shuffled array.
        return Arrays.asList(children);
    }

    public static String formatTime(int ms)
    {
        // Only minutes and seconds are printed, so 75000 gives 01:15 in a whole-hour time zone.
        return TimeUtils.millis2String(ms, new SimpleDateFormat("mm:ss"));
    }


    public static void main(String[] args)
    {

        // The same array is shuffled again each time, so each printed order builds on the previous
        // one.
        String[] children="011,012,019,020,023,024,025,026,027,028,029,030,033,034,039,040,041,042,053,054,059,060,068,069,070,072,076".split(",");
        shuffle(children);
        System.out.println(Arrays.toString(children) +"\n");
        shuffle(children);
        System.out.println(Arrays.toString(children) +"\n");
        shuffle(children);
        System.out.println(Arrays.toString(children) +"\n");
        shuffle(children);
        System.out.println(Arrays.toString(children) +"\n");
        shuffle(children);
        System.out.println(Arrays.toString(children) +"\n");
    }
}
