/*
 * Loads the ad unit IDs from a cached data file and hands them to the platform ad service. The
 * static initializer builds a field serializer that maps the keys "a" to "d" onto the
 * interstitial, rewarded and banner IDs and the version. loadAdIds reads the cache file, parses it
 * with that serializer and calls setAdUnitIds. It passes the parsed IDs unless test ads are
 * requested or the file is missing; then it passes three fallback IDs decoded in place. In debug
 * builds it also copies the parsed version into the static adsVersion.
 */
package app.ads2;

import app.asset.FileLoadUtils;
import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import com.badlogic.gdx.files.FileHandle;
import app.platform.PlatformServices;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import json.StringField;
import ui.Screen;

public class AdConfig extends GameGlobals {
    public static final FieldSerializer<AdConfig> adSerializer;
    public static String adsVersion;
    public String interstitialAdId;
    public String rewardedAdId;
    public String bannerAdId;
    public String version;

    static {
        ComponentHealth.allValid();
        // Each StringField binds one short key to a getter and setter pair, so parsing fills the
        // matching field and serializing reads it; renaming a key breaks files written with the
        // old key.
        adSerializer = new FieldSerializer<AdConfig>(AdConfig.class) {
            @Override
            public void declareFields(PrintList<FieldBinding<AdConfig>> fields) {
                fields.add(new StringField<AdConfig>("a") {
                    @Override
                    public String getValue(AdConfig record) {
                        return record.interstitialAdId;
                    }

                    @Override
                    public void setValue(AdConfig record, String value) {
                        record.interstitialAdId = value;
                    }
                });
                fields.add(new StringField<AdConfig>("b") {
                    @Override
                    public String getValue(AdConfig record) {
                        return record.rewardedAdId;
                    }

                    @Override
                    public void setValue(AdConfig record, String value) {
                        record.rewardedAdId = value;
                    }
                });
                fields.add(new StringField<AdConfig>("c") {
                    @Override
                    public String getValue(AdConfig record) {
                        return record.bannerAdId;
                    }

                    @Override
                    public void setValue(AdConfig record, String value) {
                        record.bannerAdId = value;
                    }
                });
                fields.add(new StringField<AdConfig>("d") {
                    @Override
                    public String getValue(AdConfig record) {
                        return record.version;
                    }

                    @Override
                    public void setValue(AdConfig record, String value) {
                        record.version = value;
                    }
                });
            }
        };
    }

    public static final void loadAdIds() {
        AdConfig dataAds = null;
        // The cache file name is decoded at run time; a missing file leaves dataAds null, which
        // later forces the fallback branch.
        FileHandle dataAdFile = Globals.getCacheFile(Features.decode("{eu2/qspqfsujft", -1));
        if (!dataAdFile.exists()) {
            Features.log(TextStyles.ansiRed + "dataAdFile not existed");
        } else {
            // The bytes become text through the platform default charset before the serializer
            // parses them.
            String oldText = new String(FileLoadUtils.loadBytes(dataAdFile, 35));
            dataAds = adSerializer.parse(oldText);
            // adsVersion is set only in dev builds, where onStart displays it; otherwise it stays
            // null.
            if (Screen.registry.isDebug()) {
                adsVersion = dataAds.version;
                if (Screen.registry.isVerboseLogging()) {
                Features.log(TextStyles.ansiMagenta + dataAds.bannerAdId);
                Features.log(TextStyles.ansiMagenta + dataAds.interstitialAdId);
                Features.log(TextStyles.ansiMagenta + dataAds.rewardedAdId);
                }
            }
        }

        // The parsed IDs are used only when test ads are off and the file was read; a missing file
        // with test ads off still lands in the else branch.
        if (!Screen.registry.useTestAds() && (dataAds != null)) {

            PlatformServices.platform.setAdUnitIds(dataAds.interstitialAdId, dataAds.rewardedAdId, dataAds.bannerAdId);

        } else {
            // The three decoded values are passed in the same interstitial, rewarded, banner order
            // as the parsed IDs above.
            String testIdA = Features.decode("^\\(\\kk(kp](.4/+-01+444/-0//*,+..,2.2,-", 5);
            String testIdB = Features.decode("_])]ll)lq^)/50,.12,5550.100+1..0/105-3", 4);
            String testIdC = Features.decode("`^*^mm*mr_*061-/23-6661/211,30--645...", 3);
            PlatformServices.platform.setAdUnitIds(testIdA, testIdB, testIdC);
            Features.log(TextStyles.ansiMagenta + "using test AdIds");
        }
    }
}
