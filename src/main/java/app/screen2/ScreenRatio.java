/*
 * Enumerates fixed screen shapes and maps each one to a ratio through ratio(). height() turns that
 * ratio into a pixel height against the fixed width. ScreenUtils reads the current screen's ratio
 * through getDeviceRatio to size layouts.
 */
package app.screen2;

import app.components.ComponentHealth;

/**
 * Screen aspect ratios; width is fixed at 720 and height scales with the ratio.
 */
public enum ScreenRatio {

    _1_ratio__1_333___screen__1024x768___ipad,  //ipad
    _2_ratio__1_500,
    _3_ratio__1_600,
    _4_ratio__1_706___screen__1024x600___7_inch,
    _5_ratio__1_777___screen__1280x720___normal,
    /**
     * This constant is listed before the 2.0 and 2.048 constants, so declaration order and
     * ordinal() do not rise with ratio.
     */
    _8_ratio__2_058___screen__2223x1080__vsmart_live4,
    _6_ratio__2_000___screen__1440x720,
    _7_ratio__2_048___screen__1024x500,
    _9_ratio__2_166___screen__2340x1080,
    _10_ratio__2_200___screen_____________longest,
    _1024_500_wallpaper,

    _Ad_1_1,
    _Ad_191_1,

    _Ad_4_5,
    ;

    static
    {
        ComponentHealth.allValid();
    }

    public float height()
    {
        // For example, the 1.777777 ratio gives about 1280, and _Ad_4_5 gives 1.25 × 720 = 900.
        return ratio() * 720;
    }

    public float width()
    {
        return 720;
    }

    public final float ratio()
    {
        switch (this) {
            case _1_ratio__1_333___screen__1024x768___ipad:
                return 1.33333f;
            case _2_ratio__1_500:
                return 1.5f;
            case _3_ratio__1_600:
                return 1.6f;
            case _4_ratio__1_706___screen__1024x600___7_inch:
                return 1.706667f;
            case _5_ratio__1_777___screen__1280x720___normal:
                return 1.777777f;
            case _6_ratio__2_000___screen__1440x720:
                return 2f;
            case _7_ratio__2_048___screen__1024x500:
                return 2.048f;
            case _8_ratio__2_058___screen__2223x1080__vsmart_live4:
                return 2.0583334f;
            case _9_ratio__2_166___screen__2340x1080:
                return 2.16666f;
            case _10_ratio__2_200___screen_____________longest:
                return 2.2f;
            case _Ad_1_1:
                return 1;
            case _Ad_191_1:
                return 1.91f;
            case _Ad_4_5:
                return 1.25f;
            case _1024_500_wallpaper:
                // _1024_500_wallpaper shares 2.048 with the 1024x500 constant; ScreenUtils tells
                // the two apart only by giving the wallpaper a smaller reference width.
                return 2.048f;
            default:
                return 1.77777f;
        }
    }
}
