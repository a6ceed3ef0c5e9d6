/*
 * Eye light modes as int codes, mapped to drawable images for the hand-control and programming
 * screens and stepped through in a fixed cycle by toNext.
 */
package com.jalletia.robot_android;

/**
 * Extends the SDK class of the same name, adding the codes and image mappings below.
 */
public class LightMode extends com.jalletia.hysdk.utils.LightMode
{
    public static final int Light = 0;
    public static final int Blue = 1;
    public static final int DrakBlue = 2;
    public static final int Green = 3;
    public static final int Yellow = 4;
    public static final int Red = 5;
    public static final int Purple = 6;
    public static final int White = 7;
    public static final int Blink_2 = 20;
    private static final int SkyBlue = 10;
    private static final int Blink = 1;
    private static final int Orange = 11;
    private static final int GrassGreen = 12;
    private static final int Pink = 9;
    private static final int Carmine = 13;
    private static final int Close = 0;

    public static final int Blink_2_Value=4;

    public static int handMode2Res(int mode)
    {
        // Starts from the light image, so Light and any code without a case, including the private
        // constants, get it.
        int drawbg= R.mipmap.ic_eyes_light;
        switch (mode)
        {
            case Blue:drawbg = R.mipmap.ic_eyes_drakblue;break;
            case Green:drawbg = R.mipmap.ic_eyes_green;break;
            case DrakBlue:drawbg = R.mipmap.ic_eyes_blue;break;
            case Yellow:drawbg = R.mipmap.ic_eyes_yellow;break;
            case Purple:drawbg = R.mipmap.ic_eyes_purple;break;
            case White:drawbg = R.mipmap.ic_eyes_white;break;
            case Red:drawbg = R.mipmap.ic_eyes_red;break;
            case Blink_2:drawbg = R.mipmap.ic_eyes_blink;break;
        }
        return drawbg;
    }

    public static int programmeMode2Res(int mode)
    {
        // Same case mapping as handMode2Res, but using the programming-screen image set.
        int drawbg=R.mipmap.ic_p_s_eyes_light;
        switch (mode)
        {
            case Blue:drawbg=R.mipmap.ic_p_s_eyes_drakblue;break;
            case Green:drawbg=R.mipmap.ic_p_s_eyes_green;break;
            case DrakBlue:drawbg=R.mipmap.ic_p_s_eyes_blue;break;
            case Yellow:drawbg=R.mipmap.ic_p_s_eyes_yellow;break;
            case Purple:drawbg=R.mipmap.ic_p_s_eyes_purple;break;
            case White:drawbg=R.mipmap.ic_p_s_eyes_white;break;
            case Red:drawbg = R.mipmap.ic_p_s_eyes_red;break;
            case Blink_2:drawbg=R.mipmap.ic_p_s_eyes_blink;break;
        }
        return drawbg;
    }

    /**
     * Traced cycle: Light, Blink_2, Red, White, Green, DrakBlue, Blue, Yellow, Purple, then back
     * to Light.
     */
    public static int toNext(int mode)
    {

        // Starting at 0 makes Purple, which has no case, and any unknown code wrap back to Light.
        int next=0;
        switch (mode)
        {
            case Blue:next=Yellow;break;
            case DrakBlue:next=Blue;break;
            case Green:next=DrakBlue;break;
            case White:next=Green;break;
            case Yellow:next = Purple;break;
            case Red:next=White;break;

            case Blink_2:next=Red;break;

            case Light:next=Blink_2;break;
        }
        return next;
    }

}
