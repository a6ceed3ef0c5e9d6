/*
 * Speed codes mapped to speed icons for two screens and stepped through a cycle by toNext.
 */
package com.jalletia.robot_android;

public class SpeedMode
{
    public static final int Fastest=0;
    public static final int Quick=1;
    public static final int Middle=2;
    public static final int Slow=3;

    public static int handMode2Res(int mode)
    {
        // Fastest, Slow and unknown codes all fall to the speed_1 image.
        int cs=R.mipmap.ic_speed_1;
        switch (mode)
        {
            case Quick:cs = R.mipmap.ic_speed_3;break;
            case Middle:cs = R.mipmap.ic_speed_2;break;
        }
        return cs;
    }

    public static int programmeMode2Res(int mode)
    {
        int cs=R.mipmap.ic_p_s_speed1;
        switch (mode)
        {
            case Quick:cs = R.mipmap.ic_p_s_speed3;break;
            case Middle:cs = R.mipmap.ic_p_s_speed2;break;
        }
        return cs;
    }

    public static byte toNext(int mode)
    {
        // Cycle is Slow, Middle, Quick, Slow; Fastest and unknown codes go to Slow, so Fastest is
        // never produced.
        int next=Slow;
        switch (mode)
        {
            case Middle:next=Quick;break;
            case Slow:next=Middle;break;
        }
        return (byte)next;
    }
}
